/*
 * Turns one SyncData post string into form parameters and posts them to the reporting endpoint.
 * The string is split on @@@ and the fields are read by position. There are 24 required values,
 * running from event and account details through device info to usage counts, and an optional 25th
 * ad-click count. The handler returns whatever HttpPoster.post returns.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.util.HashMap;

public final class ReportingPostSender implements SyncHandler {
  public final boolean handle(SyncData data) {

    // Fewer than 24 parts throws ArrayIndexOutOfBoundsException. String.split also drops trailing
    // empty strings, so empty final fields shorten the array.
    String[] args = data.getPostData().split("@@@");

    HashMap<String, String> params = new HashMap<String, String>();
    // i goes up once per field read. After CrashCount it equals 24, the index of the optional
    // ad-click field.
    int i = 0;
    params.put("eventID", args[i++]);
    params.put("clientID", args[i++]);
    params.put("AccountID", args[i++]);
    params.put("AccountFirstName", args[i++]);
    params.put("AccountLastName", args[i++]);
    params.put("AccountEmail", args[i++]);
    params.put("LogData", args[i++]);
    params.put("numSlideViews", args[i++]);
    params.put("numActiveSeconds", args[i++]);
    params.put("numPresViews", args[i++]);
    params.put("numSlideDownloads", args[i++]);
    params.put("osVer", args[i++]);
    params.put("numNotes", args[i++]);
    params.put("os", args[i++]);
    params.put("deviceType", args[i++]);
    params.put("manufacturer", args[i++]);
    params.put("numAnnotations", args[i++]);
    params.put("deviceTypeVer ", args[i++]);
    params.put("AccountAppExhibitorViews", args[i++]);
    params.put("AccountAppPosterDownloads", args[i++]);
    params.put("AccountAppPosterBookmarks", args[i++]);
    params.put("AccountAppPosterNotes", args[i++]);
    params.put("AccountAppPosterViews", args[i++]);
    params.put("CrashCount", args[i++]);

    // the ad click count is optional
    if(args.length > i)
      params.put("numMainScreenAdClicks", args[i]);

    String url = "https://reporting.example/app/stats/LogPush2014-01.asp?OS=Android";

    return HttpPoster.post(url, params);
  }
}
