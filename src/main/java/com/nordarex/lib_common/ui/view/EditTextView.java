/*
 * Draws a fixed row of rounded boxes and puts each typed digit centred in its own box, in place of
 * EditText's usual drawing. The constructor sets sizes and colours from density-based defaults and
 * the EditTextView attributes, limits input to numbers at most contentNumber characters long and
 * installs a watcher. That watcher redraws on each edit and calls the OnInputListener once the
 * text is full. onDraw reads the current text and focus on every pass, so the highlight follows
 * the next empty box.
 */
package com.nordarex.lib_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.nordarex.lib_common.R;

/**
 * Verification code input: one box per digit (contentNumber boxes, 6 by default). When the last
 * digit is typed, the OnInputListener gets the whole code.
 */
public class EditTextView extends AppCompatEditText {

    /**
     * Receives the full code each time an edit leaves the text exactly contentNumber characters
     * long, so setting the same full text again reports it again.
     */
    public interface OnInputListener {
        void onInputFinished(String code);
    }

    private int contentNumber = 6;
    private float spaceSize;
    private float cornerSize;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Border colours are ARGB ints; borderFocusColor marks only the box that takes the next digit,
     * and only while the view has focus.
     */
    private int borderNormalColor = 0xFFD8D8D8;
    private int borderFocusColor = 0xFF0A59F7;
    private OnInputListener onInputListener;

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pixel defaults are 12dp between boxes, a 6dp corner radius and a 1dp border; any
        // matching attribute given in XML replaces them.
        float density = getResources().getDisplayMetrics().density;
        spaceSize = 12 * density;
        cornerSize = 6 * density;
        float borderSize = density;
        // The digit paint starts from the EditText's own text size and colour, so a size and
        // colour set through the style still apply when the attributes below are absent.
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextView);
            contentNumber = ta.getInt(R.styleable.EditTextView_contentNumber, contentNumber);
            spaceSize = ta.getDimension(R.styleable.EditTextView_spaceSize, spaceSize);
            cornerSize = ta.getDimension(R.styleable.EditTextView_corner_size, cornerSize);
            borderSize = ta.getDimension(R.styleable.EditTextView_borderSize, borderSize);
            borderNormalColor = ta.getColor(R.styleable.EditTextView_borderColor, borderNormalColor);
            borderFocusColor = ta.getColor(R.styleable.EditTextView_underlineFocusColor, borderFocusColor);
            textPaint.setTextSize(ta.getDimension(R.styleable.EditTextView_android_textSize, textPaint.getTextSize()));
            textPaint.setColor(ta.getColor(R.styleable.EditTextView_android_textColor, textPaint.getColor()));
            ta.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most contentNumber long, so onDraw never has more
        // digits than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentNumber)});
        // The cursor and background are turned off because onDraw paints the boxes itself and does
        // not call super, so the field's own text and cursor never show.
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws so the new digit appears and the highlight moves to the following box.
                invalidate();
                if (s.length() == contentNumber && onInputListener != null) {
                    onInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        // Example: width 360px, 6 boxes and 36px spacing give (360 − 5 × 36) / 6 = 30px per box,
        // and box 2 starts at 2 × (30 + 36) = 132px.
        float boxWidth = (getWidth() - spaceSize * (contentNumber - 1)) / contentNumber;
        // Half the stroke width insets each rectangle so the border is not clipped at the view's
        // edges.
        float half = borderPaint.getStrokeWidth() / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the centre line
        // centres the glyphs vertically.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < contentNumber; i++) {
            float left = i * (boxWidth + spaceSize);
            // The box of the next digit to type is drawn in the focus colour.
            borderPaint.setColor(i == text.length() && isFocused() ? borderFocusColor : borderNormalColor);
            canvas.drawRoundRect(new RectF(left + half, half, left + boxWidth - half, getHeight() - half),
                    cornerSize, cornerSize, borderPaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
