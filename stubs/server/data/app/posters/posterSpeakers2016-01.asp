<?xml version="1.0" encoding="utf-8"?>
<posterSpeakerInformation>
  <speaker><presenterId>S1</presenterId><posterID>P101</posterID><firstName>Anne</firstName><lastName>Ortiz</lastName></speaker>
  <speaker><presenterId>S1</presenterId><posterID>P102</posterID><firstName>Anne</firstName><lastName>Ortiz</lastName></speaker>
  <speaker><presenterId>S2</presenterId><posterID>P102</posterID><firstName>Ben</firstName><lastName>Kwan</lastName></speaker>
</posterSpeakerInformation>
