/*
 * Animates a ProgressBar from one value to another by writing an interpolated progress on each
 * animation frame, using the duration and interpolator set on the inherited Animation.
 */
package com.galvitro.eaandroid.presentation._common.animations

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
    progressBarParam: ProgressBar,
    fromParam: Float,
    toParam: Float
) : Animation() {

    private var progressBar: ProgressBar = progressBarParam
    private var from: Float = fromParam
    private var to: Float = toParam

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        super.applyTransformation(interpolatedTime, transformation)
        // Linear blend between the two ends, e.g. from 0 to 100 at interpolatedTime 0.25 gives 25,
        // which toInt then truncates.
        val value = from + (to - from) * interpolatedTime
        progressBar.progress = value.toInt()
    }
}
