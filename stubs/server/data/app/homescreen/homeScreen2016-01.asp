<?xml version="1.0" encoding="utf-8"?>
<homeScreen>
  <grid>
    <gridType>Brickwall</gridType>
    <imageBaseUrl>https://www.conference-host.example/upload/app</imageBaseUrl>
    <bgRGBA>#E8EEF4</bgRGBA>
    <cellSpacing>4</cellSpacing>
    <stickyBanners>{"banners":[{"id":21,"landscapeBannerUri":"banner1.png","portraitBannerUri":"banner1.png","accessibilityLabel":"Our sponsor","webLink":"https://www.conference-host.example/app/sponsors/sponsor.html?key=[AccountKey]","externalLink":true}]}</stickyBanners>
    <widget>
      <id>1</id><type>heroImage</type><width>12</width><height>2</height><image>splash.png</image>
      <accessibilityLabel>Welcome</accessibilityLabel><action>17</action>
    </widget>
    <widget>
      <id>2</id><type>iconView</type><width>4</width><height>1</height><image>album.png</image>
      <title>Presentations</title><action>16</action>
    </widget>
    <widget>
      <id>3</id><type>iconView</type><width>4</width><height>1</height><title>My Schedule</title><action>11</action>
    </widget>
    <widget>
      <id>4</id><type>iconView</type><width>4</width><height>1</height><title>Documents</title><action>54</action>
      <buildCode>Program</buildCode>
    </widget>
    <widget>
      <id>5</id><type>messageView</type><width>8</width><height>1</height><heading>Welcome to Primraer 2016</heading>
      <headingColor>#1F5C99</headingColor><headingIsBold>1</headingIsBold><message>&lt;p&gt;Doors open at 8:00.&lt;/p&gt;</message>
      <footer>Follow us</footer><footerColor>#FFFFFF</footerColor><footerBgColor>#1F5C99</footerBgColor>
      <bgRGBA>#FFFFFFCC</bgRGBA>
    </widget>
    <widget>
      <id>6</id><type>countDown</type><width>4</width><height>1</height><title>Opening</title><countDownTo>1893456000</countDownTo>
      <action>15</action>
    </widget>
    <widget>
      <id>7</id><type>imageView</type><width>6</width><height>1</height><image>banner1.png</image><title>Exhibitors</title>
      <action>3</action>
      <screen>
        <imageUrl>https://www.conference-host.example/upload/app</imageUrl>
        <screenWidget>
          <bgRGBA>#000000FF</bgRGBA><timeInterval>0.5</timeInterval><flickEnabled>1</flickEnabled>
          <progress><enabled>1</enabled><shortEdgeMargin>8</shortEdgeMargin><barHeight>10</barHeight>
            <fgRGBA>#1F5C99FF</fgRGBA><bgRGBA>#FFFFFF80</bgRGBA></progress>
          <imageSet><landImage>banner1.png</landImage><portImage>splash.png</portImage>
            <accessibilityLabel>Acme Medical</accessibilityLabel><fitMode>2</fitMode><chanceMult>1</chanceMult></imageSet>
          <imageSet><landImage>banner1.png</landImage><portImage>album.png</portImage>
            <accessibilityLabel>Zenith Pharma</accessibilityLabel><fitMode>1</fitMode><chanceMult>3</chanceMult></imageSet>
        </screenWidget>
      </screen>
    </widget>
    <widget>
      <id>8</id><type>grabBag</type><width>6</width><height>1</height><title>Around Town</title>
      <subwidget><title>Hotel Map</title><action>29</action></subwidget>
      <subwidget><title>City Guide</title><webLink>https://www.conference-host.example/app/city.html</webLink></subwidget>
    </widget>
    <widget>
      <id>9</id><type>adView</type><width>6</width><height>1</height><image>banner1.png</image>
      <webLink>https://www.conference-host.example/app/sponsors/sponsor.html?id=[AccountID]</webLink><externalLink>1</externalLink>
    </widget>
    <widget>
      <id>10</id><type>qrView</type><width>6</width><height>1</height><heading>My badge</heading><headingColor>#000000</headingColor>
      <headingLocation>center</headingLocation><title>Scan to connect</title><bgImage>https://www.conference-host.example/upload/app/album.png</bgImage>
      <action>48</action>
    </widget>
    <widget>
      <id>11</id><type>iconView</type><width>12</width><height>1</height><title>Speaker Ready Room</title><action>19</action>
      <accessLevel>2</accessLevel>
    </widget>
  </grid>
</homeScreen>
