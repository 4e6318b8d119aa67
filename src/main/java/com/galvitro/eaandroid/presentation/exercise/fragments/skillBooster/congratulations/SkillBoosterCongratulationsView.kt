/*
 * Builds the congratulations screen shown after a skill booster from one inflated layout, filling
 * in the title, toolbar text, a per-exercise score table and the total score. The activity it is
 * given supplies the context and the lifecycle, and closeActivity finishes it. Close taps are
 * handed out as Observables for another component to subscribe to. Current scores are read from
 * SessionManager's skill booster session, while the first three table sections take their max
 * points from the LocalSkillBooster passed in. populateCongratsTable looks up its table through
 * the activity, not through layout, so layout must already be attached to the activity's window
 * when it runs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import android.view.View
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_congratulations.view.*

import timber.log.Timber

class SkillBoosterCongratulationsView(private val activity: SkillBoosterCongratulationsActivity) {

    /**
     * Inflated with no parent, so the view stays detached until the activity adds it to its
     * window.
     */
    val layout = View.inflate(activity, R.layout.activity_congratulations, null)

    val ADJUSTED_SCORE_VALUE = 120

    init {
        // The toolbar close control starts hidden through the hide extension.
        layout.congratsToolbarClose.hide()
    }

    /**
     * Emits once per tap on the toolbar close control. RxBinding expects these click streams to be
     * subscribed on the main thread.
     */
    fun actionClose(): Observable<Any> = RxView.clicks(layout.toolbarCongrats.congratsToolbarClose)

    fun actionButtonClose(): Observable<Any> = RxView.clicks(layout.congratsCloseButton)

    fun closeActivity() = activity.finish()

    fun populateCongratsView(congrats : Congratulations) {
        layout.congratsTitle.text = congrats.title
        layout.congratsSubTitle.text = congrats.description
        // Always shows the skill_booster drawable, whatever the congrats data holds.
        layout.congratsIcon.background = ContextCompat.getDrawable(activity, R.drawable.skill_booster)
    }

    fun populateToolBar(skillBooster: SelectedSkillBooster) {
        layout.skillPreviewGoalLayout.show()
        layout.toolbarCongrats.congratsToolbarTitle.text = skillBooster.skillBooster.title.toString()
        layout.toolbarCongrats.congratsToolbarSubtitle.text = skillBooster.skillBooster.subtitle
        Timber.e("SkillBoosterCongratulationsView ---> populateToolBar ---> loadData -> ${skillBooster.skillBooster.badge_url}")
    }

    /**
     * Each title inflates one row, gets its score, and is appended, so the rows keep the list
     * order. An empty list adds no rows and leaves the badge area untouched.
     */
    fun populateCongratsTable(exercises_titles : List<String>, localSkillBooster : LocalSkillBooster) {
        val tableCongrats = activity.findViewById(R.id.congratsTableExercises) as TableLayout

        for (title in exercises_titles) {

            // The row is inflated with no parent, and TableLayout.addView gives it row layout
            // params when it is added.
            val rowCongrats  = activity.layoutInflater.inflate(R.layout.table_row_congrats, null)
            rowCongrats.findViewById<TextView>(R.id.tableRowExerciseTitle).text = title
            getScore(rowCongrats, title, localSkillBooster)
            tableCongrats.addView(rowCongrats)

            // In the pro-module case the goal area is made invisible, which keeps its space.
            // Otherwise the badge text and image come from localSkillBooster, with the image
            // scaled by centerInside.
            when {
                SessionManager.isSkillBoosterFromProModule -> {
                    layout.skillPreviewGoalLayout.invisible()
                }
                else -> {
                    layout.tvSkillBadgeText.text = localSkillBooster.info1.toString()
                    val options = RequestOptions()
                    options.centerInside()
                    Glide.with(activity).load(localSkillBooster.badgeUrl).apply(options).into(layout.ivSkillBadgeIcon)
                }
            }
             if (SessionManager.isSkillBoosterFromProModule) layout.skillPreviewGoalLayout.invisible()
        }
    }

    /**
     * Compares the lowercased title with each section title in order, and the first match wins, so
     * "Dialogue" matches a dialogue titled "dialogue". The score is written as "current/max", for
     * example 7 and 10 give "7/10". The first three branches take max points from
     * localSkillBooster, and the last three take them from the session.
     */
    fun getScore(tableRow: View, exerciseTitle: String, localSkillBooster: LocalSkillBooster) {

        when {
            exerciseTitle.toLowerCase() == localSkillBooster.comprehension.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.comprehension.current_score.toString() + "/" +  localSkillBooster.comprehension.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            exerciseTitle.toLowerCase() == localSkillBooster.dialogue.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.dialogue.currentScore.toString() + "/" +  localSkillBooster.dialogue.maxPoints
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            exerciseTitle.toLowerCase() == localSkillBooster.buildingSentences.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.buildingSentences.current_score.toString() + "/" + localSkillBooster.buildingSentences.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            exerciseTitle.toLowerCase() == localSkillBooster.transcriptFocus.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.transcriptFocus.current_score.toString() + "/" + SessionManager.skillBoosterSession.skillBooster.transcriptFocus.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            exerciseTitle.toLowerCase() == localSkillBooster.advancedComprehension.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.advancedComprehension.current_score.toString() + "/" + SessionManager.skillBoosterSession.skillBooster.advancedComprehension.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            exerciseTitle.toLowerCase() == localSkillBooster.skillsTest.title.toLowerCase() -> {
                val score = SessionManager.skillBoosterSession.skillBooster.skillsTest.current_score.toString() + "/" + SessionManager.skillBoosterSession.skillBooster.skillsTest.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
            // unmatched titles fall back to the skills test score
            else -> {
                val score = SessionManager.skillBoosterSession.skillBooster.skillsTest.current_score.toString() + "/" + SessionManager.skillBoosterSession.skillBooster.skillsTest.max_points
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = score
            }
        }
    }

    /**
     * The cast succeeds only because the activity type implements LifecycleOwner.
     */
    fun getLifecycleOwner() = activity as LifecycleOwner

    fun translateInterface() {
        val totalScore = SessionManager.skillBoosterSession.skillBooster.calculateTotalScore()
        layout.congratsToolbarClose.text = SessionManager.strings.close
        // With a total of 45 and maxPoints of 60, this shows the yourTotalScore string followed by
        // "45/60".
        layout.congratsTotalScore.text = "${SessionManager.strings.yourTotalScore} $totalScore/${SessionManager.skillBoosterSession.skillBooster.maxPoints}"
        layout.congratsCloseButton.text = SessionManager.strings.close
        // Only sets the flag to true and never clears it, so a lower score later leaves an earlier
        // true in place.
        if (totalScore >= Constants.MIN_SCORE_SHOW_RATTING) SessionManager.showRateDialog = true
    }
}
