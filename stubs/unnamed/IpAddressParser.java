// Stand-in for WireGuard's InetAddresses (com.wireguard.config): numeric addresses only.
package unnamed;

import android.net.InetAddresses;

import java.net.InetAddress;

public final class IpAddressParser {
    public static InetAddress parseAddress(String address) throws ParseException {
        try {
            return InetAddresses.parseNumericAddress(address);
        } catch (IllegalArgumentException e) {
            throw new ParseException(InetAddress.class, address, null, e);
        }
    }
}
