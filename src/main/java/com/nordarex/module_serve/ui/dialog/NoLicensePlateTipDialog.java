/*
 * Shows a fixed tip dialog built from its layout, which back presses and outside touches cannot
 * cancel and which closes only when its bottom button is tapped. The window gets a transparent
 * background and is offset vertically from its gravity position by the value SizeUtils.dp2px(233F)
 * returns.
 */
package com.nordarex.module_serve.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.nordarex.module_serve.R;

public class NoLicensePlateTipDialog extends Dialog {

    public TextView bottomButton;
    public Context context;

    public NoLicensePlateTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_license_plate_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);

        attr.y = SizeUtils.dp2px(233F);
        getWindow().setAttributes(attr);

        bottomButton = findViewById(R.id.message_bottom);
        // Dismissing is the button's only action; the dialog reports nothing back to its caller.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
