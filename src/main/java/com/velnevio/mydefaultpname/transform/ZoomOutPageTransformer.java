/*
 * ViewPager page transformer that shrinks pages, dims them and pulls them inward as they slide
 * away from the centre. Position 0 is the centred page, and -1 or 1 is a page one full width to
 * the side.
 */
package com.velnevio.mydefaultpname.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85F;

    @Override
    public final void transformPage(View panel, float position) {
        int pageWidth = panel.getWidth();
        int pageHeight = panel.getHeight();

        // Pages more than one width away are hidden; their scale and translation keep their last
        // values.
        if (position < -1.0F || position > 1.0F) {
            panel.setAlpha(0.0F);
        } else {
            // Example: a 1000×1600 page at position -0.1 gets scale 0.9, margins 80 and 50,
            // translationX 10 and alpha about 0.667. From |position| 0.15 onward, scale stays at
            // 0.85 and alpha at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1.0F - Math.abs(position));
            float vertMargin = pageHeight * (1.0F - scaleFactor) / 2.0F;
            float horzMargin = pageWidth * (1.0F - scaleFactor) / 2.0F;
            if (position < 0.0F) {
                panel.setTranslationX(horzMargin - vertMargin / 2.0F);
            } else {
                panel.setTranslationX(-horzMargin + vertMargin / 2.0F);
            }
            panel.setScaleX(scaleFactor);
            panel.setScaleY(scaleFactor);
            panel.setAlpha(((scaleFactor - MIN_SCALE) / (1.0F - MIN_SCALE)) * 0.5F + 0.5F);
        }
    }
}
