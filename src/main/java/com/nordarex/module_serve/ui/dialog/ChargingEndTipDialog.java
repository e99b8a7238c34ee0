/*
 * Shows a non-cancelable tip dialog whose message comes from setMessage and which closes only
 * through its bottom button. Set the message before the dialog is first shown, because onCreate
 * reads it only once while building the views.
 */
package com.nordarex.module_serve.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nordarex.module_serve.R;
import com.blankj.utilcode.util.SizeUtils;

public class ChargingEndTipDialog extends Dialog {

    public TextView messageTip, bottomButton;
    public Context context;
    public String message;

    public ChargingEndTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charing_end_tip);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do nothing, so the bottom button is the only way to
        // close the dialog.
        setCancelable(false);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);

        // Moves the window vertically from its gravity position by the value SizeUtils.dp2px(233F) returns.
        attr.y = SizeUtils.dp2px(233F);
        getWindow().setAttributes(attr);

        messageTip = findViewById(R.id.message_tip);
        bottomButton = findViewById(R.id.message_bottom);
        // A null or empty message keeps the text from the layout.
        if (!TextUtils.isEmpty(message)) {
            messageTip.setText(message);
        }

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ChargingEndTipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * bottomButton is assigned in onCreate, so call this only after the dialog has been shown.
     */
    public void setBottomText(String text) {
        bottomButton.setText(text);
    }
}
