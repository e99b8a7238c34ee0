// Stand-in for the UI widget library's bottom sheet (not served here), with its list builder:
// setTitle(..) sets the title, addItem(..) adds an item, setIsCenter(..) centres the item texts,
// setOnSheetItemClickListener(..) sets the item click listener, build() builds the sheet. A tap on an
// item gives the listener the sheet, the item's view, its position and its text.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {
    BottomSheet(Context context) {
        super(context);
    }

    public static class BottomListSheetBuilder {
        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context context;
        private final List<String> items = new ArrayList<>();
        private String title;
        private boolean centered;
        private OnSheetItemClickListener listener;

        public BottomListSheetBuilder(Context context) {
            this.context = context;
        }

        public BottomListSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomListSheetBuilder addItem(String item) {
            items.add(item);
            return this;
        }

        public BottomListSheetBuilder setIsCenter(boolean centered) {
            this.centered = centered;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the sheet in code, as plain text rows in a vertical white list held at the bottom
         * of the window. This differs from the library, which inflates its own themed sheet layout
         * and slides the sheet in with an animation; this stub uses no layout resources and no
         * animation.
         */
        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            if (title != null) {
                list.addView(row(title, Color.GRAY, padding));
            }
            for (int i = 0; i < items.size(); i++) {
                int position = i;
                TextView row = row(items.get(i), Color.BLACK, padding);
                row.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(sheet, view, position, items.get(position));
                    }
                });
                list.addView(row);
            }
            sheet.setContentView(list);
            if (sheet.getWindow() != null) {
                sheet.getWindow().setGravity(Gravity.BOTTOM);
                sheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        private TextView row(String text, int color, int padding) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(centered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            return view;
        }
    }
}
