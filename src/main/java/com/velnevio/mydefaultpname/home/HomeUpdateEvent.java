package com.velnevio.mydefaultpname.home;

/**
 * Posted when the event's home screen grid is downloaded anew.
 */
public final class HomeUpdateEvent {
}
