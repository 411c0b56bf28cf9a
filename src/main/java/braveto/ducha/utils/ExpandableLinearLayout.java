/*
 * Wraps a LinearLayout with a show and hide state: collapse hides it with GONE, and toggle
 * switches between that and VISIBLE while keeping the expanded flag in step.
 */
package braveto.ducha.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可折叠的LinearLayout：展开时显示，折叠时隐藏；默认展开
 */
public class ExpandableLinearLayout extends LinearLayout {
    /**
     * Only collapse and toggle update this flag; a setVisibility call made from outside leaves it
     * stale.
     */
    private boolean expanded = true;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expanded = true;
            setVisibility(VISIBLE);
        }
    }
}
