/*
 * Wraps the fragment_video layout for a SkillBoosterVideoFragment. It fills the title and
 * description card from a LocalSkillBooster or a VisualSkillBooster and exposes the player view.
 * It also turns the comprehension, slow-motion and full-screen controls into RxView click streams.
 * It emits clicks and changes widgets but keeps no playback state of its own. The comprehension
 * button starts hidden and appears only through showGoToComprehensionBtn. openComprehensionView
 * shows a loader, then swaps in the comprehension fragment one second later.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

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
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.domain.extensions.cancelHighlight
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension.SkillBoosterComprehensionFragment
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VideoView(private val fragmentSkillBooster: SkillBoosterVideoFragment) {

    /**
     * Inflated without a parent, so it is not in any hierarchy until the host places it.
     */
    val layout: View = View.inflate(fragmentSkillBooster.context, R.layout.fragment_video, null)
    /**
     * requireContext throws if the fragment is not attached when this object is built.
     */
    val context: Context = fragmentSkillBooster.requireContext()

    init {
        // Stays hidden until showGoToComprehensionBtn animates it in.
        layout.findViewById<Button>(R.id.video_button).visibility = View.GONE
    }

    fun getPlayerView() : PlayerView {
        return layout.findViewById(R.id.video_player)
    }

    /**
     * Both title pairs come from the entity and its video, but the description comes from
     * localSkillBooster.description, not from video.description.
     */
    fun populateVideoDescription(localSkillBooster: LocalSkillBooster){
        layout.findViewById<CardView>(R.id.videoBackground).show()
        layout.findViewById<TextView>(R.id.titleVideo).text = localSkillBooster.video.title
        layout.findViewById<TextView>(R.id.subTitleVideo).text = localSkillBooster.video.subtitle
        layout.findViewById<TextView>(R.id.titleExercise).text = localSkillBooster.title
        layout.findViewById<TextView>(R.id.subTitleExercise).text = localSkillBooster.subtitle
        layout.findViewById<FrameLayout>(R.id.video_iconContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)

        // The label is set even while the button is still hidden.
        layout.findViewById<Button>(R.id.video_button).text = SessionManager.strings.goToComprehension


        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).text = localSkillBooster.description
        // Runs after the text is replaced, so it acts on the new description.
        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).cancelHighlight()

    }

    /**
     * Fills the same widgets as populateVideoDescription, except that the description comes from
     * visualSkillBooster.video.description.
     */
    fun populateVideoDescriptionWithVisualData(visualSkillBooster: VisualSkillBooster){
        layout.findViewById<CardView>(R.id.videoBackground).show()
        layout.findViewById<TextView>(R.id.titleVideo).text = visualSkillBooster.video.title
        layout.findViewById<TextView>(R.id.subTitleVideo).text = visualSkillBooster.video.subtitle
        layout.findViewById<TextView>(R.id.titleExercise).text = visualSkillBooster.title
        layout.findViewById<TextView>(R.id.subTitleExercise).text = visualSkillBooster.subtitle
        layout.findViewById<FrameLayout>(R.id.video_iconContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)

        layout.findViewById<Button>(R.id.video_button).text = SessionManager.strings.goToComprehension

        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).text = visualSkillBooster.video.description
        layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).cancelHighlight()

    }

    /**
     * Each call returns a new stream tied to the button's click listener.
     */
    fun actionGoToComprehensionButton(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.video_button))

    fun openComprehensionView() {
        layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
        // After 1000 ms on the main looper, the transition runs only if the fragment is still
        // added and has a view, so leaving within that second skips it, although the loader has
        // already been shown.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (fragmentSkillBooster.isAdded && fragmentSkillBooster.view != null) {
                ExerciseFragmentTransitionHelper.openNewExerciseFragment(SkillBoosterComprehensionFragment())
            }
        }, 1000)
    }

    /**
     * viewLifecycleOwner throws if the fragment currently has no view.
     */
    fun getLifecycleOwner(): LifecycleOwner = fragmentSkillBooster.viewLifecycleOwner

    fun showGoToComprehensionBtn() {
        // Reveals the button that init set to GONE.
        Utils.animateViewVisibility(layout.findViewById<Button>(R.id.video_button), View.VISIBLE)
    }

    /**
     * The slow-motion control is the ImageView with id imageView, and its icon is swapped by
     * setSlowMotionActive and setSlowMotionInactive.
     */
    fun actionSlowMotion(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.imageView))
    fun actionFullScreen(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.fullScreen))

    fun startFullScreen() {
        // Starts the full-screen player with only a context, so no video source is passed from
        // here.
        ExoPlayerActivity.simpleStart(context)
    }

    fun setSlowMotionActive() {
        // Shows the active slow-motion icon; setSlowMotionInactive restores the turtle drawable.
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))
    }

    fun setSlowMotionInactive() {
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
    }
}
