// Stand-in for Flutter's SettingsChannel.ConfigurationQueue.SentConfiguration.
package unnamed;

public final class SentConfiguration {
    public int generation;
}
