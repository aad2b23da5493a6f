<?xml version="1.0" encoding="utf-8"?>
<documentInformation>
  <document>
    <id>D1</id>
    <title>Final Program</title>
    <details>Sessions, speakers and rooms of the meeting.</details>
    <buildCode></buildCode>
    <group>Meeting Guides</group>
    <order>1</order>
    <status>Active</status>
    <colorFg>#1F5C99</colorFg>
    <colorBg>#FFFFFF</colorBg>
    <colorText>#333333</colorText>
    <colorGroupFg>#FFFFFF</colorGroupFg>
    <colorGroupBg>#1F5C99</colorGroupBg>
    <shortTitle>Program</shortTitle>
    <assets>
      <asset>
        <id>A1</id>
        <order>1</order>
        <type>PDF</type>
        <url>/upload/docs/Program.pdf</url>
        <status>Active</status>
        <label>Download the Program</label>
        <shareState>1</shareState>
        <colorFg>#FFFFFF</colorFg>
        <colorBg>#1F5C99</colorBg>
      </asset>
      <asset>
        <id>A2</id>
        <order>2</order>
        <type>URL</type>
        <url>https://www.conference-host.example/app/events/info.html</url>
        <status>Active</status>
        <label>Meeting Website</label>
        <shareState>1</shareState>
        <colorFg>#FFFFFF</colorFg>
        <colorBg>#008800</colorBg>
      </asset>
    </assets>
  </document>
  <document>
    <id>D2</id>
    <title>Exhibit Hall Map</title>
    <details>Booths and entrances of Hall B.</details>
    <group>Meeting Guides</group>
    <order>2</order>
    <status>Active</status>
    <shortTitle>Hall Map</shortTitle>
    <assets>
      <asset>
        <id>A3</id>
        <type>PDF</type>
        <url>upload/docs/HallMap.pdf</url>
        <label>Open the Map</label>
      </asset>
    </assets>
  </document>
  <document>
    <id>D3</id>
    <title>Welcome from the President</title>
    <details>A word of welcome to this year's meeting.</details>
    <buildCode>KEYNOTE</buildCode>
    <order>3</order>
    <status>Active</status>
    <colorText>#12</colorText>
    <shortTitle>Welcome</shortTitle>
    <assets>
      <asset>
        <id>A4</id>
        <type>MP3</type>
        <url>/upload/docs/Welcome.mp3</url>
        <label>Listen</label>
      </asset>
    </assets>
  </document>
  <document>
    <id>D4</id>
    <title>Draft Agenda</title>
    <group>Meeting Guides</group>
    <order>0</order>
    <status>Inactive</status>
    <shortTitle>Draft Agenda</shortTitle>
  </document>
  <document>
    <id>D5</id>
    <title>Poster Abstracts</title>
    <details>Every abstract of the poster sessions.</details>
    <group>Science</group>
    <order>10</order>
    <status>Active</status>
    <shortTitle>Abstracts</shortTitle>
  </document>
</documentInformation>
