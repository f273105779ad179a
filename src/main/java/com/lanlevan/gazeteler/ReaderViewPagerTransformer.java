package com.lanlevan.gazeteler;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animation of the front-page pager. FLOW turns each page about its vertical axis as it
 * scrolls, by up to 30 degrees one page away from the centre.
 */
public class ReaderViewPagerTransformer implements ViewPager.PageTransformer {

    public enum TransformType {
        FLOW
    }

    private final TransformType transformType;

    public ReaderViewPagerTransformer(TransformType transformType) {
        this.transformType = transformType;
    }

    @Override
    public void transformPage(View page, float position) {
        if (transformType == TransformType.FLOW) {
            page.setRotationY(position * -30f);
        }
    }
}
