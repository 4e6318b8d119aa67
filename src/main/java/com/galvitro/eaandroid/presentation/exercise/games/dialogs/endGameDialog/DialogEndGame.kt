/*
 * Shows the end-of-game panel, filled with score text and button labels taken from SessionManager.
 * The layout is inflated in setupDialog, which wires the buttons, sets their labels and writes the
 * score lines. The go-to-level and quit buttons do not act themselves; they report the choice
 * through finishDialogPublishSubject, which the host must assign before either is pressed. Replay
 * restarts the splash activity instead, and every dismiss clears the running total score.
 */
package com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import io.reactivex.subjects.PublishSubject

class DialogEndGame : DialogFragment() {

    /**
     * Emits 0 for go-to-level and 3 for quit. Being lateinit, a click before assignment throws.
     */
    lateinit var finishDialogPublishSubject: PublishSubject<Int>

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)

        // Anchors the window at the bottom, fills the screen and clears the window background so
        // only the inflated layout is drawn.
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Order is listeners, then labels, then score; all look up views inside contentView rather
     * than the dialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_word_game_finish, null)
        dialog.setContentView(contentView)
        buttonsClickListener(contentView)
        populateTextButtons(contentView)
        showScore(contentView)
    }

    private fun populateTextButtons(viewContent: View) {

        // "basic" gets the level 2 label; "advanced", any other value or null all get the review
        // label.
        viewContent.findViewById<Button>(R.id.finishDialog_goToLevel_button).text =
                when (SessionManager.currentLevel) {
                    "basic" -> SessionManager.strings.goToLevel_2
                    "advanced" -> SessionManager.strings.review_vocabulary
                    else -> SessionManager.strings.review_vocabulary
                }

        // If in Video Booster finish dialog, make the "next level" button disappear
        if (SessionManager.currentExerciseType == ExerciseType.VIDEO_BOOSTER)
            // In Video Booster the button is hidden, so value 0 cannot be emitted from it there.
            viewContent.findViewById<Button>(R.id.finishDialog_goToLevel_button).hide()

        viewContent.findViewById<Button>(R.id.finishDialog_replay_button).text =
                SessionManager.strings.replay

        viewContent.findViewById<Button>(R.id.finishDialog_quit_button).text =
                SessionManager.strings.leave_game_zone


    }

    private fun buttonsClickListener(viewContent: View) {
        viewContent.findViewById<Button>(R.id.finishDialog_goToLevel_button)?.setOnClickListener { finishDialogPublishSubject.onNext(0) }
        viewContent.findViewById<Button>(R.id.finishDialog_replay_button)?.setOnClickListener {
            // Replay emits nothing; it relaunches the splash, finishes the host activity, then
            // dismisses, which also resets totalGamesScore.
            GameZoneSplashActivity.start(activity!!)
            activity!!.finish()
            this.dismiss()
        }
        viewContent.findViewById<Button>(R.id.finishDialog_quit_button)?.setOnClickListener { finishDialogPublishSubject.onNext(3) }

    }

    @SuppressLint("SetTextI18n")
    fun showScore(layout: View){
        // Games played so far, e.g. 5 total with 3 left in the list gives 2, shown as "<game>
        // 2/5:".
        val gameNr = SessionManager.sizeRandomGameExercises - SessionManager.randomGameExercises.size
        layout.findViewById<TextView>(R.id.gameNumber).text = "${SessionManager.strings.game} $gameNr/${SessionManager.sizeRandomGameExercises}:"
        layout.findViewById<TextView>(R.id.gamePoints).text = "${SessionManager.currentGameScore}/${SessionManager.totalCurrentScore} ${SessionManager.strings.points.toLowerCase()}"
        layout.findViewById<TextView>(R.id.totalTitle).text = "${SessionManager.strings.total}:"
        layout.findViewById<TextView>(R.id.totalPoints).text = "${SessionManager.totalGamesScore} ${SessionManager.strings.points.toLowerCase()}"
    }

    /**
     * Resets the total only after the dialog is dismissed, on every path that calls dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        SessionManager.totalGamesScore = 0
    }

}
