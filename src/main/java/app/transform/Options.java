/*
 * Maps options to values and serves as a cache key: the digest passes every entry's key bytes and
 * value through that option's updater, while equality and hash come from the map. get falls back
 * to the option's default when the option was never put.
 */
package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey tells an option that was put apart from one that never was; an option with
        // default 5 that was never put returns 5.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull Options other) {
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    public Options remove(@NonNull Option<?> option) {
        values.remove(option);
        return this;
    }

    @NonNull
    public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }

    public static <T> void updateEntry(@NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest md) {
        // Unchecked cast; the value came from put with the matching Option<T>, so its type matches
        // T.
        option.updateDigest((T) value, md);
    }

}
