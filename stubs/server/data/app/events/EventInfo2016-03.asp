<?xml version="1.0" encoding="utf-8"?>
<eventInfo>
  <page>
    <pageID>P1</pageID>
    <type>0</type>
    <label>About the Event</label>
    <info><![CDATA[<p>Primraer 2016 meets in the <b>Convention Center</b>.</p>]]></info>
  </page>
  <page>
    <pageID>P2</pageID>
    <type>2</type>
    <label>Event Website</label>
    <info>https://www.conference-host.example/app/events/info.html</info>
  </page>
  <page>
    <pageID>P3</pageID>
    <type>2</type>
    <label>Venue Map</label>
    <info>https://www.conference-host.example/upload/app/VenueMap.pdf</info>
  </page>
  <page>
    <pageID>P4</pageID>
    <type>1</type>
    <label>Sponsors</label>
  </page>
  <page>
    <pageID>P5</pageID>
    <type>3</type>
    <label>Complete Expo Program</label>
  </page>
</eventInfo>
