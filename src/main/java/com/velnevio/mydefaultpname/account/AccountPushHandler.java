/*
 * Pushes a locally edited profile to the server as one sync step. handle splits the queued post
 * data on "@@@" into positional fields and maps the first fourteen to POST parameters. Optional
 * entries 14 and 15 carry custom fields, a photo-delete flag or a picture path. After the POST,
 * whatever its result, the RetrieveData service is started for the event, and the POST result is
 * returned.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Intent;
import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.imageloader.ImageLoaderProvider;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.BitmapUtils;
import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/** 
 * A sync handler to push AppUser information to the server.
 */
public final class AccountPushHandler implements SyncHandler {

	@Override
	public boolean handle(final SyncData syncData) {
		// Build the POST request data, splitting by @@@
		String[] data = syncData.getPostData().split("@@@");
		
		// Indices 0 to 13 are read without a length check, so the data must split into at least 14
		// parts. String.split drops trailing empty strings, so empty final fields shorten the
		// array.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountID", data[0]);
		params.put("eventID", data[1]);
        params.put("clientID", data[2]);
        params.put("firstName", data[3]);
        params.put("lastName", data[4]);
        params.put("position", data[5]);
        params.put("org", data[6]);
        params.put("city", data[7]);
        params.put("state", data[8]);
        params.put("country", data[9]);
        params.put("cellPhone", data[10]);
        params.put("officePhone", data[11]);
        params.put("email", data[12]);
        params.put("asf", data[13]);

        // Entry 14 holds either custom fields (prefixed with !!!!!!), "1" to delete the photo, or a profile picture path
        ByteArrayInputStream iconBIS = null;
        // Example: "!!!!!!…" is custom fields, "1" sets PhotoDeleteFlag, and any other text is
        // loaded as a picture path.
        if (data.length > 14) {
            if (data[14].startsWith("!!!!!!")) {
                applyCustomFields(params, data[14]);
            } else {
                String profilePicPath = data[14];
                if ("1".equals(profilePicPath)) {
                    params.put("PhotoDeleteFlag", "1");
                } else {
                    Bitmap profilePic = ImageLoaderProvider.getInstance(0).loadBitmap(profilePicPath);
                    // If loading gives null, the POST still goes out, with no image stream.
                    if (profilePic != null) {
                        iconBIS = new ByteArrayInputStream(BitmapUtils.toByteArray(profilePic, 600));
                    }
                }
            }
        }

        // Entry 15 is read only as custom fields, so they can follow a photo entry in 14; other
        // text here is ignored.
        if (data.length > 15) {
            if (data[15].startsWith("!!!!!!")) {
                applyCustomFields(params, data[15]);
            }
        }

		// Do the POST request and return true if it was successful
		boolean success = HttpPoster.post("https://www.conference-app.example/app/appusers/appuserpush2016-01.asp", params, iconBIS, 0);
		
		// Trigger a check for updated details
		String eventId = data[1];
		// Started after the POST, whether or not it succeeded.
		Intent intent = new Intent(EventScribeApplication.getInstance(), RetrieveData.class);
		intent.putExtra("downloadTypeExtra", 3);
		intent.putExtra("eventId", eventId);
		
		EventScribeApplication.getInstance().startService(intent);
		
		return success;
	}

    /**
     * Strips the "!!!!!!" marker and splits the rest into records on "22222", each one name
     * "11111" value. "#####" in a value becomes "@@@", so the outer separator can travel inside a
     * value. A blank payload adds nothing.
     */
    private static void applyCustomFields(Map<String, String> params, String entry) {
        String customFields = entry.substring("!!!!!!".length());
        if (customFields.trim().length() > 0) {
            String[] customFieldArray = customFields.split("22222");
            for (int i = 0; i < customFieldArray.length; i++) {
                String[] customFieldSplit = customFieldArray[i].split("11111");
                // Records that split into any other number of parts are skipped.
                if (customFieldSplit.length == 2) {
                    if (customFieldSplit[0].equals("custom")) {
                        // "custom1"+"11111"+"Red" gives "custom111111Red", which splits at the
                        // first five ones into "custom" and "1Red"; this restores name custom1 and
                        // value "Red".
                        if (customFieldSplit[1].startsWith("1")) {
                            customFieldSplit[0] = "custom1";
                            customFieldSplit[1] = customFieldSplit[1].substring(1);
                        }
                    }
                    params.put(customFieldSplit[0],
                            customFieldSplit[1]
                                    .replace("#####", "@@@"));
                } else if (customFieldSplit.length == 1) {
                    // A record such as "custom211111" loses its empty trailing part in split, so
                    // it arrives here and is sent with an empty value.
                    if (customFieldSplit[0].equals("custom")) {
                        customFieldSplit[0] = "custom1";
                    }
                    params.put(customFieldSplit[0], "");
                }
            }
        }
    }
}
