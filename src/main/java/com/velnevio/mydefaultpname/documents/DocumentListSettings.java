/*
 * Colour settings for a document list, read by Gson, which maps each JSON key named in
 * SerializedName to its field. Lombok supplies the getters, value-based equals and hashCode, and
 * toString.
 */
package com.velnevio.mydefaultpname.documents;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the settings for a document list.
 */
@lombok.Getter
@lombok.EqualsAndHashCode
@lombok.ToString
public final class DocumentListSettings {

     @SerializedName("bgColor")
     private String backgroundColor;

     @SerializedName("fgColor")
     private String foregroundColor;

     @SerializedName("cellTextColor")
     private String titleTextColor;

     @SerializedName("headBgColor")
     private String headerBackgroundColor;

     @SerializedName("headTextColor")
     private String headerTextColor;

}
