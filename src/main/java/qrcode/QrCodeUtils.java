/*
 * Builds QR and other barcode bitmaps with ZXing and decodes codes from bitmaps or image files.
 * Encoding fills a pixel array from the BitMatrix, with set modules in a color and the rest white,
 * then optionally adds a caption below the code or a centered logo on it. Decoding funnels into
 * decodeSource: decodeScaledFile first downsamples a file, the bitmap becomes an
 * RGBLuminanceSource, and the image is tried with two binarizers in its normal, inverted and
 * rotated forms. The many create and decode wrappers only fill in defaults such as hints, 480x640
 * bounds, caption size 40 and black.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import com.king.zxing.DecodeFormatManager;
import com.king.zxing.util.LogUtils;

/**
 * 二维码和条形码生成与识别工具类
 *
 */
public final class QrCodeUtils {

    /**
     * Creating an instance always throws, so the class is used only through its static methods.
     */
    public QrCodeUtils() {
        throw new AssertionError();
    }

    /**
     * Tries the normal image, then the inverted image for light-on-dark codes, then a rotation.
     * Returns null when source is null, when every attempt fails or when an exception is logged.
     * The reader is reset in finally so that each call starts without leftover state.
     */
    public static Result decodeSource(LuminanceSource source, Map<DecodeHintType,Object> hints){
        Result result = null;
        MultiFormatReader reader = new MultiFormatReader();
        try {
            reader.setHints(hints);
            if(source != null){
                result = decodeWithBinarizers(reader,source);
                if(result == null){
                    // 反色处理
                    result = decodeWithBinarizers(reader, source.invert());
                }

                // The rotation is applied to the original source, not the inverted one, and only
                // when the source supports it.
                if (result == null && source.isRotateSupported()) {
                    result = decodeWithBinarizers(reader, source.rotateCounterClockwise());
                }
            }

        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }finally {
            reader.reset();
        }
        return result;
    }

    /**
     * Default bounds for downsampling image files before decoding.
     */
    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;

    /**
     * @param path 路径地址
     * @return 解析出的文本，解析失败返回null
     */
    public static String decodeFileText(String path){

        Result result = decodeFileResultDefault(path);
        return result != null ? result.getText() : null;
    }

    /**
     * 附加文字到图片上
     *
     * @param height 文字上下的边距
     */
    public static Bitmap attachText(Bitmap bitmap, String text, int textSize, @ColorInt int color,int height){

        // Returns null for a null or zero-sized bitmap and the original bitmap when text is empty.
        // In every other case it returns a new bitmap, never the input.
        if(bitmap == null){
            return null;
        }

        if(TextUtils.isEmpty(text)){
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if(bitmapWidth <=0 || bitmapHeight<=0){
            return null;
        }

        //区域宽度不变
        int width = bitmapWidth;
        //区域变高，新增字符区域
        int height_new = bitmapHeight + textSize + height*2;

        // The canvas grows by one text size plus height above and below the text. For example, a
        // 300x100 bitmap with textSize 40 and height 20 becomes 300x180.
        Bitmap mutable = null;
        try{
            //新绘制的宽高
            Bitmap created = Bitmap.createBitmap(width, height_new, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(created);
            //复制原位图信息
            canvas.drawBitmap(bitmap, 0, 0, null);

            //文字内容水平居中
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.CENTER);//居中对齐

            int x = (width/2);
            // y is the text baseline: in the example, 100 + 40/2 + 20 = 140. x is the horizontal
            // center, because the paint uses CENTER alignment.
            int y = bitmapHeight + textSize/2 + height;
            canvas.drawText(text, x,y, paint);

            canvas.save();
            canvas.restore();
            mutable = created;

        }catch (Exception e){
            // Exceptions are logged and give null.
            LogUtils.e(e.getMessage());
        }
        return mutable;
    }

    /**
     * 发出的图片分为两个图层，一个是二维码，一个是logo
     *
     * @param qrCodeBitmap 二维码
     * @param source 源图
     * @param scalingFactor logo图片缩放因子，相对二维码宽度的比例
     */
    public static Bitmap overlay(Bitmap qrCodeBitmap, Bitmap source, @FloatRange(from = 0.0, to = 1.0) float scalingFactor){

        Bitmap newBitmap = null;
        // A null or zero-sized QR bitmap gives null; a null or zero-sized logo gives back the QR
        // bitmap itself.
        if(qrCodeBitmap == null){
            return null;
        }

        //未设置logo，直接返回二维码图片
        if(source == null) return qrCodeBitmap;

        int qrCodeBitmapWidth = qrCodeBitmap.getWidth();
        int qrCodeBitmapHeight = qrCodeBitmap.getHeight();

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        if(qrCodeBitmapWidth == 0 || qrCodeBitmapHeight == 0){
            return null;
        }

        if(sourceWidth == 0 || sourceHeight == 0){
            return qrCodeBitmap;
        }

        //计算缩放因子
        float scale = (qrCodeBitmapWidth * scalingFactor) / sourceWidth;
        // scale makes the logo's width equal to scalingFactor of the QR width; for example, 400 *
        // 0.2 / 100 = 0.8 for a 100 px logo on a 400 px code.
        try{
            //新图片的大小与二维码原图相同
            Bitmap created = Bitmap.createBitmap(qrCodeBitmapWidth,qrCodeBitmapHeight, Bitmap.Config.ARGB_8888);

            //把原来的二维码图片画到这个新绘制的图片上
            Canvas canvas = new Canvas(created);
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            // Scaling pivots on the QR center, so a logo drawn centered in unscaled coordinates
            // stays centered. In the example it is drawn from 150 to 250 and lands at 160 to 240,
            // which is 80 px wide.
            canvas.scale(scale, scale, qrCodeBitmapWidth/2, qrCodeBitmapHeight/2);

            //在二维码中间画上一个小图标
            canvas.drawBitmap(source,(qrCodeBitmapWidth-sourceWidth)/2, (qrCodeBitmapHeight-sourceHeight)/2,null);

            canvas.save();
            canvas.restore();
            newBitmap = created;
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
        return newBitmap;
    }

    /**
     * 获取指定尺寸的bitmap
     *
     * @param path 图片路径
     * @param dstWidth 期望宽度
     * @param dstHeight 期望高度
     */
    public static Bitmap decodeScaledFile(String path, int dstWidth, int dstHeight){
        // A non-positive target size decodes the file at full resolution.
        if(dstWidth > 0 && dstHeight > 0){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path,options);

            float outWidth = options.outWidth;
            float outHeight = options.outHeight;

            int scaleX = 1;
            int scaleY = 1;
            // Each factor is the whole-number ratio, rounded down, and applies only when the image
            // exceeds the target. For example, 2000x1500 scaled to 480x640 gives 4 and 2.
            if(outWidth > dstWidth){
                scaleX = (int)(outWidth / dstWidth);
            }

            if(outHeight > dstHeight){
                scaleY = (int)(outHeight / dstHeight);
            }

            // The larger factor is used so that both dimensions shrink at least to about the
            // target, which is 4 in the example. An unreadable file leaves both factors at 1, and
            // the second decode returns null.
            options.inSampleSize = Math.max(scaleX, scaleY);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path,options);
        }else {
            return BitmapFactory.decodeFile(path);
        }
    }

    public static Bitmap encodeBarcode(String contents,
                                       BarcodeFormat format,
                                       int desiredWidth,
                                       int desiredHeight,
                                       Map<com.google.zxing.EncodeHintType,?> hints,
                                       boolean needText,
                                       int textSize,
                                       @ColorInt int color){

        // Null or empty contents give null without encoding.
        if(TextUtils.isEmpty(contents)){
            return null;
        }

        Bitmap bitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();

        try{
            final BitMatrix result = writer.encode(contents,format,desiredWidth,desiredHeight,hints);
            // The matrix size comes from the writer and can differ from the requested size, so the
            // pixel array is sized from the matrix.
            final int width = result.getWidth();
            final int height = result.getHeight();
            final int [] pixels = new int[width * height];
            for(int y = 0; y < height; y++){
                final int offset = y * width;
                for(int x = 0; x < width; x++){
                    // The fill is row-major: set modules get color and the others get white.
                    pixels[offset+x] = result.get(x,y) ? color : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,width,0,0,width,height);
            if(needText){
                // The caption margin is half the text size, for example 20 for the default 40.
                bitmap = attachText(bitmap,contents,textSize,color, textSize/2);
            }
        }catch (WriterException e){
            // Only a WriterException is caught here; it is logged and the method returns null.
            LogUtils.e(e.getMessage());
        }
        return bitmap;
    }

    public static Bitmap createQrCode(String content, int width, Bitmap source,
                                      @FloatRange(from = 0.0, to = 1.0) float scalingFactor){

        // Uses UTF-8, the highest error correction level H and a one-module quiet zone. H gives
        // the most redundancy, which helps a code stay readable with a logo over its center.
        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错级别 这里选择最高H级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);

        return createStyledQrCode(content, width, source, scalingFactor, hints);
    }

    public static Bitmap createColoredQrCode(String content, int width, Bitmap source,
                                             @FloatRange(from = 0.0, to = 1.0) float scalingFactor, int color){

        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错级别 这里选择最高H级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);

        return renderQrCode(content, width, source, scalingFactor, hints, color);
    }

    public static Bitmap createStyledQrCode(String content, int width, Bitmap source,
                                            @FloatRange(from = 0.0, to = 1.0) float scalingFactor, Map<com.google.zxing.EncodeHintType, ?> hints){
        return renderQrCode(content, width, source, scalingFactor, hints, Color.BLACK);
    }

    public static Bitmap renderQrCode(String content, int width, Bitmap source,
                                       @FloatRange(from = 0.0, to = 1.0) float scalingFactor, Map<com.google.zxing.EncodeHintType, ?> hints, int color) {
        Bitmap bitmap = null;
        try{
            QRCodeWriter writer = new QRCodeWriter();
            // The bitmap is always width x width and is filled from the matrix cells at those
            // coordinates.
            BitMatrix matrix =  writer.encode(content,BarcodeFormat.QR_CODE,width,width,hints);

            int[] pixels = new int[width * width];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    if(matrix.get(x,y)){
                        pixels[y*width+x] = color;
                    }else {
                        // Unset modules become opaque white.
                        pixels[y*width+x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, width,Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);

            //logo处理
            if(source != null){
                bitmap = overlay(bitmap, source, scalingFactor);
            }
        }catch (Exception ex){
            // Any exception is logged and gives null.
            LogUtils.e(ex.getMessage());
            return null;
        }
        return bitmap;
    }

    public static Bitmap createQrCodeWithLogoColor(String content, int width, Bitmap source, int logoColor){
        // The color applies to every QR module, and the logo is scaled to a fifth of the code
        // width.
        return createColoredQrCode(content, width, source, 0.2f, logoColor);
    }

    /**
     * 解析二维码，先用HybridBinarizer，失败再用GlobalHistogramBinarizer
     */
    public static Result decodeWithBinarizers(MultiFormatReader reader, LuminanceSource source){
        Result result = null;
        //先按照HybridBinarizer解析
        try{
            // Any failure here only leads to the second binarizer being tried.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        }catch (Exception e){
            //ignore
        }

        //如果解析不了，再用GlobalHistogramBinarizer解析,NotFoundException是常见的异常，忽略即可
        if(result == null){
            try{
                // decodeWithState keeps the hints that decodeSource set on the reader.
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            }catch (Exception ignore){
            }
        }
        return result;
    }

    /**
     * 将bitmap的像素转换为RGBLuminanceSource
     */
    public static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        final int bitmapWidth = bitmap.getWidth();      //宽
        final int bitmapHeight = bitmap.getHeight();    //高

        //获取到图像每一个像素
        final int[] pixelsArr = new int[bitmapWidth * bitmapHeight];
        // Pixels are read row by row with a stride equal to the width, the layout that
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixelsArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        //转换为RGB像素数据
        return new RGBLuminanceSource(bitmapWidth,bitmapHeight,pixelsArr);
    }

    public static Result decodeBitmapResult(Bitmap bitmap){
        return decodeBitmapResultWithHints(bitmap, DecodeFormatManager.DEFAULT_HINTS);
    }

    public static String decodeBitmapText(Bitmap bitmap, Map<com.google.zxing.DecodeHintType,Object> hints){
        Result result = decodeBitmapResultWithHints(bitmap, hints);
        return result != null ? result.getText() : null;
    }

    public static String decodeFileTextWithHints(String path,  Map<com.google.zxing.DecodeHintType,Object> hints){
        Result result = decodeFileResultWithHints(path, hints);
        return result != null ? result.getText() : null;
    }

    public static Result decodeBitmapResultWithHints(Bitmap bitmap, Map<com.google.zxing.DecodeHintType,Object> hints){
        // 图片无法读取时bitmap为null，交由decodeSource按空源处理
        LuminanceSource source = bitmap != null ? toLuminanceSource(bitmap) : null;
        return decodeSource(source, hints);
    }

    public static Result decodeFileResult(String path, int width, int height, Map<com.google.zxing.DecodeHintType,Object> hints){
        // The file is downsampled to about width x height before decoding, which limits memory and
        // work.
        return decodeBitmapResultWithHints(decodeScaledFile(path, width, height), hints);
    }

    public static Result decodeFileResultWithHints(String path, Map<com.google.zxing.DecodeHintType,Object> hints){
        return decodeFileResult(path, DEFAULT_WIDTH, DEFAULT_HEIGHT,hints);
    }

    public static String decodeBitmapTextDefault(Bitmap bitmap){
        return decodeBitmapText(bitmap, DecodeFormatManager.ALL_HINTS);
    }

    public static Result decodeFileResultDefault(String path){
        return decodeFileResultSized(path, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public static Result decodeFileResultSized(String path, int width, int height){
        return decodeFileResult(path, width, height, DecodeFormatManager.ALL_HINTS);
    }

    public static Bitmap createCode128(String contents, int desiredWidth, int desiredHeight){
        // Produces CODE_128 with no hints and no caption; the text size 40 has no effect because
        // needText is false.
        return createBarcodeWithHints(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null);
    }

    public static Bitmap createCode128WithText(String contents, int desiredWidth, int desiredHeight, boolean needText){
        return encodeBarcode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null, needText, 40, Color.BLACK);
    }

    public static Bitmap createCode128Colored(String contents, int desiredWidth, int desiredHeight, boolean needText, @ColorInt int color){
        return encodeBarcode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null, needText, 40, color);
    }

    public static Bitmap createBarcode(String contents, BarcodeFormat format,
                                       int desiredWidth, int desiredHeight){
        return createBarcodeWithHints(contents, format, desiredWidth, desiredHeight, null);
    }

    public static Bitmap createBarcodeWithHints(String contents, BarcodeFormat format,
                                                int desiredWidth, int desiredHeight,
                                                Map<com.google.zxing.EncodeHintType,?> hints){
        return encodeBarcode(contents, format, desiredWidth, desiredHeight, hints, false, 40,Color.BLACK);
    }

    public static Bitmap createBarcodeWithText(String contents, BarcodeFormat format,
                                               int desiredWidth, int desiredHeight,
                                               Map<com.google.zxing.EncodeHintType,?> hints, boolean needText){
        return encodeBarcode(contents, format, desiredWidth, desiredHeight, hints, needText, 40,Color.BLACK);
    }

    public static Bitmap createBarcodeColored(String contents, BarcodeFormat format,
                                              int desiredWidth, int desiredHeight,
                                              Map<com.google.zxing.EncodeHintType,?> hints, boolean needText, @ColorInt int color){
        return encodeBarcode(contents, format, desiredWidth, desiredHeight, hints, needText, 40,color);
    }

    public static Bitmap createBarcodeWithTextColored(String contents, BarcodeFormat format,
                                                      int desiredWidth, int desiredHeight, boolean needText, @ColorInt int color){
        return encodeBarcode(contents, format, desiredWidth, desiredHeight, null, needText, 40, color);
    }

    public static Bitmap createQrCodeSimple(String content, int width){
        // A null logo means no overlay, so the result is the plain black QR code.
        return createQrCodeWithLogo(content, width, null);
    }

    public static Bitmap createQrCodeWithColor(String content, int width, int qrCodeColor){
        // A null logo means no overlay; qrCodeColor colors the modules.
        return createQrCodeWithLogoColor(content, width, null, qrCodeColor);
    }

    public static Bitmap createQrCodeWithLogo(String content, int width, Bitmap source){
        return createQrCodeWithLogoColor(content, width, source, Color.BLACK);
    }

    public static String decodeFileTextSimple(String path){
        // Uses DEFAULT_HINTS, whereas decodeFileText uses ALL_HINTS.
        return decodeFileTextWithHints(path, DecodeFormatManager.DEFAULT_HINTS);
    }

    public static String decodeBitmapTextSimple(Bitmap bitmap){
        return decodeBitmapText(bitmap, DecodeFormatManager.DEFAULT_HINTS);
    }

}
