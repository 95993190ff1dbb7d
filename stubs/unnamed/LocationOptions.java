// Stand-in for androidx.core's LocationRequestCompat (the fields VoiceCallUtils.buildLocationRequest reads).
package unnamed;

public final class LocationOptions {
    public long intervalMillis;
    public int quality;
    public long minIntervalMillis = -1L;
    public float minDistanceMeters;
}
