// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback.
package unnamed;

public interface MetadataLoaderCallback {
    void onLoadFailed(Throwable error);
}
