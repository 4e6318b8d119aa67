/*
 * Shows a video in a bottom sheet with a YouTube player, a localized title and close label, and
 * the video's description. receiveData must be called before the dialog is set up, because
 * setupDialog reads localVideoData once; otherwise an empty Video() is used. setupDialog builds
 * the sheet, expands it and starts the player, whose onReady handler cues the video from the start
 * and pauses it. The player is released on each way out: hiding the sheet, tapping close, or
 * cancelling.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.domain.models.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class VideoBoosterDialog : BottomSheetDialogFragment() {


    var youTubePlayerView: YouTubePlayerView? = null
    private var localVideoData: Video = Video()

    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        // Dragging the sheet to hidden ends the dialog the same way the close label does.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                youTubePlayerView!!.release()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the dialog exists, so its window can be given the sheet's open and close
        // animation.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    fun receiveData(videoData: Video) {
        this.localVideoData = videoData
    }


    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_video_booster, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container inside a CoordinatorLayout, whose
        // layout params carry the BottomSheetBehavior.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            // Starting expanded shows the whole sheet instead of a partly open one.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val videoTitle = contentView.findViewById<TextView>(R.id.videoDialog_title)
        videoTitle.text = SessionManager.strings.video

        val videoClose = contentView.findViewById<TextView>(R.id.videoDialog_close)
        videoClose.text = SessionManager.strings.close
        videoClose.setOnClickListener {
            youTubePlayerView!!.release()
            dismiss()
        }

        val videoDescription = contentView.findViewById<TextView>(R.id.videoDialog_description)
        videoDescription.text = localVideoData.description

        youTubePlayerView = contentView.findViewById(R.id.videoDialog_youtube)
        youTubePlayerView!!.playerUIController.showYouTubeButton(false)
        youTubePlayerView!!.playerUIController.showFullscreenButton(false)
        youTubePlayerView!!.playerUIController.showBufferingProgress(true)

        // The player needs the bare video id, so it is taken out of the stored URL.
        val videoId = Utils.extractYoutubeVideoId(localVideoData.url)

        youTubePlayerView!!.initialize({ youTubePlayer ->
            youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    // Loading at 0 seconds and pausing right away leaves the video ready at its
                    // start without autoplay.
                    loadVideo(youTubePlayer, videoId)
                    youTubePlayer.pause()
                }
            })
        }, true)
    }

    internal fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        youTubePlayer.loadVideo(videoId, 0f)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap cancels without passing through the callback or the close
        // label, so the player is released here too.
        youTubePlayerView!!.release()
    }

}
