// Stand-in for Kotlin's Triple (kotlin), named as the code names it.
package unnamed;

public final class VehicleInfo {
    public final Object first;
    public final Object second;
    public final Object third;

    public VehicleInfo(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
