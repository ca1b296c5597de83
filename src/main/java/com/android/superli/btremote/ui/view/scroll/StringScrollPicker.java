/*
 * A picker that draws a list of strings centred across its width. The row nearest the middle is
 * larger and black, and the other rows are smaller and grey.
 */
package com.android.superli.btremote.ui.view.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class StringScrollPicker extends ScrollPickerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so the count is 0 until setData is called. The given list is kept by
     * reference.
     */
    private List<String> data = new ArrayList<>();

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected int getItemCount() {
        return data.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int position, float centerY, float distance) {
        // Under half a row from the middle means no other row is closer.
        boolean selected = distance < 0.5f;
        paint.setTextSize(itemHeight * (selected ? 0.5f : 0.4f));
        paint.setColor(selected ? Color.BLACK : Color.GRAY);
        // Subtracting half of ascent plus descent (ascent is negative) centres the glyphs
        // vertically on centerY.
        canvas.drawText(data.get(position), getWidth() / 2f, centerY - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
