/*
 * Describes a named, typed option with an optional default and an updater that writes the option's
 * key bytes and value into a MessageDigest when a cache key is built. Identity rests on the key
 * string alone, so two options with the same key but different defaults or updaters are equal. The
 * factories differ in whether a default is supplied and whether the value reaches the digest,
 * since ofKey and ofKeyAndValue use an updater that does nothing.
 */
package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {
    public final T defaultValue;
    public final Updater2<T> updater;
    public final String key;
    /**
     * UTF-8 bytes of key, filled lazily by getKeyBytes and then reused.
     */
    public volatile byte[] encodedKey;

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull Updater2<T> updater) {
        return new Option<T>(key, null, updater);
    }

    @NonNull
    public static <T> Option<T> ofWithDefault(@NonNull String key, @Nullable T defaultValue, @NonNull Updater2<T> updater) {
        return new Option<T>(key, defaultValue, updater);
    }

    @NonNull
    public static <T> Updater2<T> emptyUpdater() {
        // The one shared updater is cast to any T; it never touches the value, so the unchecked
        // cast never fails when it runs.
        return (Updater2<T>) EMPTY_UPDATER;
    }

    public static final Updater2<Object> EMPTY_UPDATER = new Updater2<Object>() {
        @Override
        public void update(
                @NonNull byte[] keyBytes,
                @NonNull Object value,
                @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    @NonNull
    public static <T> Option<T> ofKey(@NonNull String key) {
        return new Option<T>(key, null, Option.<T>emptyUpdater());
    }

    @NonNull
    public static <T> Option<T> ofKeyAndValue(@NonNull String key, @NonNull T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
    }

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater2<T> updater) {
        // A null or empty key and a null updater are rejected by the Glide Preconditions checks,
        // which throw.
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    public void updateDigest(@NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @NonNull
    public final byte[] getKeyBytes() {
        // Two threads may both see null and encode the key twice; both produce equal bytes, so
        // whichever write lands is returned.
        if (encodedKey == null) {
            encodedKey = key.getBytes(CacheKey.CHARSET);
        }
        return encodedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /** Adds an option's key bytes and value to a message digest. */
    public interface Updater2<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
