/*
 * Stand-in for youth banner 2.x (ZoomOutPageTransformer): pages shrink towards minScale and fade
 * towards minAlpha as they move away from the centre.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private final float minScale;
    private final float minAlpha;

    public ZoomOutPageTransformer(float minScale, float minAlpha) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = Math.max(minScale, 1 - distance);
        float fraction = minScale >= 1 ? 1 : (scale - minScale) / (1 - minScale);
        // keep the shrunk page next to its neighbour instead of leaving a gap
        float gap = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? gap : -gap);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(minAlpha + fraction * (1 - minAlpha));
    }
}
