<?xml version="1.0" encoding="utf-8"?>
<attendees>
<attendee><attendeeID>A1</attendeeID><firstName>Nora</firstName><lastName>Quinn</lastName><company>Acme Labs</company><city>Boston</city><state>MA</state><country>United States</country><expertizeArea>Cardiology</expertizeArea><twitter>@noraq</twitter><status>Active</status><bookmarked>1</bookmarked></attendee>
<attendee><attendeeID>A2</attendeeID><firstName>Ben</firstName><lastName>adams</lastName><company>Boston Scientific</company><city>Chicago</city><state>IL</state><country>United States</country><expertizeArea>Oncology</expertizeArea><status>Active</status><bookmarked>0</bookmarked></attendee>
<attendee><attendeeID>A3</attendeeID><firstName>Carla</firstName><lastName>Moreau</lastName><company>Acme Labs</company><city>Boston</city><state>MA</state><country>United States</country><expertizeArea>Oncology</expertizeArea><status>Active</status><bookmarked>0</bookmarked></attendee>
<attendee><attendeeID>A4</attendeeID><firstName>Dev</firstName><lastName>Patel</lastName><company>Maple Health</company><city>Toronto</city><state>ON</state><country>Canada</country><expertizeArea>Cardiology</expertizeArea><status>Active</status><bookmarked>0</bookmarked></attendee>
<attendee><attendeeID>A5</attendeeID><firstName>Old</firstName><lastName>Entry</lastName><company>Gone Inc</company><city>Paris</city><country>France</country><status>Deleted</status></attendee>
</attendees>
