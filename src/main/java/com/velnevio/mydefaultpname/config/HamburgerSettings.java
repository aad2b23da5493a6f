/*
 * Gson-mapped menu flags from the event JSON. Both default to true when their key is absent,
 * because Gson uses the implicit no-arg constructor, which runs these initializers.
 */
package com.velnevio.mydefaultpname.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class HamburgerSettings {

    @SerializedName("showYourEvent")
    private boolean showYourEvent = true;

    @SerializedName("showEventGuide")
    private boolean showEventGuide = true;

    public final boolean isShowYourEvent() {
        return showYourEvent;
    }

}
