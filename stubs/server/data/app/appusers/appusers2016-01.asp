<?xml version="1.0" encoding="utf-8"?>
<appusers>
<appuser><accountID>1001</accountID><eventID>PRI16</eventID><firstName>Anne</firstName><lastName>Lee</lastName><organization>Acme Labs</organization><city>Boston</city><state>MA</state><country>United States</country><shareStatus>1</shareStatus></appuser>
<appuser><accountID>1002</accountID><eventID>PRI16</eventID><firstName>Omar</firstName><lastName>Haddad</lastName><position>Nurse</position><organization>Maple Health</organization><city>Toronto</city><state>ON</state><country>Canada</country><shareStatus>1</shareStatus></appuser>
<appuser><accountID>1003</accountID><eventID>PRI16</eventID><firstName>Ivy</firstName><lastName>Brown</lastName><organization>Acme Labs</organization><city>Chicago</city><state>IL</state><country>United States</country><shareStatus>1</shareStatus></appuser>
<appuser><accountID>1004</accountID><eventID>PRI16</eventID><firstName>Sam</firstName><lastName>Private</lastName><organization>Hidden Co</organization><shareStatus>0</shareStatus></appuser>
</appusers>
