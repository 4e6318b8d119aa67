/*
 * Builds and drives the video step of a video booster exercise for its host fragment. It inflates
 * a layout, fills in the title, subtitle and description, and sets up a YouTube player. Once that
 * player is ready it loads the given video, and each playback second is written into shared fields
 * on YtubeActivity. Call initVideoPlayer before clearYoutubePlayer, because the forced unwrap
 * there throws while the player view is still null. Button clicks are exposed as Rx observables
 * for the host to subscribe to, and this class starts the full-screen and comprehension screens.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer.YtubeActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.VideoBoosterComprehensionFragment
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

import io.reactivex.Observable

@SuppressLint("StaticFieldLeak")
class VideoView(
    private val fragmentVideoBooster: VideoBoosterVideoFragment
) {
    /**
     * The layout is inflated with no parent, so the host must attach it itself. Every findViewById
     * on layout searches only this tree.
     */
    val layout: View = View.inflate(
        fragmentVideoBooster.context, R.layout.fragment_youtube_player, null
     )
    fun getPlayerView(): PlayerView = layout.findViewById(R.id.video_exoPlayer)

    private var youTubePlayerView: YouTubePlayerView? = null
    /**
     * This is set inside the initialize callback and stays null until then, so resumeYoutubePlayer
     * does nothing before the player exists.
     */
    var myYoutubePlayer: YouTubePlayer? = null
    /**
     * requireContext throws if the fragment is not attached when this object is constructed.
     */
    val context: Context = fragmentVideoBooster.requireContext()

    fun clearYoutubePlayer(){
        youTubePlayerView!!.release()
    }

    fun initVideoPlayer(videoId:String) {
        // The lookup searches the whole activity, not layout, so it finds the view only after
        // layout has been attached to the activity's hierarchy.
        youTubePlayerView  = fragmentVideoBooster.requireActivity().findViewById(R.id.youtube_player_view)
        youTubePlayerView!!.playerUIController.showYouTubeButton(false)
        youTubePlayerView!!.playerUIController.showBufferingProgress(true)
        youTubePlayerView!!.playerUIController.showFullscreenButton(false)
        // Registering the view as an observer lets it receive the fragment's lifecycle events.
        fragmentVideoBooster.lifecycle.addObserver(youTubePlayerView!!)
        // The lambda runs once the player has been created. It keeps the player for
        // resumeYoutubePlayer and attaches the listener that loads the video.
        youTubePlayerView!!.initialize({ youTubePlayer ->
            myYoutubePlayer = youTubePlayer
            youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    loadVideo(youTubePlayer, videoId)
                }
                override fun onCurrentSecond(second: Float) {
                    super.onCurrentSecond(second)
                    // Remember the position so the full-screen player can continue from it
                    YtubeActivity.videoTimestamp = second
                }
            })
        }, true)
    }

    fun resumeYoutubePlayer(){
        // The position is read back from the shared timestamp that onCurrentSecond keeps updating.
        // For example, a stored 42.5 restarts playback at 42.5 seconds.
        myYoutubePlayer?.seekTo(YtubeActivity.videoTimestamp)
        myYoutubePlayer?.play()
    }

    fun setVisibilityExoPlayer(status: Boolean) {
        if (status) {layout.findViewById<PlayerView>(R.id.video_exoPlayer).show() } else { layout.findViewById<PlayerView>(R.id.video_exoPlayer).invisible() }
    }
    fun setVisibilityYoutubePlayer(status: Boolean) {
        if (status) {layout.findViewById<YouTubePlayerView>(R.id.youtube_player_view).show()} else { layout.findViewById<YouTubePlayerView>(R.id.youtube_player_view).invisible() }
    }

    fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        // The video id is stored on YtubeActivity before playback so that it is shared with that
        // activity.
        YtubeActivity.videoLink = videoId
        // Both branches start at 0 seconds and then pause. When the fragment is RESUMED the video
        // is loaded; otherwise it is only cued.
        if(fragmentVideoBooster.lifecycle.currentState==Lifecycle.State.RESUMED){
            youTubePlayer.loadVideo(videoId, 0f)
            youTubePlayer.pause()
        }else{
            youTubePlayer.cueVideo(videoId, 0f)
            youTubePlayer.pause()
        }
    }

    fun populateVideoDescription(videoBooster: LocalVideoBooster) {
        layout.findViewById<TextView>(R.id.titleVideo).text = videoBooster.video.title
        layout.findViewById<TextView>(R.id.subTitleVideo).text = videoBooster.video.subtitle
        layout.findViewById<FrameLayout>(R.id.video_iconContainer).background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
         // The description is filled last, and determineLinguaType picks which of its two views
         // receives it.
         determineLinguaType(videoBooster)
    }

    fun determineLinguaType(videoBooster: LocalVideoBooster) {
        // Each branch shows one description view and hides the other. Chinese sessions get the
        // pinyin list; all others get plain text with a translation lookup.
        if(SessionManager.isLinguaChinese()){
            layout.findViewById<RecyclerView>(R.id.tvVideoDescriptionZh).show()
            layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).hide()
            layout.findViewById<RecyclerView>(R.id.tvVideoDescriptionZh).initPinyin(context,videoBooster.description)
        }else{
            layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).show()
            layout.findViewById<RecyclerView>(R.id.tvVideoDescriptionZh).hide()
            // toString turns the description into the text for this view, while the pinyin branch
            // passes the description itself to initPinyin.
            layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).text = videoBooster.description.toString()
            layout.findViewById<GetWordTextViewCustom>(R.id.tvVideoDescription).getTranslationFromApi(context)
        }
    }

    /**
     * Each click on the button emits one item. Nothing happens until the host subscribes.
     */
    fun actionGoToComprehensionButton(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.video_button))

    /**
     * Clicks on the full-screen icon are exposed the same way. The host chooses which full-screen
     * player to start.
     */
    fun actionFullScreenButton(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.enterFullScreen))

    fun openComprehensionView() {
        // Waits 1000 ms on the main thread before opening the comprehension screen. The posted
        // action does nothing if the fragment or its view is gone by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (fragmentVideoBooster.isAdded && fragmentVideoBooster.view != null) {
                ExerciseFragmentTransitionHelper.openNewExerciseFragment(VideoBoosterComprehensionFragment())
            }
        }, 1000)
    }
    fun startYtubeFullScreen(){
        // The full-screen activity is started with this view's context.
        YtubeActivity.simpleStart(context)
    }
    fun startExoPlayerFullScreen(){
        ExoPlayerActivity.simpleStart(context)
    }

    fun translateInterface(){
        // The button label comes from the session's string set, so call this again after that set
        // changes.
        layout.findViewById<Button>(R.id.video_button).text = SessionManager.strings.goToComprehension
    }
}
