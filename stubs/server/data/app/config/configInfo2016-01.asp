<?xml version="1.0" encoding="utf-8"?>
<configInfo>
  <labels>People@@@Speakers@@@Poster Presenters@@@Speaker Bios@@@Poster Presenters@@@App Users@@@@@@Exhibitors@@@Products@@@Categories@@@Exhibits@@@@@@Posters@@@@@@@@@Attendees@@@Attendees@@@By Presenter@@@@@@@@@@@@@@@@@@@@@@@@Downloads@@@@@@Any Network@@@Wi-Fi Only@@@Slides@@@@@@Normal@@@Retina@@@Posters Now@@@By Topic@@@By Date and Time@@@Happening Now</labels>
  <navBgColor>#1F5C99</navBgColor>
  <navFgColor>#FFFFFF</navFgColor>
  <frontMatterTitle>Welcome</frontMatterTitle>
  <frontMatterText><![CDATA[<p>Welcome to Primraer 2016.</p>]]></frontMatterText>
  <frontMatterButton>Continue</frontMatterButton>
  <updateTimers>60@@@120@@@120@@@240@@@240</updateTimers>
  <iNetKa></iNetKa>
  <faq>https://www.conference-host.example/upload/app/faq/PrimraerFAQ.pdf</faq>
  <sponsor1>Acme Medical,https://acme.example,acme.png</sponsor1>
  <sponsor2>Beta Labs,https://beta.example,beta.png</sponsor2>
  <sponsor3></sponsor3>
  <hamburgerLabels>@@@My Profile@@@Update Event Data</hamburgerLabels>
  <hasPresentations>1</hasPresentations><hasPosters>1</hasPosters><showPosterImages>1</showPosterImages>
  <posterAudio>https://www.conference-app.example/upload/app/posters/audio/</posterAudio><hasExhibitors>1</hasExhibitors>
  <hasAttendees>1</hasAttendees><appUsers>1</appUsers><whosWhoMode>1</whosWhoMode><whosWhoLabel>Who's Who</whosWhoLabel>
  <showSpeakerBios>1</showSpeakerBios><showHappeningNow>1</showHappeningNow><hasSearchByDate>1</hasSearchByDate>
  <showCourses>1</showCourses><showTracks>1</showTracks><showPosterTracks>1</showPosterTracks><showPosterFavs>1</showPosterFavs>
  <labelFriends>App Users</labelFriends><labelEducationSection>Education</labelEducationSection>
  <labelPresentationSection>Presentations</labelPresentationSection><labelMyPlan>My Schedule</labelMyPlan>
  <labelSearchByDay>By Day</labelSearchByDay><labelSearchByCourse>By Course</labelSearchByCourse>
  <labelSearchByTrack>By Track</labelSearchByTrack><labelPresentationTitles>By Title</labelPresentationTitles>
  <labelSearchBySpeaker>By Speaker</labelSearchBySpeaker><labelBrowseByPresentationNumber>By Number</labelBrowseByPresentationNumber>
  <labelPosterTitle>By Title</labelPosterTitle><labelPosterTrack>By Track</labelPosterTrack>
  <labelPosterBookmarked>Bookmarked</labelPosterBookmarked><labelSocial>Social</labelSocial>
  <labelTwitter>Twitter</labelTwitter><twitterURL>https://social.example/tw/primraer</twitterURL>
  <labelFacebook>Facebook</labelFacebook><facebookURL>https://social.example/primraer</facebookURL><labelPhoto>Photos</labelPhoto>
</configInfo>
