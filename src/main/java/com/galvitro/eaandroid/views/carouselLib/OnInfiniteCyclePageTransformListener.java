/*
 * Declares two callbacks that each receive a page View and its float position.
 */
package com.galvitro.eaandroid.views.carouselLib;

import android.view.View;

public interface OnInfiniteCyclePageTransformListener {
    void onPreTransform(final View page, final float position);
    void onPostTransform(final View page, final float position);
}
