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
        // The last slash separates the prefix from the address text.
        int lastIndexOf = input.lastIndexOf('/');
        String s1;
        int parseInt;
        if (lastIndexOf >= 0) {
            s1 = input.substring(lastIndexOf + 1);
            try {
                parseInt = Integer.parseInt(s1, 10);
            } catch (NumberFormatException e) {
                throw new ParseException(Integer.class, s1, null, null);
            }
            input = input.substring(0, lastIndexOf);
        } else {
            s1 = "";
            // -1 marks a missing prefix; it is replaced by the full address length below.
            parseInt = -1;
        }
        InetAddress address = IpAddressParser.parseAddress(input);
        int i;
        // The full length is 32 bits for IPv4 and 128 for any other address.
        if (address instanceof Inet4Address) {
            i = 32;
        } else {
            i = 128;
        }
        if (parseInt > i) {
            throw new ParseException(IpNetwork.class, s1, "Invalid network mask", null);
        }
        int resolved = parseInt < 0 ? i : parseInt;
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
