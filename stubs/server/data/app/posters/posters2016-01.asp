<?xml version="1.0" encoding="utf-8"?>
<posterInformation>
  <poster>
    <posterID>P101</posterID>
    <posterNumber>101</posterNumber>
    <posterTitle>Imaging the Ocular Surface</posterTitle>
    <posterTitleSorting>Imaging the Ocular Surface</posterTitleSorting>
    <posterAbstract>&lt;p&gt;Tear film imaging in 40 patients.&lt;/p&gt;</posterAbstract>
    <posterTrack>Imaging</posterTrack>
    <posterSessionName>Session A</posterSessionName>
    <topic>Diagnostics</topic>
    <posterDate>May 3, 2016</posterDate>
    <startTime>9:00 AM</startTime>
    <endTime>10:00 AM</endTime>
    <posterStartTimeUNIX>1462280400</posterStartTimeUNIX>
    <posterEndTimeUNIX>1462284000</posterEndTimeUNIX>
    <posterPresenterName>Anne Ortiz</posterPresenterName>
    <posterPresenterFirstName>Anne</posterPresenterFirstName>
    <posterPresenterLastname>Ortiz</posterPresenterLastname>
    <posterPresenterPosition>MD</posterPresenterPosition>
    <posterPresenterOrganization>Primraer Clinic</posterPresenterOrganization>
    <posterFilename>P101.png</posterFilename>
    <posterAudio>P101.mp3</posterAudio>
    <posterButtons>bookmark,audio,share</posterButtons>
  </poster>
  <poster>
    <posterID>P102</posterID>
    <posterNumber>12</posterNumber>
    <posterTitle>Retinal Gene Therapy Outcomes</posterTitle>
    <posterTitleSorting>Retinal Gene Therapy Outcomes</posterTitleSorting>
    <posterAbstract>&lt;p&gt;Two-year results.&lt;/p&gt;</posterAbstract>
    <posterTrack>Imaging</posterTrack>
    <posterSessionName>Session A</posterSessionName>
    <topic>Therapy</topic>
    <posterDate>May 3, 2016</posterDate>
    <startTime>10:00 AM</startTime>
    <endTime>11:00 AM</endTime>
    <posterStartTimeUNIX>1462284000</posterStartTimeUNIX>
    <posterEndTimeUNIX>1462287600</posterEndTimeUNIX>
    <posterPresenterName>Ben Kwan</posterPresenterName>
    <posterPresenterFirstName>Ben</posterPresenterFirstName>
    <posterPresenterLastname>Kwan</posterPresenterLastname>
    <posterButtons>bookmark,share</posterButtons>
  </poster>
  <poster>
    <posterID>P103</posterID>
    <posterNumber>9</posterNumber>
    <posterTitle>A Student Survey of Cataract Surgery</posterTitle>
    <posterTitleSorting>Student Survey of Cataract Surgery</posterTitleSorting>
    <posterTrack>Surgery</posterTrack>
    <posterSessionName>Session B</posterSessionName>
    <topic>Surgery</topic>
    <posterDate>May 4, 2016</posterDate>
    <startTime>9:00 AM</startTime>
    <endTime>10:00 AM</endTime>
    <posterStartTimeUNIX>1462366800</posterStartTimeUNIX>
    <posterEndTimeUNIX>1462370400</posterEndTimeUNIX>
  </poster>
</posterInformation>
