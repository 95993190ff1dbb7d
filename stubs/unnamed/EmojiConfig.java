// Stand-in for androidx.emoji2's EmojiCompat.Config (holds its metadata loader).
package unnamed;

public final class EmojiConfig {
    public FontMetadataLoader metadataLoader;
}
