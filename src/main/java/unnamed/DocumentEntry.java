/*
 * Immutable value holding one child row from listChildren.
 */
package unnamed;

/**
 * One child document of a granted folder tree, as listed by DocumentsContract.
 */
public final class DocumentEntry {
    public final String documentId;
    public final String name;
    public final String mimeType;
    /**
     * 0 when the provider gave no last-modified value; name and mimeType are "" when null.
     */
    public final long lastModified;

    public DocumentEntry(String documentId, String name, String mimeType, long lastModified) {
        this.documentId = documentId;
        this.name = name;
        this.mimeType = mimeType;
        this.lastModified = lastModified;
    }
}
