// Stand-in for androidx.window's SidecarWindowLayoutInfo (androidx.window.sidecar).
package androidx.window.sidecar;

import java.util.List;

public final class SidecarWindowLayoutInfo {
    public List displayFeatures;
}
