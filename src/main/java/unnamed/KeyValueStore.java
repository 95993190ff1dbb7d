/*
 * Declares a typed key/value store in which every read and write takes a key plus a
 * KeyValueOptions argument. It covers scalars, blobs, lists and text, along with batch writes and
 * batch queries that return either a list or a map. DEFAULT_IMPL exposes a shared
 * DefaultKeyValueStore instance.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface KeyValueStore {

    /**
     * Interface fields are implicitly static and final, so every user of the interface shares this
     * one DefaultKeyValueStore.INSTANCE.
     */
    DefaultKeyValueStore DEFAULT_IMPL = DefaultKeyValueStore.INSTANCE;

    String getString(String key, KeyValueOptions options);

    Double getDouble(String key, KeyValueOptions options);

    Long getLong(String key, KeyValueOptions options);

    Boolean getBoolean(String key, KeyValueOptions options);

    BlobValue getBlob(String key, KeyValueOptions options);

    ArrayList getList(String key, KeyValueOptions options);

    void putString(String key, String value, KeyValueOptions options);

    void putDouble(String key, double value, KeyValueOptions options);

    void putLong(String key, long value, KeyValueOptions options);

    void putBoolean(String key, boolean value, KeyValueOptions options);

    /**
     * Only putList declares IOException, so callers of this method alone must handle or propagate
     * it.
     */
    void putList(String key, List value, KeyValueOptions options) throws IOException;

    void putAll(List pairs, KeyValueOptions options);

    void putText(String key, String value, KeyValueOptions options);

    List queryList(List pairs, KeyValueOptions options);

    Map queryMap(List pairs, KeyValueOptions options);

}
