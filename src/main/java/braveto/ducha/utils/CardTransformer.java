/*
 * Sets each ViewPager page's scale from its distance to the centre, so the centred page is drawn
 * 1.2 times larger than its neighbours.
 */
package braveto.ducha.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 控制ViewPager的缩放效果
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1f;

    @Override
    public void transformPage(View view, float position) {
        // Example: position 0 gives a scale of 1.2, ±0.5 gives 1.1, and ±1 gives 1.0. Pages on the
        // right are moved 2×scale pixels to the left and pages on the left the same distance to
        // the right. Pages outside this range only get their scale reset; their translation keeps
        // its last value.
        if (position >= -1 && position <= 1) {
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);

        } else {
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }
}
