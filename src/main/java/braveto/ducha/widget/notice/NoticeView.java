/*
 * A ViewFlipper that rotates notice rows every 3000 ms. setAdapter replaces all children with the
 * adapter's rows, and start() begins the flipping.
 */
package braveto.ducha.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 首页滚动公告：逐条轮播适配器给出的公告
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(NoticeAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }

    public void start() {
        startFlipping();
    }
}
