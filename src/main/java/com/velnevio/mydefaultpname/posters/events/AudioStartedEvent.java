package com.velnevio.mydefaultpname.posters.events;

/** The poster's audio has started playing. */
public class AudioStartedEvent {
}
