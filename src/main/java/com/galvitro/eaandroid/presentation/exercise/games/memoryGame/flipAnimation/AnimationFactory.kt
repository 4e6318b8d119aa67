/*
 * Flips a ViewAnimator to its next child like a card. The outgoing child turns from 0 to plus or
 * minus 90 degrees about its vertical centre line while speeding up. The incoming child then turns
 * from the opposite 90 degrees back to 0 while slowing down. The in-animation is delayed by one
 * duration, so the two halves play back to back.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame.flipAnimation

import android.graphics.Camera
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ViewAnimator

/**
 * Turns a ViewAnimator over like a card: the shown child rotates away around the vertical axis
 * and the next child rotates in.
 */
object AnimationFactory {

    private const val FLIP_DURATION = 300L

    enum class FlipDirection {
        LEFT_RIGHT, RIGHT_LEFT;

        /**
         * This sign mirrors both rotations: LEFT_RIGHT gives +1 and RIGHT_LEFT gives -1.
         */
        val sign: Float
            get() = if (this == LEFT_RIGHT) 1f else -1f
    }

    fun flipTransition(viewAnimator: ViewAnimator, dir: FlipDirection) {
        // With fewer than two children there is no other child to flip to, so nothing is changed.
        if (viewAnimator.childCount < 2) return
        val outAnimation = FlipAnimation(0f, 90f * dir.sign).apply {
            duration = FLIP_DURATION
            interpolator = AccelerateInterpolator()
        }
        val inAnimation = FlipAnimation(-90f * dir.sign, 0f).apply {
            duration = FLIP_DURATION
            startOffset = FLIP_DURATION
            interpolator = DecelerateInterpolator()
        }
        viewAnimator.outAnimation = outAnimation
        viewAnimator.inAnimation = inAnimation
        // The index wraps around: with three children and index 2 showing, the next one is (2+1)%3
        // = 0. Setting displayedChild runs the two animations set just above.
        viewAnimator.displayedChild = (viewAnimator.displayedChild + 1) % viewAnimator.childCount
    }

    private class FlipAnimation(private val fromDegrees: Float, private val toDegrees: Float) : Animation() {
        private val camera = Camera()
        private var centerX = 0f
        private var centerY = 0f

        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            // The pivot is the view's own centre, taken from the size passed in when the animation
            // is initialized.
            centerX = width / 2f
            centerY = height / 2f
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
            val matrix = t.matrix
            // save and restore keep rotations from piling up across frames, so each frame starts
            // from an unrotated camera.
            camera.save()
            camera.rotateY(degrees)
            camera.getMatrix(matrix)
            camera.restore()
            // Moving the pivot to the origin before the rotation and back after it makes the view
            // turn about its centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY)
            matrix.postTranslate(centerX, centerY)
        }
    }
}
