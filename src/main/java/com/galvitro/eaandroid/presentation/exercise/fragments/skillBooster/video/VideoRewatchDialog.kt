/*
 * Shows a bottom sheet that plays one video with player controls and a close label. A caller must
 * choose the source with one of the receiveData overloads before the sheet is built, because
 * setupDialog reads videoUrl once when it creates the player. The NewMediaPlayer is created in
 * setupDialog. It is released on a close click, on cancel, when the sheet is dragged to hidden,
 * and when the view is destroyed.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.ui.PlayerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoRewatchDialog : BottomSheetDialogFragment() {
    /**
     * Holds the entity given to the first receiveData overload and is read only inside that
     * method.
     */
    private var localVideoData: LocalSkillBooster? = null
    /**
     * Assigned in setupDialog, which is why onDestroyView checks isInitialized before releasing
     * it.
     */
    lateinit var newMediaPlayer: NewMediaPlayer

    /**
     * Source handed to the player; it stays empty if neither receiveData overload runs first.
     */
    private var videoUrl = ""
    private var description = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun receiveData(videoData: LocalSkillBooster, ctx: Context) {
        localVideoData = videoData
        videoUrl = localVideoData!!.video.url
        description = localVideoData!!.video.description
        // Without an app-level network connection, the remote URL is replaced by a local file path
        // built from the entity and the "sb" argument.
        if (!Utils.isNetworkConnectedAppLevel()) videoUrl = FileUtil.getLocalVideoPath(ctx, videoData, "sb")
    }

    /**
     * Leaving out description gives the empty default, but an explicit null fails the !! on the
     * next line.
     */
    fun receiveData(url: String, description: String? = "") {
        this.videoUrl = url
        this.description = description!!
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val walkthroughView = View.inflate(context, R.layout.dialog_video, null)
        dialog.setContentView(walkthroughView)

        // The inflated view's parent is the sheet container inside a CoordinatorLayout, and its
        // layout params carry the BottomSheetBehavior.
        val params = (walkthroughView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        walkthroughView.findViewById<TextView>(R.id.videoDialog_title).text = SessionManager.strings.video
        walkthroughView.findViewById<TextView>(R.id.videoDialog_close).text = SessionManager.strings.close

        newMediaPlayer = NewMediaPlayer(requireContext())
        // Takes videoUrl as it is at this moment, so later receiveData calls do not change this
        // player.
        newMediaPlayer.initPlayerWithController(walkthroughView.findViewById<PlayerView>(R.id.videoDialog_player), videoUrl)

        (walkthroughView.findViewById<View>(R.id.videoDialog_close) as TextView).setClickListenerWithDelay {
            newMediaPlayer.release()
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        newMediaPlayer.release()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        if (::newMediaPlayer.isInitialized) newMediaPlayer.release()
        super.onDestroyView()
    }

    /**
     * Only STATE_HIDDEN is handled: dragging the sheet away releases the player and dismisses,
     * like the close label does.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        newMediaPlayer.release()
                        dismiss()
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
}
