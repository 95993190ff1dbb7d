// Stand-in for Flutter's PlatformViewsChannel.PlatformViewCreationRequest.
package unnamed;

import java.nio.ByteBuffer;

public final class PlatformViewRequest {
    public String viewType;
    public int viewId;
    public ByteBuffer params;
    /**
     * No size, offset or display mode is carried, unlike Flutter's PlatformViewCreationRequest.
     */
    public int direction;
}
