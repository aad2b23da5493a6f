package com.velnevio.mydefaultpname.presentations.events;

/**
 * Posted on the EventBus when a presentation's screen closes.
 */
public class PresentationEvent {
}
