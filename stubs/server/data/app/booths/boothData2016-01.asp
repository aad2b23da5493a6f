<?xml version="1.0" encoding="utf-8"?>
<boothInformation>
  <booth>
    <boothID>B1</boothID>
    <companyID>C100</companyID>
    <companyName>Acme Medical</companyName>
    <companyBoothNumber>101</companyBoothNumber>
    <companyDescriptionLong><![CDATA[Imaging systems for <b>every</b> clinic.]]></companyDescriptionLong>
    <companyEmail>info@acme.example</companyEmail>
    <companyTelephone>555-0101</companyTelephone>
    <bitmapURL>http://www.conference-host.example/upload/app/album.png</bitmapURL>
    <exLogo1>http://www.conference-host.example/upload/app/banner1.png</exLogo1>
    <companyFacebook>https://social.example/acme</companyFacebook>
    <companyLinkedIn>https://social.example/in/acme</companyLinkedIn>
    <companyTwitter>https://social.example/tw/acme</companyTwitter>
    <companyCategories>Devices, Imaging</companyCategories>
    <companyProducts>Scanners, Monitors</companyProducts>
    <sponsor>1</sponsor>
  </booth>
  <booth>
    <boothID>B2</boothID>
    <companyID>C200</companyID>
    <companyName>Zenith Pharma</companyName>
    <companyBoothNumber>205</companyBoothNumber>
    <companyDescriptionLong>Vaccines and more.</companyDescriptionLong>
    <companyCategories>Pharmaceuticals</companyCategories>
    <companyProducts>Vaccines</companyProducts>
    <sponsor>0</sponsor>
  </booth>
  <booth>
    <boothID>B3</boothID>
    <companyID>C300</companyID>
    <companyName>Beta Books</companyName>
    <companyBoothNumber>310</companyBoothNumber>
    <companyDescriptionLong>Textbooks for the profession.</companyDescriptionLong>
    <companyLinkedIn>https://social.example/in/beta</companyLinkedIn>
    <companyCategories>Publishing</companyCategories>
    <companyProducts>Textbooks, Journals</companyProducts>
    <sponsor>1</sponsor>
  </booth>
  <boothSpeaker>
    <boothSpeakerID>S1</boothSpeakerID>
    <boothID>B1</boothID>
    <speakerName>Dr. Jane Roe</speakerName>
    <speakerBio><![CDATA[<p>Radiologist, demonstrating the scanners at 10:00.</p>]]></speakerBio>
  </boothSpeaker>
</boothInformation>
