// Stand-in for androidx.car.app.validation.HostValidator: accepts a host whose signing certificate digest is allowed for its package.
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HostValidator {
    public static final HostValidator ALLOW_ALL = new HostValidator(null, Collections.emptyMap(), true, true);
    private final PackageManager packageManager;
    private final Map<String, List<String>> allowedHosts;
    private final boolean areAutomotiveHostsAllowed;
    private final boolean allowAll;

    public HostValidator(PackageManager packageManager, Map<String, List<String>> allowedHosts, boolean areAutomotiveHostsAllowed) {
        this(packageManager, allowedHosts, areAutomotiveHostsAllowed, false);
    }

    private HostValidator(PackageManager packageManager, Map<String, List<String>> allowedHosts, boolean areAutomotiveHostsAllowed, boolean allowAll) {
        this.packageManager = packageManager;
        this.allowedHosts = allowedHosts;
        this.areAutomotiveHostsAllowed = areAutomotiveHostsAllowed;
        this.allowAll = allowAll;
    }

    public Map<String, List<String>> getAllowedHosts() {
        return allowedHosts;
    }

    /**
     * Takes only a package name, whereas the car library's isValidHost takes a HostInfo carrying
     * both package name and uid.
     */
    public boolean isValidHost(String packageName) {
        if (allowAll) {
            return true;
        }
        List<String> digests = allowedHosts.get(packageName);
        if (digests == null) {
            return false;
        }
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.signatures == null) {
            return false;
        }
        for (Signature signature : info.signatures) {
            if (digests.contains(sha256(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
