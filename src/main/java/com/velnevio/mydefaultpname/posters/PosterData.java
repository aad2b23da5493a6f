package com.velnevio.mydefaultpname.posters;

import java.io.Serializable;

/**
 * A poster (the posters' issue holds its fields); the thumbnail grid hands it to the poster screen.
 */
public class PosterData implements Serializable {
}
