/*
 * Describes the event JSON document and maps it with Gson. parse builds an instance from a string,
 * and getTaskLogoUri joins the image base URL with the task logo name. Lombok generates getters,
 * setters, toString, equals and hashCode. The private no-arg constructor leaves parse as the way
 * to create one in code.
 */
package com.velnevio.mydefaultpname.config;

import android.support.annotation.Keep;

import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.appusers.AppUserJson;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.tasks.TaskJson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Keep
public class EventJson implements Serializable {

    private String imageBaseUrl;
    private TaskJson tasks;
    private EventSettings settings;
    /**
     * These fields are read from the JSON keys named in SerializedName, not from the field names.
     */
    @SerializedName("appusers")
    private AppUserJson appUserJson;
    @SerializedName("account")
    private AccountJson accountJson;
    @SerializedName("hamburger")
    private HamburgerSettings hamburgerSettings;
    @SerializedName("docsList")
    private DocumentListSettings documentListSettings;

    public static EventJson parse(final String json) {
        return new Gson().fromJson(json, EventJson.class);
    }

    public String getTaskLogoUri() {
        // Returns an empty string unless the base URL and the whole tasks.images.logo chain are
        // present. The two parts are joined with no separator, so "img/" and "logo.png" give
        // "img/logo.png".
        final StringBuilder builder = new StringBuilder();
        if (imageBaseUrl != null && tasks != null && tasks.getImages() != null && tasks.getImages().getLogo() != null) {
            builder.append(imageBaseUrl);
            builder.append(tasks.getImages().getLogo().getImageName());
        }
        return builder.toString();
    }
}
