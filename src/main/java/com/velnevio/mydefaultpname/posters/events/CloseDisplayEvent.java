package com.velnevio.mydefaultpname.posters.events;

/** The poster's screen has closed: its audio stops. */
public class CloseDisplayEvent {
}
