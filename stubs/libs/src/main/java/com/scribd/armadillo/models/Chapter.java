// Stand-in for Armadillo's chapter of a playable (com.scribd:armadillo, not served by any registry).
package com.scribd.armadillo.models;

import com.scribd.armadillo.time.Interval;

public final class Chapter {
    public final String title;
    public final int part;
    public final int chapter;
    public final Interval startTime;
    public final Interval duration;

    public Chapter(String title, int part, int chapter, Interval startTime, Interval duration) {
        this.title = title;
        this.part = part;
        this.chapter = chapter;
        this.startTime = startTime;
        this.duration = duration;
    }
}
