/*
 * Immutable pair of start and end values with a debug string; nothing checks that end follows
 * start.
 */
package com.velnevio.mydefaultpname.glance;

final class TimeSpan {

    final long startUnix;

    final long endUnix;

    public TimeSpan(long startUnix, long endUnix) {
        this.startUnix = startUnix;
        this.endUnix = endUnix;
    }

    @Override
    public final String toString() {
        return "TimeSpan{startUnix=" + this.startUnix + ", endUnix=" + this.endUnix + '}';
    }
}
