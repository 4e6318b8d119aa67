/*
 * Builds and fills the congratulations screen shown after a video booster. It inflates one layout,
 * exposes the close clicks as Rx streams, and writes the title, toolbar, per-exercise scores and
 * total score into that layout. Score text is read from the video booster session held by
 * SessionManager, so that session must already hold the finished booster before the populate and
 * translate methods run. translateInterface also sets a SessionManager flag that code outside this
 * file reads.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.currentScoreWithCheck
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VideoBoosterCongratulationsView(private val activityVideoBooster: VideoBoosterCongratulationsActivity) {

    /**
     * Inflated once with no parent, so this view is not attached to any window until a caller adds
     * it. The other methods look up views inside this tree.
     */
    val layout: View = View.inflate(activityVideoBooster, R.layout.activity_congratulations, null)

    val lifecycleOwner: LifecycleOwner
        get() = activityVideoBooster

    init {
        // The toolbar close label starts hidden. translateInterface sets its text but does not
        // make it visible again.
        layout.findViewById<TextView>(R.id.congratsToolbarClose).hide()
    }

    /**
     * Emits each click on the toolbar close label. The label is looked up inside the app bar
     * rather than from the layout root.
     */
    fun actionClose(): Observable<Any>  = RxView.clicks(layout
        .findViewById<AppBarLayout>(R.id.toolbarCongrats)
        .findViewById<TextView>(R.id.congratsToolbarClose))

    fun actionButtonClose(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.congratsCloseButton))

    fun closeActivity() = activityVideoBooster.finish()

    fun populateCongratsView(congrats: Congratulations) {
        layout.findViewById<TextView>(R.id.congratsTitle).text = congrats.title
        layout.findViewById<TextView>(R.id.congratsSubTitle).text = congrats.description
        // The drawable is set as the view background, not as its image source, so any src drawable
        // set in the layout still draws on top of it.
        layout.findViewById<ImageView>(R.id.congratsIcon).background =
            ContextCompat.getDrawable(activityVideoBooster, R.drawable.video_booster)
    }

    fun populateToolBar(title: String, subtitle: String){
        // Outside Chinese mode, both strings go straight into the toolbar. In Chinese mode only
        // title is used: getPinyin splits it, the pinyin goes on the title line and the hanzi goes
        // on the subtitle line, and the subtitle argument is ignored.
        if (!SessionManager.isLinguaChinese()) {
            layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarTitle).text = title
            layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarSubtitle).text = subtitle

        } else {
            val pinyin: PinyinString = title.getPinyin()
            layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarTitle).text = pinyin.pinyin
            layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarSubtitle).text = pinyin.hanzi
        }

    }

    fun populateCongratsTable(exercises_titles: List<String>) {
        // The table is looked up on the activity, not on layout, so it is only found once the
        // activity's content holds that view.
        val table: TableLayout = activityVideoBooster.findViewById(R.id.congratsTableExercises)
        // The first two titles get no row. For example, five titles produce three rows, and two or
        // fewer titles produce none.
        val listExercises = exercises_titles.drop(2)
        listExercises.forEach {
            // A fresh row is inflated with no parent for each title and then appended to the
            // table, so calling this twice adds the rows twice.
            val tableRow = activityVideoBooster.layoutInflater.inflate(R.layout.table_row_congrats, null)
            tableRow.findViewById<TextView>(R.id.tableRowExerciseTitle).text = it
            getScore(tableRow, it)
            table.addView(tableRow)
        }
    }

    /**
     * Matches the title exactly against six fixed section names and writes "current/max" for that
     * section. For example, a grammar score of 40 with max_points 50 shows "40/50". A title that
     * matches no name leaves the score cell as the row layout defined it.
     */
    fun getScore(tableRow: View, exerciseTitle: String) {
        when (exerciseTitle) {
            "Advanced Comprehension" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.advancedComprehension
                        .currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.advancedComprehension.max_points.toString()
            }
            "Comprehension" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.comprehension
                        .currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.comprehension.max_points.toString()
            }
            "Grammar" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.grammar
                        .currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.grammar.max_points.toString()

            }
            "Vocab Academy" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.vocabAcademy.currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.vocabAcademy.max_points.toString()
            }
            "Listening Lab" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.listeningLab
                        .currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.listeningLab.max_points.toString()
            }
            "Games" -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text =
                    SessionManager.videoBoosterSession.videoBooster.gameZone
                        .currentScoreWithCheck()
                        .toString() + "/" + SessionManager.videoBoosterSession.videoBooster.gameZone.max_points.toString()
            }
        }
    }

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.congratsToolbarClose).text = SessionManager.strings.close
        // The total includes games. It is shown as the localized label, a space, then "total/max";
        // for example, a total of 620 out of 800 ends in "620/800".
        val totalScore = SessionManager.videoBoosterSession.videoBooster.getTotalIncludingGamesWithCheck()

        layout.findViewById<TextView>(R.id.congratsTotalScore).text =
            SessionManager.strings.yourTotalScore + " " + totalScore + "/" + SessionManager.videoBoosterSession.videoBooster.maxPoints

        layout.findViewById<Button>(R.id.congratsCloseButton).text = SessionManager.strings.close
        // A high total score makes the rate dialog show
        if (totalScore > 700){
            // The flag is only ever set to true here and never cleared, so once set it stays set
            // until other code resets it.
            SessionManager.showRateDialog = true
        }
    }
}
