// Stand-in for Play services' LocationRequest (com.google.android.gms.location), type only.
package com.google.android.gms.location;

public final class LocationRequest {
}
