/*
 * Parses and holds an IP address together with a network prefix length. Equality and hashing use
 * both parts, and toString prints them as address/prefix.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class IpNetwork {
    public final InetAddress address;
    public final int prefixLength;

    public IpNetwork(InetAddress address, int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    // Parses "address" or "address/prefix"; without a prefix the full address length is used.
    public static IpNetwork parse(String input) throws ParseException {
        // The last slash splits the text, so only the text after it is read as the prefix.
        int slash = input.lastIndexOf('/');
        String prefixText;
        int prefix;
        if (slash >= 0) {
            prefixText = input.substring(slash + 1);
            try {
                prefix = Integer.parseInt(prefixText, 10);
            } catch (NumberFormatException e) {
                throw new ParseException(Integer.class, prefixText, null, null);
            }
            input = input.substring(0, slash);
        } else {
            prefixText = "";
            // The value -1 stands for "no prefix given" and becomes the full address length below.
            prefix = -1;
        }
        InetAddress address = IpAddressParser.parseAddress(input);
        int fullLength;
        // IPv4 addresses allow up to 32 prefix bits; any other address allows 128.
        if (address instanceof Inet4Address) {
            fullLength = 32;
        } else {
            fullLength = 128;
        }
        if (prefix > fullLength) {
            throw new ParseException(IpNetwork.class, prefixText, "Invalid network mask", null);
        }
        int resolved = prefix < 0 ? fullLength : prefix;
        return new IpNetwork(address, resolved);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IpNetwork)) {
            return false;
        }
        IpNetwork other = (IpNetwork) o;
        return address.equals(other.address) && prefixLength == other.prefixLength;
    }

    @Override
    public final int hashCode() {
        int hashCode = address.hashCode();
        return prefixLength ^ hashCode;
    }

    @Override
    public final String toString() {
        return address.getHostAddress() + '/' + prefixLength;
    }
}
