package app.transform;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Key that can add itself to a message digest.
 */
public interface CacheKey {
    final String CHARSET_NAME = "UTF-8";
    /**
     * Charset used to turn key strings into digest bytes, e.g. in Option.getKeyBytes.
     */
    final Charset CHARSET = Charset.forName(CHARSET_NAME);

    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
