/*
 * Wraps the video layout for the bonus step of a visual skill booster. It fills the tip and
 * exercise texts from a VisualSkillBooster and exposes the action button and the two player icons
 * as Rx click Observables. It also opens the next screens. The action button is hidden when the
 * view is built and only fades in two seconds after showActionBtn, so actionGoToNextScreen cannot
 * fire before then. The slow-motion icon is switched between two drawables by setSlowMotionActive
 * and setSlowMotionInactive.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.domain.extensions.cancelHighlight
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations.VisualCongratulationsActivity
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VisualBonusView(private val fragment: VisualBonusFragment) {

    /**
     * Inflated with no parent, so the holder of this view must attach it.
     */
    val layout = View.inflate(fragment.context, R.layout.fragment_video, null)

    /**
     * requireContext throws if the fragment is not attached, so this view must be built while it
     * is.
     */
    val context = fragment.requireContext()

    init {
        // Stays hidden until showActionBtn reveals it.
        layout.findViewById<Button>(R.id.video_button).visibility = View.GONE
    }

    fun getPlayerView(): PlayerView = layout.findViewById(R.id.video_player)

    fun populateVideoDescriptionWithVisualData(visualSkillBooster: VisualSkillBooster) {
        val backGroundFrame = layout.findViewById<CardView>(R.id.videoBackground)
        backGroundFrame.show()
        layout.findViewById<TextView>(R.id.titleVideo).text = visualSkillBooster.tips.title
        layout.findViewById<TextView>(R.id.subTitleVideo).text = visualSkillBooster.tips.subtitle
        layout.findViewById<TextView>(R.id.titleExercise).text = visualSkillBooster.title
        layout.findViewById<TextView>(R.id.subTitleExercise).text = visualSkillBooster.subtitle
        layout.findViewById<FrameLayout>(R.id.video_iconContainer).background =
            ContextCompat.getDrawable(context, R.drawable.bonus_and_conseils)
        // Only the label is set here; visibility is still controlled by showActionBtn.
        layout.findViewById<Button>(R.id.video_button).text = "La fin de l'activité"
        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).text =
            visualSkillBooster.tips.description
        // Called after the new text is set, so the description shows without highlighting.
        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).cancelHighlight()
    }

    /**
     * Emits on each click of the action button, which can only be tapped once showActionBtn has
     * made it visible.
     */
    fun actionGoToNextScreen(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.video_button))

    fun openActivity() {
        // The host activity is finished before the congratulations screen starts, so going back
        // does not return to the bonus step.
        fragment.activity?.finish()
        VisualCongratulationsActivity.start(context)
    }


    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun showActionBtn() {
        // Runs on the main thread 2000 ms after the call, so the button appears two seconds late.
        Handler(Looper.getMainLooper()).postDelayed({
            Utils.animateViewVisibility(layout.findViewById<Button>(R.id.video_button), View.VISIBLE)
        }, 2000)
    }

    /**
     * This icon is the slow-motion toggle whose drawable the two methods below swap.
     */
    fun actionSlowMotion(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.imageView))

    fun actionFullScreen(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.fullScreen))

    fun startFullScreen() {
        ExoPlayerActivity.simpleStart(
            context
        )
    }

    fun setSlowMotionActive() {
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.slow_motion_active
            )
        )
    }

    fun setSlowMotionInactive() {
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.turtle
            )
        )
    }


}
