package com.velnevio.mydefaultpname.glance;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface GlanceMarker {
}
