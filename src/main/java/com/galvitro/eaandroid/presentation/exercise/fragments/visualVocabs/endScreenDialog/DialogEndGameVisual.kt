/*
 * Shows the end-of-game result sheet for the visual vocabulary game. The caller sets the level,
 * the score text and the result subject, then shows the dialog. setupDialog inflates the layout,
 * wires the three buttons, fills their labels and writes the score lines, and onActivityCreated
 * then stretches the window with a transparent background. Go-to-level and quit report integers
 * through the subject, while replay restarts the splash activity directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.endScreenDialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity

import io.reactivex.subjects.PublishSubject

/**
 * Dialog end screen
 */
class DialogEndGameVisual : DialogFragment() {

    /**
     * Receives 0 for go-to-level and 3 for quit; it must be assigned before either button is
     * tapped, since reading an unset lateinit throws.
     */
    lateinit var finishDialogPublishSubject: PublishSubject<Int>
    /**
     * Read while setupDialog builds the content, so it must be set before the dialog is shown; it
     * also selects the maximum score shown.
     */
    var currentLevelWithNoUpdate: String = ""
    var scoreText: String = ""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        val activity = this.activity!!
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Pins the window to the bottom at full width and height; the transparent background
        // leaves only the inflated layout visible.
        dialog!!.window!!
                .setGravity(Gravity.BOTTOM)

        dialog!!.window!!
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog!!.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)


        val contentView = View.inflate(context, R.layout.dialog_word_game_finish, null)
        dialog.setContentView(contentView)

        buttonsClickListener(contentView)
        populateTextButtons(contentView)
        showScore(contentView)
    }

    private fun populateTextButtons(viewContent: View) {
        viewContent.findViewById<Button>(R.id.finishDialog_goToLevel_button).apply {
            text = if (currentLevelWithNoUpdate == "basic" ) SessionManager.strings.goToLevel_2 else if (currentLevelWithNoUpdate == "advanced") SessionManager.strings.goToFull else SessionManager.strings.review_vocabulary//if level is basic or advanced they get a go to level message, otherwise they get review_vocabulary message
        }
        viewContent.findViewById<Button>(R.id.finishDialog_replay_button).apply {
            text = SessionManager.strings.replay
        }
        viewContent.findViewById<Button>(R.id.finishDialog_quit_button).apply {
            text = SessionManager.strings.leave_game_zone
        }

    }

    private fun buttonsClickListener(viewContent: View) {
        viewContent.findViewById<Button>(R.id.finishDialog_goToLevel_button)?.setClickListenerWithDelay {
            finishDialogPublishSubject.onNext(0)
            dismiss()
        }
        viewContent.findViewById<Button>(R.id.finishDialog_replay_button)?.setClickListenerWithDelay {
            // Replay opens the splash screen, then finishes the hosting activity, instead of
            // reporting through the subject.
            GameZoneSplashActivity.start(activity!!)
            activity!!.finish()
            dismiss()
        }
        viewContent.findViewById<Button>(R.id.finishDialog_quit_button)?.setClickListenerWithDelay {
            // Quit only emits 3 and does not call dismiss here, so the score reset in dismiss does
            // not run from this button.
            finishDialogPublishSubject.onNext(3)
        }
    }

    /**
     * Example: scoreText "7" with a level maximum of 10 gives "7/10 points" and a total of "7
     * points"; the game label is always "1/1".
     */
    fun showScore(layout: View){
        layout.findViewById<TextView>(R.id.gameNumber).setText(SessionManager.strings.game + " 1/1:")
        layout.findViewById<TextView>(R.id.gamePoints).setText(scoreText + "/" + SessionManager.videoVocabSession.videoVocab.getMaxScoreByLevel(currentLevelWithNoUpdate) + " points")
        layout.findViewById<TextView>(R.id.totalTitle).setText(SessionManager.strings.total + ":")
        layout.findViewById<TextView>(R.id.totalPoints).setText(scoreText + " points")
    }

    /**
     * Both go-to-level and replay call this, so each resets the session score after closing.
     */
    override fun dismiss() {
        super.dismiss()

        SessionManager.totalGamesScore = 0//reset the points for the next games (so it starts 0)
    }

}
