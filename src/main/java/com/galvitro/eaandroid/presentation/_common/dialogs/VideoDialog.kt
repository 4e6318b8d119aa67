/*
 * Shows a full-width, vertically centered video dialog that plays videoUrl through a
 * NewMediaPlayer, with replay, close and slow-motion buttons. videoUrl must be set before the
 * dialog is shown, because setupDialog reads it once to start playback. The player field is shared
 * by setupDialog, the close button and onDestroyView. Whichever path ends the dialog first
 * releases the player and clears the field, so the other path finds null and does not release it
 * again.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

class VideoDialog : AppCompatDialogFragment() {

    /**
     * Read only once, in setupDialog; changing it afterwards does not affect a player that is
     * already running.
     */
    var videoUrl: String = ""
    /**
     * Holds the state the slow button last switched to, starting as off.
     */
    private var slowMotionEnabled: Boolean = false
    private var player: NewMediaPlayer? = null

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window animation is set here, once the dialog exists; the !! operators throw if
        // there is no dialog or window.
        dialog!!.window!!.attributes.windowAnimations =
            R.style.BottomSheetDialogThemeAnimation //style id
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The style argument is ignored and MenuDialog is always used.
        super.setupDialog(dialog, R.style.MenuDialog)

        val contentView =
            View.inflate(context, R.layout.dialog_video_fullscreen, null)
        dialog.setContentView(contentView)

        with(dialog.window) {
            this?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this?.setGravity(Gravity.CENTER)
            this?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val media = NewMediaPlayer(requireContext())
        player = media
        media.initPlayer(contentView.findViewById(R.id.video_player), videoUrl)
        media.start()

        contentView.findViewById<ImageView>(R.id.replayImg).setClickListenerWithDelay {
            // Replay goes through the PlayerView's attached player rather than the media field,
            // seeking to position 0 and resuming playback.
            contentView.findViewById<PlayerView>(R.id.video_player).player?.seekTo(0)
            contentView.findViewById<PlayerView>(R.id.video_player).player?.playWhenReady = true
        }

        contentView.findViewById<ImageView>(R.id.closeImg).setClickListenerWithDelay {
            // Clearing player after release means onDestroyView finds null and does not release
            // this player a second time.
            media.release()
            player = null
            dialog.dismiss()
        }

        contentView.findViewById<ImageView>(R.id.slowImg).setClickListenerWithDelay {

            // handleSlowMotion receives the value from before the toggle: on the first tap it gets
            // false, then the flag becomes true and the button is tinted blue_sky.
            media.handleSlowMotion(slowMotionEnabled)
            if (slowMotionEnabled){
                contentView.findViewById<ImageView>(R.id.slowImg).backgroundTintList = ContextCompat.getColorStateList(contentView.context, R.color.gray_filter)
                slowMotionEnabled = false
            } else {
                contentView.findViewById<ImageView>(R.id.slowImg).backgroundTintList = ContextCompat.getColorStateList(contentView.context, R.color.blue_sky)
                slowMotionEnabled = true
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
