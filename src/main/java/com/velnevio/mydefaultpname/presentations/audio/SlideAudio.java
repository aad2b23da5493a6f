package com.velnevio.mydefaultpname.presentations.audio;

import lombok.Data;

/**
 * The audio of one slide; slideIndex counts from 0.
 */
@Data
public class SlideAudio {

	private final int slideIndex;
	private final String audioUrl;
	private final String audioId;
}
