// Stand-in for androidx.car.app.model.DateTimeWithZone: a moment and its time zone.
package androidx.car.app.model;

import java.util.TimeZone;

public final class DateTimeWithZone {
    private final long timeSinceEpochMillis;
    private final TimeZone zone;

    private DateTimeWithZone(long timeSinceEpochMillis, TimeZone zone) {
        this.timeSinceEpochMillis = timeSinceEpochMillis;
        this.zone = zone;
    }

    /**
     * A null zone is accepted here, whereas the library's create rejects a null TimeZone.
     */
    public static DateTimeWithZone create(long timeSinceEpochMillis, TimeZone zone) {
        if (timeSinceEpochMillis < 0) {
            throw new IllegalArgumentException("Time since epoch must be greater than or equal to zero");
        }
        return new DateTimeWithZone(timeSinceEpochMillis, zone);
    }

    public long getTimeSinceEpochMillis() {
        return timeSinceEpochMillis;
    }

    public TimeZone getZone() {
        return zone;
    }
}
