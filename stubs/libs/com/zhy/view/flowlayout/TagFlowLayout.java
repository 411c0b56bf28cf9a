/*
 * Stand-in for the flowlayout library's TagFlowLayout, written from the app's callers: a
 * FlowLayout filled from a TagAdapter whose tags toggle their selection when tapped.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * Tapping a tag flips its entry in a set ordered by position, then calls the tag-click listener
 * and passes the select listener a fresh copy of that set; setAdapter rebuilds every tag and
 * clears the selection, and there is no limit on how many tags can be selected.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> selected = new TreeSet<>();
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            @SuppressWarnings("unchecked")
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(false);
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tag, position);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    private void toggle(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
        } else {
            selected.add(position);
            tag.setSelected(true);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tag, position, this);
        }
        if (selectListener != null) {
            selectListener.onSelected(new TreeSet<>(selected));
        }
    }
}
