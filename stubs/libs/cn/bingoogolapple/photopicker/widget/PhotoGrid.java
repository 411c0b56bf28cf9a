/*
 * Part of the stand-in for the BGAPhotoPicker library's nine-photo widgets: a ViewGroup that
 * lays its children out as square cells, three to a row.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

abstract class PhotoGrid extends ViewGroup {

    /**
     * Three columns and the 4dp gap set in the constructor are fixed here, while the library's
     * nine-photo widgets let the span count and item spacing be set.
     */
    static final int COLUMNS = 3;
    private final int gap;

    PhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    int cellSize() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, (width - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
                child.measure(spec, spec);
                count++;
            }
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + Math.max(0, rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + (index % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (index / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
