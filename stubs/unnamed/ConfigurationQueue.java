// Stand-in for Flutter's SettingsChannel.ConfigurationQueue (io.flutter.embedding.engine.systemchannels).
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConfigurationQueue {
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
}
