// Stand-in for Armadillo's playback state (com.scribd:armadillo, not served by any registry).
package com.scribd.armadillo.models;

public enum PlaybackState { NONE, PLAYING, PAUSED }
