<?xml version="1.0" encoding="utf-8"?>
<containerInformation>
  <container>
    <containers></containers>
    <json>{"splash":{"land":"https://www.conference-host.example/upload/app/container-splash.png","port":"https://www.conference-host.example/upload/app/container-splash.png"}}</json>
    <landBanner>https://www.conference-host.example/upload/app/container-banner.png</landBanner>
    <portBanner>https://www.conference-host.example/upload/app/container-banner.png</portBanner>
  </container>
  <apps>
    <app>
      <eventID>PRI16</eventID>
      <clientID>PRIMRAER</clientID>
      <eventName>Primraer Annual Meeting 2016</eventName>
      <eventCode>PRIM16</eventCode>
      <eventCreateAccStyle>1</eventCreateAccStyle>
      <loginLabels>@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@Send My Access Key@@@&lt;p&gt;Enter the e-mail address you registered with.&lt;/p&gt;@@@First Name@@@Last Name@@@E-mail@@@&lt;p&gt;Create your account for the meeting.&lt;/p&gt;@@@Event Code@@@Continue@@@&lt;p&gt;The event code is printed on your badge.&lt;/p&gt;@@@@@@Create Account</loginLabels>
      <loginBtnColor>#1F5C99</loginBtnColor>
      <loginQr>0</loginQr>
      <navBgColor>#1F5C99</navBgColor>
      <navFgColor>#FFFFFF</navFgColor>
      <eventAlbumCover>https://www.conference-host.example/upload/app/album.png</eventAlbumCover>
      <landSplash>https://www.conference-host.example/upload/app/splash.png</landSplash>
      <portSplash>https://www.conference-host.example/upload/app/splash.png</portSplash>
      <bannerJson>{"imageBaseUrl":"https://www.conference-host.example/upload/app","headerBanners":{"Default":{"banners":[{"id":11,"landscapeBannerUri":"banner1.png","portraitBannerUri":"banner1.png","chanceMultiplier":1,"accessibilityLabel":"Sponsor banner","webLink":"https://www.conference-host.example/app/sponsors/sponsor.html","externalLink":false}]}}}</bannerJson>
      <homeScreenVersion>2</homeScreenVersion>
      <landMenu>https://www.conference-host.example/upload/app/splash.png</landMenu>
      <portMenu>https://www.conference-host.example/upload/app/splash.png</portMenu>
      <menusJson>{"bgImage":"https://www.conference-host.example/upload/app/banner1.png","buttons":[{"action":"facebook","icon":"https://www.conference-host.example/upload/app/album.png"},{"action":"twitter","icon":"https://www.conference-host.example/upload/app/album.png"}]}</menusJson>
      <twitterURL>https://social.example/tw/primraer</twitterURL>
      <eventWebsite>https://www.conference-host.example/app/primraer2016.html</eventWebsite>
      <homeAd>link@@@internal@@@https://www.conference-host.example/upload/app/banner1.png@@@https://www.conference-host.example/app/sponsors/sponsor.html</homeAd>
      <magnetLink>link@@@external@@@Magnet Sessions@@@https://magnet.example/app/login.asp</magnetLink>
    </app>
  </apps>
</containerInformation>
