/*
 * Owns the congratulations layout and every UI action on it. It inflates the layout when
 * constructed and exposes clicks as RxBinding observables for the presenter. Each screen change
 * runs inside runOnUiThread, so presenter callbacks can call it from any thread. Leaving the
 * screen means finishing the host activity, after first starting HanziDetailsActivity in the
 * replay and next cases.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.HanziDetailsActivity
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziLesson
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziScoreScreen
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class HanziCongratulationsView(private val hanziCongratulationsFragment: HanziCongratulationsFragment) {

    /**
     * Inflated at construction, during the fragment's onCreate injection, so it exists before
     * onCreateView returns it.
     */
    val layout: View = View.inflate(hanziCongratulationsFragment.context, R.layout.fragment_hanzi_congratulations, null)
    val context: Context = hanziCongratulationsFragment.requireContext()

    /**
     * Picks the status line by score: below 33, 33 to 64, exactly 100, or otherwise great work.
     * For example, 80 falls through to hanzi_great_work, as would any score above 100.
     */
    private fun getTextBasedOnScore(scoreScreen : HanziScoreScreen) : String {
        val score = scoreScreen.score.score
        when {
            score < 33 -> return scoreScreen.you_will_do_better
            (score in 33..64) -> return scoreScreen.hanzi_not_bad_score
            score == 100 -> return scoreScreen.your_score_text
        }
        return scoreScreen.hanzi_great_work
    }

    fun initScreen(hanziLesson : HanziLesson) {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            var textScore = getTextBasedOnScore(hanziLesson.score_screen)

            // Shows the your_score string followed by score/max; for example, 7 out of 10 gives
            // that label, then 7/10.
            layout.findViewById<TextView>(R.id.yourScoreTxt).text = "${SessionManager.strings.your_score} ${hanziLesson.score_screen.score.score}/${hanziLesson.score_screen.score.max_score}"
            layout.findViewById<TextView>(R.id.yourStatusTxt).text = textScore
            layout.findViewById<TextView>(R.id.yourInfoTxt).text = hanziLesson.score_screen.you_can_replay_this_unit
            layout.findViewById<TextView>(R.id.replayTxt).text = SessionManager.strings.replay_this_set
            layout.findViewById<TextView>(R.id.seeAllSetsTxt).text = SessionManager.strings.see_all_character_set
            layout.findViewById<Button>(R.id.nextSetBtn).text = SessionManager.strings.go_to_next_set
        }
    }

    fun hideGoToNextButton() {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            layout.findViewById<Button>(R.id.nextSetBtn).invisible()
        }
    }

    fun showGoToNextButton() {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            layout.findViewById<Button>(R.id.nextSetBtn).show()
        }
    }

    /**
     * Each call wraps a fresh click observable for one view; the presenter throttles and
     * subscribes.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))
    fun actionReplay(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.replayTxt))
    fun actionAllSets(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.seeAllSetsTxt))
    fun actionNext(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.nextSetBtn))

    fun closeExerciseScreen() {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            hanziCongratulationsFragment.activity!!.finish()
        }
    }

    /**
     * Starts the details screen, then finishes this activity through closeExerciseScreen.
     */
    fun reopenThisSet() {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            HanziDetailsActivity.start(context)
            closeExerciseScreen()
        }
    }

    /**
     * Same steps as reopenThisSet; the presenter swaps selectedHanziCard in the session before
     * calling this.
     */
    fun reopenDetailsForNextSet() {
        hanziCongratulationsFragment.activity!!.runOnUiThread {
            HanziDetailsActivity.start(context)
            closeExerciseScreen()
        }
    }

}
