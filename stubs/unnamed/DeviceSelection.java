// Stand-in for Twilio audioswitch's preferred device list holder.
package unnamed;

import java.util.List;

public final class DeviceSelection {
    public List devices;
}
