package com.velnevio.mydefaultpname.posters.events;

/** Asks the poster's player to play its audio. */
public class PlayAudioEvent {
}
