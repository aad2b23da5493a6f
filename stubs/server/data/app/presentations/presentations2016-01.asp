<?xml version="1.0" encoding="utf-8"?>
<presentations>
  <presentation>
    <id>P100</id><number>1</number><title>Opening Keynote</title>
    <presAbstract>&lt;p&gt;How the meeting began, and where it goes.&lt;/p&gt;</presAbstract>
    <track>Keynote</track><trackBG>#1F5C99</trackBG><trackFG>#FFFFFF</trackFG><courseName>Leadership</courseName>
    <sessionId>S1</sessionId><sessionName>Plenary</sessionName>
    <date>2016-05-02</date><displayDate>Monday, May 2</displayDate><startTime>9:00 AM</startTime><endTime>10:00 AM</endTime>
    <startUNIX>1462179600</startUNIX><endUNIX>1462183200</endUNIX><room>Hall A</room><harvesterId>H1</harvesterId>
    <badgeJson>[{"imageUrl":"https://www.conference-host.example/upload/app/banner1.png","link":"1","url":"https://www.conference-host.example/app/cme.html"},{"imageUrl":"https://www.conference-host.example/upload/app/banner1.png","description":"Follow-up","presentationId":"P101"}]</badgeJson>
    <customPresValues>Beginner@@@1.0</customPresValues><buttons>3,1,2,5,48</buttons>
    <pdfUrl>https://www.conference-host.example/upload/pdf/P100.pdf</pdfUrl><pdfAccess>1</pdfAccess>
    <slideCount>3</slideCount><retinaSlideCount>0</retinaSlideCount><audioSlides>1,3</audioSlides>
  </presentation>
  <presentation>
    <id>P101</id><number>2</number><title>Data in Practice</title><track>Research</track><courseName>Methods</courseName>
    <date>2016-05-03</date><displayDate>Tuesday, May 3</displayDate><startTime>2:00 PM</startTime><endTime>3:00 PM</endTime>
    <startUNIX>1462284000</startUNIX><endUNIX>1462287600</endUNIX><room>Room 12</room>
    <customPresValues>Advanced@@@2.0</customPresValues><slideCount>2</slideCount><timeDisplay>1</timeDisplay><timeLength>60 minutes</timeLength>
  </presentation>
  <presentation>
    <id>P102</id><number>10</number><title>Members Only Workshop</title><track>Research</track>
    <date>2016-05-03</date><displayDate>Tuesday, May 3</displayDate><startTime>4:00 PM</startTime><endTime>5:00 PM</endTime>
    <startUNIX>1462291200</startUNIX><endUNIX>1462294800</endUNIX><slideCount>1</slideCount><accessLevel>5</accessLevel>
  </presentation>
  <presenter>
    <id>R1</id><fn>Ada</fn><ln>Lovelace</ln><cred>PhD</cred><org>Analytical Society</org>
    <photo>https://www.conference-host.example/upload/app/album.png</photo><bio>Wrote the first program.</bio>
  </presenter>
  <presenter><id>R2</id><fn>Charles</fn><ln>Babbage</ln></presenter>
  <schedule>
    <presentationId>P100</presentationId><presenterId>R1</presenterId><presenterOrder>1</presenterOrder>
    <presenterRole>Moderator</presenterRole><pdfToken>T1</pdfToken><pdfUrl>https://www.conference-host.example/upload/pdf/R1-handout.pdf</pdfUrl><pscu>0</pscu>
  </schedule>
  <schedule><presentationId>P100</presentationId><presenterId>R2</presenterId><presenterOrder>2</presenterOrder></schedule>
  <schedule><presentationId>P101</presentationId><presenterId>R2</presenterId><presenterOrder>1</presenterOrder></schedule>
  <session><id>S1</id><number>101</number><name>Plenary</name></session>
  <sponsor><harvesterId>H1</harvesterId><spLogo>https://www.conference-host.example/upload/app/banner1.png</spLogo><spURL>https://www.conference-host.example/app/sponsors/sponsor.html</spURL></sponsor>
</presentations>
