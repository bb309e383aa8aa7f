// Stand-in for Armadillo's time intervals (com.scribd:armadillo, not served by any registry): a length
// of time in one unit, converted to milliseconds on request.
package com.scribd.armadillo.time;

import java.util.concurrent.TimeUnit;

public final class Interval {
    private final long value;
    private final TimeUnit unit;

    private Interval(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public static Interval milliseconds(long value) {
        return new Interval(value, TimeUnit.MILLISECONDS);
    }

    public static Interval seconds(long value) {
        return new Interval(value, TimeUnit.SECONDS);
    }

    public Interval inMilliseconds() {
        return milliseconds(unit.toMillis(value));
    }

    public long getLongValue() {
        return value;
    }
}
