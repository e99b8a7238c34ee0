/*
 * Shows an image, passed as a URI string extra, scaled to the screen in a crop view, and returns
 * the cropped region saved as a JPEG. onCreate loads and scales the bitmap and wires the two
 * buttons. Confirm crops the image, builds a timestamped file path, shows a blocking loading
 * dialog and hands the bitmap to an asynchronous save. The save's callback is posted back to the
 * view's thread, which hides the dialog and finishes with RESULT_OK and the path under
 * "newBitmapPath". Cancel, or a null crop, finishes without setting a result.
 */
package com.nordarex.module_mine.ui;

import media.BitmapUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.nordarex.lib_base.dialog.LoadingDialog;
import com.nordarex.lib_base.utils.ToastHelper;
import com.nordarex.module_mine.R;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropActivity extends AppCompatActivity {

    public CropImageView cropView;

    public Button cancelButton;

    public Button confirmButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropView = findViewById(R.id.bitmap_crop);
        cancelButton = findViewById(R.id.bt_cancel);
        confirmButton = findViewById(R.id.bt_confirm);
        // Must run after the three findViewById calls, because it dereferences both button fields.
        bindClickListeners();

        // 获取intent 中参数
        Intent intent = getIntent();
        // The extra holds a URI string rather than a file path, since it goes through Uri.parse to
        // the content resolver.
        String path = intent.getStringExtra("originalBitmap");
        Log.d("devuser", "CropActivity-originalBitmap: " + path);
        Bitmap originalBitmap;
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(path));
        } catch (IOException e) {
            // A load failure is rethrown unchecked, so onCreate fails instead of showing an empty
            // crop view.
            throw new RuntimeException(e);
        }


        // 把originalBitmap做缩放处理
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        Log.d("devuser", "onCreate-screenWidth: " + screenWidth );
        Log.d("devuser", "onCreate-screenHeight: " + screenHeight);
        Log.d("devuser", "onCreate-bitmapTemp.getWidth(): " + originalBitmap.getWidth());
        Log.d("devuser", "onCreate-bitmapTemp.getHeight(): " + originalBitmap.getHeight());

        float scale;
        // The longer side decides the factor: a 4000x3000 landscape image on a 1080-wide screen
        // gets 1080/4000 = 0.27, giving 1080x810; square and portrait images are fitted to the
        // screen height instead.
        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            // 横向图
            scale = (float) screenWidth / originalBitmap.getWidth();
        } else {
            // 纵向
            scale = (float) screenHeight / originalBitmap.getHeight();
        }

        Log.d("devuser", "onCreate-xScale: " + scale);
        Log.d("devuser", "onCreate-yScale: " + scale);

        // 创建缩放矩阵，x轴与y轴使用同一缩放比
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // 使用新的缩放矩阵创建新的Bitmap
        // 注意：createBitmap方法会创建一个新的bitmap，而不是在原有的bitmap上进行处理。
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

        cropView.setImageBitmap(scaledBitmap);

    }

    private void onCancelClick(View v) {
        // 点击取消按钮，不做处理直接关闭就行了
        this.finish();
    }


    /**
     * Disabling both buttons while the save runs stops a second confirm or a cancel from racing
     * it; hideLoading reverses this.
     */
    public final void showLoading() {
        // 设置controller禁用
        cancelButton.setClickable(false);
        confirmButton.setClickable(false);
        LoadingDialog.Companion.show(this, "加载中，请稍等");
    }

    public final void hideLoading() {
        // 设置controller启用
        cancelButton.setClickable(true);
        confirmButton.setClickable(true);
        LoadingDialog.Companion.dissmis(this);
    }
    private void onConfirmClick(View v) {

        Bitmap cropBitmap = cropView.getCroppedImage();
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (cropBitmap == null) {
            ToastHelper.INSTANCE.show("图片损坏，请换一张图片", false);
            this.finish();
            return;
        }
        // 获取当前时间戳作为文件名的一部分
        String outputFileDir = PathUtils.getExternalAppPicturesPath() + File.separator;

        long millis = System.currentTimeMillis();
        String newBitmapFileName = millis + ".jpg";
        String newBitmapPath = outputFileDir + newBitmapFileName;
        Log.d("devuser", "onClick-path: " + newBitmapPath);

        // 判断这个路径 是否存在，如果不存在，就创建一个这样的文件
        if (!FileUtils.isFileExists(newBitmapPath)) {
            FileUtils.createOrExistsFile(newBitmapPath);
        }

        try {
            // 显示dialog
            showLoading();
            // The callback only calls postResult, so the dialog stays up and the buttons stay
            // disabled until it fires.
            BitmapUtil.saveBitmapAsync(()->{
                postResult(newBitmapPath);
            }, newBitmapPath, cropBitmap);


        } catch (IOException e) {
            // On failure the dialog is dismissed, the buttons are re-enabled and the cropped
            // bitmap is recycled, leaving the activity open for another attempt.
            hideLoading();
            cropBitmap.recycle();
            Log.d("CropActivity", "mConfirmButton-onClick: " + e);
        }
    }
    private void postResult(String newBitmapPath) {
        // View.post queues onSaveFinished on the main thread, so dismissing the dialog and
        // finishing happen there whichever thread runs the save callback.
        cropView.post(() -> {
            //更新UI
            onSaveFinished(newBitmapPath);
        });
    }

    private void onSaveFinished(String newBitmapPath) {
        Log.d("devuser", "saveToInternalStorage: finish");
        hideLoading();
        Intent intent = new Intent();
        // The caller reads the saved file's location from this extra key.
        intent.putExtra("newBitmapPath", newBitmapPath);
        // 设置返回结果
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
    public final void bindClickListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }
}
