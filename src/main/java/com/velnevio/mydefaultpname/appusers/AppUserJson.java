package com.velnevio.mydefaultpname.appusers;

import java.io.Serializable;

/**
 * The "appusers" part of the event's JSON settings.
 */
public class AppUserJson implements Serializable {
}
