// Stand-in for androidx.window's SidecarDeviceState (androidx.window.sidecar).
package androidx.window.sidecar;

public final class SidecarDeviceState {
    public int posture;
}
