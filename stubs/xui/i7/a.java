// Stand-in for the UI widget library's bottom list sheet (not served here), under the relocated
// names its callers use: c(..) starts a builder; z(..) sets the title, m(..) adds an item, v(..)
// centres the item texts, x(..) sets the item click listener, o() builds the sheet. A tap on an item
// gives the listener the sheet, the item's view, its position and its text.
package i7;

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

public class a extends Dialog {
    public interface OnItemClickListener {
        void a(a dialog, View itemView, int position, String tag);
    }

    a(Context context) {
        super(context);
    }

    public static Builder c(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private String title;
        private boolean centered;
        private OnItemClickListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder z(String title) {
            this.title = title;
            return this;
        }

        public Builder m(String item) {
            items.add(item);
            return this;
        }

        public Builder v(boolean centered) {
            this.centered = centered;
            return this;
        }

        public Builder x(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public a o() {
            a sheet = new a(context);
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
                        listener.a(sheet, view, position, items.get(position));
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
