/*
 * Android Auto's entry point: each session request gets a new DefaultSessionFactory, and host
 * validation decides which car hosts may bind. Debuggable builds accept any host. Otherwise the
 * hosts_allowlist string array is parsed into a map from package name to certificate hashes, which
 * is handed to HostValidator with automotive hosts disallowed. A malformed entry or a null array
 * is passed to CallbackDispatcher.throwIllegalArgument, and the method returns null if that call
 * comes back.
 */
package es.altelix.rodada_lab.coche;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.car.app.CarAppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import es.altelix.rodada_lab.R;

import unnamed.CallbackDispatcher;
import unnamed.HostValidator;
import unnamed.DefaultSessionFactory;
import unnamed.SessionFactory;

// Entrada del modo coche: Android Auto carga este servicio y le pide la sesión.
public final class RodadaCarService extends CarAppService {

    @Override
    public final SessionFactory onCreateSession() {
        return new DefaultSessionFactory();
    }

    @Override
    public final HostValidator createHostValidator() {
        // Compilación depurable: se acepta cualquier host.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL;
        }

        // Si no, solo los hosts de la lista permitida (entradas "certificado,paquete").
        Context context = getApplicationContext();
        Map<String, List<String>> allowedHosts = new HashMap<>();
        String[] hosts = context.getResources().getStringArray(R.array.hosts_allowlist);
        if (hosts != null) {
            for (String encodedEntry : hosts) {
                // The -1 limit keeps trailing empty fields, so "hash," gives two parts with an
                // empty package name, while "a,b,c" gives three parts and is rejected.
                String[] hostInfo = encodedEntry.split(",", -1);
                if (hostInfo.length != 2) {
                    CallbackDispatcher.throwIllegalArgument(
                            "Invalid allowed host entry: '" + encodedEntry + "'");
                    return null;
                }
                // Both fields are lowercased and stripped of spaces before use, so "AB
                // 12,Com.Example" is stored as package "com.example" with hash "ab12".
                String packageName = hostInfo[1].toLowerCase(Locale.US).replace(" ", "");
                String certHash = hostInfo[0].toLowerCase(Locale.US).replace(" ", "");
                Objects.requireNonNull(packageName);
                Objects.requireNonNull(certHash);
                // Several entries for the same package add their hashes to a single list.
                List<String> certHashesList = allowedHosts.get(packageName);
                if (certHashesList == null) {
                    certHashesList = new ArrayList<>();
                    allowedHosts.put(packageName, certHashesList);
                }
                certHashesList.add(certHash);
            }
            return new HostValidator(context.getPackageManager(), allowedHosts, /* areAutomotiveHostsAllowed= */ false);
        } else {
            CallbackDispatcher.throwIllegalArgument(
                    "Invalid allowlist res id: " + R.array.hosts_allowlist);
            return null;
        }
    }
}
