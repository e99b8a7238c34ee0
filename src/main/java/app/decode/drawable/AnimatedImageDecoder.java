/*
 * Decodes animated WebP images, and on API 31 and above animated AVIF images, into
 * AnimatedImageDrawable resources for Glide using the platform ImageDecoder. The two static
 * builders wrap a new AnimatedImageDecoder in either a stream or a byte-buffer ResourceDecoder.
 * Each adapter's handles() asks that instance to sniff the header with its parser list. Its
 * decode() turns the input into an ImageDecoder.Source and calls the shared decode(); the stream
 * adapter first reads the whole stream into a ByteBuffer. Results come back as
 * AnimatedImageResource, which reports an estimated byte size and stops the animation when Glide
 * recycles it.
 */
package app.decode.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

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

@RequiresApi(28)
public final class AnimatedImageDecoder {
    /**
     * Header parsers that ImageHeaderParserUtils tries in list order to detect the image type.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Pool that supplies temporary byte arrays while a stream header is read; the byte-buffer
     * check does not pass it on.
     */
    public final ArrayPool arrayPool;

    /**
     * Each call creates its own AnimatedImageDecoder, so the byte-buffer and stream decoders never
     * share an instance.
     */
    public static ResourceDecoder<ByteBuffer, Drawable> buildByteBufferDecoder(
            List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(parsers, arrayPool));
    }

    public static ResourceDecoder<InputStream, Drawable> buildStreamDecoder(
            List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(parsers, arrayPool));
    }

    /**
     * Claims the stream only when the detected type passes isAnimatedType; still or unrecognised
     * images return false, so Glide can offer the input to other decoders.
     */
    public boolean handlesStream(InputStream inputStream) throws IOException {
        return isAnimatedType(
                ImageHeaderParserUtils.getType(parsers, inputStream, arrayPool));
    }

    public boolean handlesByteBuffer(ByteBuffer byteBuffer) throws IOException {
        return isAnimatedType(ImageHeaderParserUtils.getType(parsers, byteBuffer));
    }

    /**
     * Example: ANIMATED_WEBP returns true on every level this class runs on, ANIMATED_AVIF returns
     * true on API 31 but false on API 30, and any other type returns false.
     */
    public final boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    public AnimatedImageDecoder(
            List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }


    /**
     * Decodes the full source and accepts only an AnimatedImageDrawable; any other drawable type
     * ends in an IOException, so the load fails instead of yielding a wrongly typed resource.
     */
    public Resource<Drawable> decode(@NonNull ImageDecoder.Source source, int width, int height,
                                     @NonNull Options options)
            throws IOException {
        // DefaultOnHeaderDecodedListener receives the requested width, height and options, and applies them
        // once ImageDecoder has read the header.
        Drawable result = ImageDecoder.decodeDrawable(source,
                new DefaultOnHeaderDecodedListener(width, height, options)
        );

        if (result instanceof AnimatedImageDrawable) {
            return new AnimatedImageResource((AnimatedImageDrawable) result);
        } else {
            throw new IOException("Received unexpected drawable type for animated image, failing: "
                    + result);
        }
    }

    /**
     * Holds the decoded drawable; get() returns that same instance every time, so all holders
     * share its animation state.
     */
    public static final class AnimatedImageResource implements Resource<Drawable> {
        // Every frame is assumed to hold two ARGB_8888 buffers.
        public static final int FRAME_BYTES_FACTOR = 2;
        @SuppressWarnings("unused")
        public AnimatedImageResource(AnimatedImageDrawable drawable) {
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
         * Estimates memory as width × height × 4 bytes per ARGB_8888 pixel × FRAME_BYTES_FACTOR; a
         * 100 × 50 image gives 100 × 50 × 4 × 2 = 40000 bytes.
         */
        @Override
        public int getSize() {
            return drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * Util.getBitmapByteSize(1, 1, Bitmap.Config.ARGB_8888)
                    * FRAME_BYTES_FACTOR;
        }

        /**
         * Stops playback and drops registered animation callbacks so listeners are not notified
         * once Glide releases the resource.
         */
        @Override
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }

    public static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {

        public final AnimatedImageDecoder decoder;

        @SuppressWarnings("WeakerAccess")
        public StreamDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(@NonNull InputStream source, @NonNull Options options)
                throws IOException {
            return decoder.handlesStream(source);
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull InputStream source, int width, int height,
                @NonNull Options options)
                throws IOException {
            // Buffers the entire stream in memory, because the decoder source here is built from a
            // ByteBuffer.
            ByteBuffer byteBuffer = ByteBufferUtil.fromStream(source);
            ImageDecoder.Source imageDecoderSource =
                    ImageDecoder.createSource(byteBuffer);
            return decoder.decode(imageDecoderSource, width, height, options);
        }
    }

    public static final class ByteBufferDecoder
            implements ResourceDecoder<ByteBuffer, Drawable> {

        public final AnimatedImageDecoder decoder;

        @SuppressWarnings("WeakerAccess")
        public ByteBufferDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
                throws IOException {
            return decoder.handlesByteBuffer(source);
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull ByteBuffer source, int width, int height,
                @NonNull Options options)
                throws IOException {
            ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource(source);
            return decoder.decode(imageDecoderSource, width, height, options);
        }
    }

}
