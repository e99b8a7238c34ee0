/*
 * Decodes animated WebP images into AnimatedImageDrawable resources for Glide through the platform
 * ImageDecoder, accepting only ANIMATED_WEBP with no AVIF branch. The static builders wrap a new
 * AnimatedWebpDecoder in a byte-buffer or a stream ResourceDecoder. handles() sniffs the header
 * with the parser list. decode() builds an ImageDecoder.Source, reading a stream fully into a
 * ByteBuffer first, then calls the shared decode(). The result is a WebpDrawableResource that
 * estimates its memory size and stops the animation on recycle.
 */
package app.decode.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Marked deprecated; AnimatedImageDecoder follows the same path and also accepts animated AVIF on
 * API 31 and above.
 */
@Deprecated
@RequiresApi(28)
public final class AnimatedWebpDecoder {
    /**
     * Parsers consulted in order to identify the image type for both the stream and the
     * byte-buffer checks.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Temporary byte arrays for reading a stream header; the byte-buffer check does not pass it
     * on.
     */
    public final ArrayPool arrayPool;

    public static ResourceDecoder<ByteBuffer, Drawable> buildByteBufferDecoder(
            List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new WebpByteBufferDecoder(new AnimatedWebpDecoder(parsers, arrayPool));
    }

    public static ResourceDecoder<InputStream, Drawable> buildStreamDecoder(
            List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new WebpStreamDecoder(new AnimatedWebpDecoder(parsers, arrayPool));
    }

    /**
     * True only when the parsers report ANIMATED_WEBP; a still WebP or any other format returns
     * false, leaving the input to other decoders.
     */
    public boolean handlesStream(InputStream inputStream) throws IOException {
        return isWebpType(
                ImageHeaderParserUtils.getType(parsers, inputStream, arrayPool));
    }

    public boolean handlesByteBuffer(ByteBuffer byteBuffer) throws IOException {
        return isWebpType(ImageHeaderParserUtils.getType(parsers, byteBuffer));
    }

    /**
     * Unlike the AVIF-aware check in AnimatedImageDecoder, this one does not depend on the API
     * level.
     */
    public final boolean isWebpType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Any drawable that is not an AnimatedImageDrawable leads to an IOException naming the
     * received object, so the load fails instead of returning a wrongly typed resource.
     */
    public Resource<Drawable> decode(@NonNull ImageDecoder.Source source, int width, int height,
                              @NonNull Options options) throws IOException {
        Drawable result = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));

        if (result instanceof AnimatedImageDrawable) {
            return new WebpDrawableResource((AnimatedImageDrawable) result);
        } else {
            throw new IOException("Received unexpected drawable type for animated webp, failing: "
                    + result);
        }
    }

    public static final class WebpDrawableResource implements Resource<Drawable> {
        // Every frame is assumed to hold two ARGB_8888 buffers.
        public static final int FRAME_BYTES_FACTOR = 2;

        public WebpDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        public final AnimatedImageDrawable drawable;

        @SuppressWarnings("WeakerAccess")
        @NonNull
        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }

        /**
         * Same estimate as AnimatedImageResource: a 200 × 100 image gives 200 × 100 × 4 × 2 =
         * 160000 bytes.
         */
        @Override
        public int getSize() {
            return drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * Util.getBitmapByteSize(1, 1, Bitmap.Config.ARGB_8888)
                    * FRAME_BYTES_FACTOR;
        }

        /**
         * Stops playback and clears animation callbacks when Glide releases the resource.
         */
        @Override
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }

    public static final class WebpByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {

        public final AnimatedWebpDecoder decoder;

        public WebpByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
                throws IOException {
            return decoder.handlesByteBuffer(source);
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull ByteBuffer source, int width, int height, @NonNull Options options)
                throws IOException {
            ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource(source);
            return decoder.decode(imageDecoderSource, width, height, options);
        }
    }

    public static final class WebpStreamDecoder implements ResourceDecoder<InputStream, Drawable> {

        public final AnimatedWebpDecoder decoder;

        public WebpStreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(@NonNull InputStream source, @NonNull Options options)
                throws IOException {
            return decoder.handlesStream(source);
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull InputStream source, int width, int height, @NonNull Options options)
                throws IOException {
            // Reads the whole stream into memory before decoding, because the source is built from
            // a ByteBuffer.
            ByteBuffer byteBuffer = ByteBufferUtil.fromStream(source);
            ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource(byteBuffer);

            return decoder.decode(imageDecoderSource, width, height, options);
        }

    }
}
