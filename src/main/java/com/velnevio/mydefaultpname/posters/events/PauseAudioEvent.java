package com.velnevio.mydefaultpname.posters.events;

/** Asks the poster's player to pause its audio. */
public class PauseAudioEvent {
}
