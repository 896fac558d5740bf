/*
 * Moves the fragment's submit layout by setting its bottom margin to each animated value. The
 * animator must produce Integer values and the layout's params must be MarginLayoutParams, or the
 * casts fail.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class SubmitAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final WHTSocialWeatherFragment fragment;

    SubmitAnimationListener(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)fragment.submitLayout.getLayoutParams();
        params.bottomMargin = (Integer)animation.getAnimatedValue();
        fragment.submitLayout.setLayoutParams(params);
    }
}
