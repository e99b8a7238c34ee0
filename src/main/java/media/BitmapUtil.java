/*
 * Static image helpers that decode, downscale, recompress and write bitmaps to disk, plus a
 * recursive delete used to wipe the laopai folder under external storage. The copy path runs
 * saveLaopaiCopyPhoto, then decodeScaledBitmap to subsample, then compressImage to lower JPEG
 * quality, then saveBitmapAsPng to write the result. writeBitmapAsJpeg is separate from that path
 * and reports success through SaveCallback; saveBitmapAsync runs it on a new thread.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bitmap.SaveCallback;

public class BitmapUtil {

    /**
     * 递归删除文件夹及文件
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Plain files are removed directly. A path that is neither a file nor a directory, for
        // example a missing one, is left alone and raises no error.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error. In that case the directory delete is tried
            // directly, and it simply fails if the directory still has contents.
            if (children == null || children.length == 0) {
                fileOrDirectory.delete();
            } else {
                // Children are deleted first because File.delete only removes a directory once it
                // is empty.
                for (File child : children) {
                    deleteRecursively(child);
                }
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * 把图片压缩到100kb以下
     *
     * @param image 需要压缩的图片
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop stops once the size drops below 101 * 1024 = 103,424
        // bytes; for example, 103,423 bytes gives 100 and passes. Quality steps through 100, 90,
        // and so on down to 0, so there are at most eleven passes. After the pass at quality 0,
        // the result is kept even if it is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is a new copy decoded from the reduced JPEG; the input bitmap is not
        // recycled.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }


    /**
     * 把传过来的图片保存到相应地址
     *
     * @param info 需要保存的图片
     */
    public static String saveLaopaiCopyPhoto(String info) {
        // Everything after the last slash becomes the file name, so the original extension is kept
        // even though the saved data is PNG. A path with no slash uses the whole string.
        String bitmapName = info.substring(info.lastIndexOf("/") + 1);
        Bitmap bm = decodeScaledBitmap(info);
        // The result is null when the file cannot be decoded, and nothing is written in that case.
        if (bm == null) {
            return null;
        }
        return saveBitmapAsPng(bitmapName, bm);
    }

    /**
     * 清除老拍相关的缓存图片。
     **/
    public static void clearLaopaiCache() {
        // The laopai folder itself is deleted, not only its contents.
        File cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/");
        BitmapUtil.deleteRecursively(cacheFile);
    }


    public static Bitmap decodeScaledBitmap(String photoPath) {
        //先读取原始图片的各种属性，不读取图片内容
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, opt);
        opt.inJustDecodeBounds = false;
        //对图片等比例压缩，判断原始图片宽高
        final int REQUIRED_WIDTH = 480;
        final int REQUIRED_HEIGHT = 800;
        int ratio = 1;
        // Example: 1920x1080 gives 1920/480 = 4, so every fourth pixel is kept; 1080x1920 gives
        // 1920/800 = 2.4, which truncates to 2. Square images match neither branch and keep a
        // ratio of 1.
        if (opt.outWidth > opt.outHeight && opt.outWidth > REQUIRED_WIDTH) {//如果宽度大的话根据宽度固定大小缩放
            ratio = (int) (opt.outWidth / (float) REQUIRED_WIDTH);
        } else if (opt.outWidth < opt.outHeight && opt.outHeight > REQUIRED_HEIGHT) {//如果高度高的话根据高度固定大小缩放
            ratio = (int) (opt.outHeight / (float) REQUIRED_HEIGHT);
        }

        // ratio is at least 1 whenever a branch runs, because the dimension already exceeds its
        // target; the guard keeps inSampleSize positive.
        opt.inSampleSize = ratio > 0 ? ratio : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, opt);
        if (bitmap != null) {
            bitmap = compressImage(bitmap);
        }
        return bitmap;
    }


    public static void writeBitmapAsJpeg(String fileName, Bitmap bitmap, SaveCallback callback) {
        File file = new File(fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 10 trades image detail for a small file. The callback fires only when
            // compress reports success; failures are printed and the callback is never told.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos)) {
                callback.onSaved();
            } else {
                throw new IOException("Failed to write bitmap");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.d("BitmapUtil", "saveToInternalStorage-e: " + e);
                }
            }
        }
    }


    public static String saveBitmapAsPng(String bitmapName, Bitmap bitmap) {
        String laopaiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/";
        String fileStringPath = laopaiPath + bitmapName;
        File fileTest = new File(laopaiPath);
        // mkdir creates only the last folder level, so it depends on the external storage root
        // already existing.
        if (!fileTest.exists()) {
            fileTest.mkdir();
        }
        File mFile = new File(fileStringPath);
        FileOutputStream mOutPut = null;
        try {
            mFile.createNewFile();
            mOutPut = new FileOutputStream(mFile);
            // The compress result is not checked, and the path is returned even when an
            // IOException was caught, so callers may receive a path that does not hold a complete
            // image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, mOutPut);
            mOutPut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mOutPut != null) {
                try {
                    mOutPut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileStringPath;
    }

    public static void saveBitmapAsync(SaveCallback callback, String fileName, Bitmap bitmap) throws IOException {
        // Each call starts its own thread, so the SaveCallback runs off the caller's thread, and
        // concurrent saves to the same name have no set order.
        new Thread(() -> {
            writeBitmapAsJpeg(fileName, bitmap, callback);
        }).start();

    }

}
