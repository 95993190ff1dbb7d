// Stand-in for Play services' Feature (com.google.android.gms.common).
package unnamed;

public final class ApiFeature {
    public String name;
    public long version;

    public long getVersion() {
        return version;
    }
}
