<?xml version="1.0" encoding="utf-8"?>
<whoswho>
<who><whoID>W1</whoID><firstName>Grace</firstName><lastName>Holt</lastName><position>Program Chair</position><organization>Primraer Society</organization><details>Chairs the scientific program.</details></who>
<who><whoID>W2</whoID><firstName>Hugo</firstName><lastName>Diaz</lastName><position>President</position><organization>Primraer Society</organization></who>
</whoswho>
