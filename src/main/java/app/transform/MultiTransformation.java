/*
 * Chains image transformations, feeding each one's output resource to the next and returning the
 * last result, while recycling intermediate resources that are no longer needed. Its cache
 * identity comes from the member transformations in iteration order: the digest is each member's
 * digest in turn, and equality and hash come from the collection, so the same transformations in
 * another order form a different key.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Applies several transformations in order.
 */
public class MultiTransformation<T> implements Transformation2<T> {

    public final Collection<? extends Transformation2<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation2<T>... transformations) {
        // An empty argument list throws IllegalArgumentException; at least one transformation is
        // required.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at" + " least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    public MultiTransformation(@NonNull Collection<? extends Transformation2<T>> transformations) {
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at" + " least one Transformation");
        }
        // The collection is kept as given, not copied, so changing it afterwards changes both the
        // output and the cache key.
        this.transformations = transformations;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Transformation2<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // recycle intermediate results that are neither the input nor the new result
            if (previous != null && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        for (Transformation2<T> transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
