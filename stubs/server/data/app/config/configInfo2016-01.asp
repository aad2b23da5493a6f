<?xml version="1.0" encoding="utf-8"?>
<configInfo>
  <labels>@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@Downloads@@@@@@Any Network@@@Wi-Fi Only@@@Slides@@@@@@Normal@@@Retina</labels>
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
</configInfo>
