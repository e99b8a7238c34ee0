/*
 * Shows a dialog holding one centred image that steps through an array of drawable ids. Each tap
 * on the image or call to dismiss advances to the next frame, and only the last frame lets the
 * dialog close. onCreate builds the layout through initViews, so frames must be set before the
 * dialog is first shown. index is shared by the click handler and dismiss.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageSwitchDialog extends AlertDialog {

    public LinearLayout contentLayout;
    public ImageView imageView;
    /**
     * Current frame. It is never reset, so a dialog shown again keeps the last frame and closes on
     * the next dismiss.
     */
    public int index = 0;
    public int[] frameResIds;

    /**
     * With three frames, calls at index 0 and 1 show frames 1 and 2, and the call at index 2
     * closes. A null or empty array closes at once, since index 0 is not below length - 1.
     */
    @Override
    public void dismiss() {
        // without frames there is nothing to switch to
        if (frameResIds == null || index >= frameResIds.length - 1) {
            super.dismiss();
        } else {
            index++;
            imageView.setImageResource(frameResIds[index]);
        }
    }

    public final void initViews() {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without frames no image or click listener is set, so the dialog shows an empty image
        // view.
        if (frameResIds != null && frameResIds.length > 0) {
            imageView.setImageResource(frameResIds[index]);//帧动画第一帧
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == frameResIds.length - 1) {
                        // Goes through the overridden dismiss, which sees the last index and
                        // closes.
                        ImageSwitchDialog.this.dismiss();
                    } else {
                        index++;
                        imageView.setImageResource(frameResIds[index]);
                    }
                }
            });
        }

        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.addView(imageView);

        // Outside touches cancel the dialog, and Android's cancel ends in dismiss(), so they also
        // step frames until the last one.
        setCanceledOnTouchOutside(true);
    }

    public ImageSwitchDialog(Context context) {
        super(context);
    }

    public ImageSwitchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImageSwitchDialog(Context context, int themeResId, int[] frameResIds) {
        super(context, themeResId);
        this.frameResIds = frameResIds;
    }

    public ImageSwitchDialog(Context context, int[] frameResIds) {
        super(context);
        this.frameResIds = frameResIds;
    }

    public void setFrameResIds(int[] frameResIds) {
        this.frameResIds = frameResIds;
    }

    public ImageSwitchDialog setSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;//宽度
            lp.height = height;//高度
            window.setAttributes(lp);
        }
        return this;
    }

    public ImageSwitchDialog setWindowGravity(int windowGravity) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = windowGravity;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * @param x x坐标
     * @param y y坐标
     */
    public void showAt(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // x and y are offsets applied relative to the window gravity, such as one set through
        // setWindowGravity.
        lp.x = x;//设置x坐标
        lp.y = y;//设置y坐标
        window.setAttributes(lp);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setContentView(contentLayout);
    }
}
