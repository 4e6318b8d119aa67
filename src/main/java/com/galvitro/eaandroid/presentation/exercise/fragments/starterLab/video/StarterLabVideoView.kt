/*
 * Wraps the inflated video-booster layout for StarterLabBoosterVideoFragment: it fills in the
 * text, swaps icons and exposes button, full-screen and slow-motion clicks as RxView observables
 * for a caller to subscribe to. The go-to button starts hidden and is only revealed through
 * showGoToComprehensionBtn. openComprehensionView pauses and stops the given player, then waits
 * 1000 ms on the main looper before opening the vocabulary fragment. The fragment it is built from
 * supplies the context and the view lifecycle owner, so both depend on that fragment's current
 * state.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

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
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary.StarterLabVocabularyFragment
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class StarterLabVideoView ( private val fragment: StarterLabBoosterVideoFragment){

	/**
	 * Inflated with no parent, so whoever uses this view must attach it. Every findViewById below
	 * searches this one tree.
	 */
	val layout: View = View.inflate( fragment.context, R.layout.fragment_video, null )
	/**
	 * requireContext throws IllegalStateException if the fragment is not attached, so this object
	 * can only be built while the fragment has a context.
	 */
	val context: Context = fragment.requireContext()

	init {
		 // The property initializers above run first, so the layout already exists here. The
		 // button stays GONE until showGoToComprehensionBtn animates it in.
		 layout.findViewById<Button>( R.id.video_button).visibility = View.GONE
	}

	fun getPlayerView(): PlayerView = layout.findViewById( R.id.video_player )

	fun populateVideoDescription( video: Video , title: String, subTitle: String )
	{
		layout.findViewById<CardView>( R.id.videoBackground ).show()

		layout.findViewById<TextView>( R.id.titleVideo ).text = video.title
		layout.findViewById<TextView>( R.id.subTitleVideo ).text = video.subtitle

		layout.findViewById<TextView>( R.id.titleExercise ).text = title
		layout.findViewById<TextView>( R.id.subTitleExercise ).text = subTitle

		layout.findViewById<FrameLayout>( R.id.video_iconContainer )
				.background = ContextCompat.getDrawable( context, R.drawable.starter_unlocked_orange_circle )

		// The button label comes from the session's interface strings, not from the video.
		layout.findViewById<Button>( R.id.video_button ).text = SessionManager.strings.go_to_vocabulary

		layout.findViewById<GetWordTextViewCustom>( R.id.tvVideoDescription ).text  = video.description
	}

	/**
	 * Emits once per tap. RxBinding puts a click listener on the button, so a later subscription
	 * replaces an earlier one's listener.
	 */
	fun actionGoToComprehensionButton(): Observable<Any> =
			RxView.clicks(layout.findViewById<Button>( R.id.video_button ) )

	fun openComprehensionView( newMediaPlayer: NewMediaPlayer ) {
		// Pausing and then stopping leaves the player idle before the delayed screen change.
		newMediaPlayer.pause()
		newMediaPlayer.stop()
		// Give the player a second to release before switching to the vocabulary screen
		Handler( Looper.getMainLooper() ).postDelayed( {
			// The delayed callback is never cancelled, so by the time it runs the fragment may be
			// detached or its view destroyed. In that case the transition is skipped.
			if ( fragment.isAdded && fragment.view != null ) {
				ExerciseFragmentTransitionHelper.openNewExerciseFragment( StarterLabVocabularyFragment() )
			}
		}, 1000 )
	}

	/**
	 * Read fresh on each access. Fragment.getViewLifecycleOwner throws if the fragment's view does
	 * not exist yet or has been destroyed.
	 */
	val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

	fun showGoToComprehensionBtn()
	{
		layout.findViewById<Button>( R.id.video_button ).let{
			// Visibility changes through the shared Utils animation rather than by setting it
			// directly.
			Utils.animateViewVisibility( it, View.VISIBLE )
		}
	}

	fun actionFullScreen(): Observable<Any> =
			RxView.clicks( layout.findViewById<ImageView>( R.id.fullScreen ) )

	/**
	 * The player activity is started from the fragment's context; this view passes it no video
	 * data.
	 */
	fun startFullScreen() {
		ExoPlayerActivity.simpleStart( context )
	}
	fun actionSlowMotion(): Observable<Any> =
			RxView.clicks( layout.findViewById<ImageView>( R.id.imageView ) )

	/**
	 * This changes the same ImageView that actionSlowMotion listens to. The caller keeps track of
	 * whether slow motion is on and picks this or setSlowMotionInactive.
	 */
	fun setSlowMotionActive() {
		layout.findViewById<ImageView>( R.id.imageView )
				.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))
	}

	fun setSlowMotionInactive() {
		layout.findViewById<ImageView>( R.id.imageView )
				.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
	}

}
