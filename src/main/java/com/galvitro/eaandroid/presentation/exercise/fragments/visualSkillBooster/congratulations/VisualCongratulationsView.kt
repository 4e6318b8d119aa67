/*
 * Builds and fills the congratulations screen shown after a visual skill booster. The layout is
 * inflated once, when the object is created, and every later lookup searches it. Click streams for
 * the two close controls are exposed as observables for a caller to subscribe to. The populate and
 * translate methods write titles, per-exercise score rows and the total score into that layout.
 * translateInterface also raises a session flag that asks for the rating dialog.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VisualCongratulationsView(private val activity: VisualCongratulationsActivity) {

    /**
     * Inflated with no parent. The activity has to set this view as its content before
     * populateCongratsTable runs, because that method looks up the table through the activity.
     */
    val layout = View.inflate(activity, R.layout.activity_congratulations, null)

    init {
        // The toolbar close text starts hidden. actionClose still reads clicks from this same
        // view, and translateInterface changes only its text, not its visibility.
        layout.findViewById<TextView>(R.id.congratsToolbarClose).hide()
    }

    /**
     * Searches for the close text inside the toolbar rather than the whole layout. Each call
     * returns a new click observable.
     */
    fun actionClose(): Observable<Any> = RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
            .findViewById(R.id.congratsToolbarClose))
    fun actionButtonClose(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.congratsCloseButton))
    /**
     * Ends the host activity; no result is set here.
     */
    fun closeActivity(){
        activity.finish()
    }

    fun populateCongratsView(congrats: Congratulations) {
        layout.findViewById<TextView>(R.id.congratsTitle).text = congrats.title
        layout.findViewById<TextView>(R.id.congratsSubTitle).text = congrats.description
        // Sets the icon as the view background, not the image source. It always uses the fixed
        // skill-booster drawable, whatever the congratulations data holds.
        layout.findViewById<ImageView>(R.id.congratsIcon)
                .background = ContextCompat.getDrawable(activity, R.drawable.skill_booster)
    }

    fun populateToolBar(skillBooster: VisualSkillBooster) {
        // Shows the goal preview. populateCongratsTable makes it invisible again for pro-module
        // boosters, so this should run first.
        layout.findViewById<LinearLayout>(R.id.skillPreviewGoalLayout).show()
        layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarTitle)
                .text = skillBooster.title
        layout.findViewById<AppBarLayout>(R.id.toolbarCongrats)
                .findViewById<TextView>(R.id.congratsToolbarSubtitle)
                .text = skillBooster.subtitle
    }

    /**
     * Adds one inflated row per title, in list order; an empty list adds nothing. Rows are
     * appended, so calling this twice duplicates them.
     */
    fun populateCongratsTable(exercises_titles: MutableList<String>, skillBooster: VisualSkillBooster) {
        val congratsTable = activity.findViewById<TableLayout>(R.id.congratsTableExercises)
        for (name: String in exercises_titles) {
            // Inflated without a parent; the table supplies the row's layout params when the row
            // is added.
            val row = activity.layoutInflater.inflate(R.layout.table_row_congrats, null)
            row.findViewById<TextView>(R.id.tableRowExerciseTitle).text = name
            getScore(row,name, skillBooster)
            congratsTable.addView(row)

            // For pro-module boosters, the goal preview shown by populateToolBar is made
            // invisible.
            if (SessionManager.isSkillBoosterFromProModule) {
                layout.findViewById<LinearLayout>(R.id.skillPreviewGoalLayout).invisible()
            } else {
                RequestOptions().centerInside()
            }

            if (SessionManager.isSkillBoosterFromProModule) layout.findViewById<LinearLayout>(R.id.skillPreviewGoalLayout).invisible()
        }
    }

    /**
     * Matches the row title case-insensitively against each booster part's title, in order, and
     * writes current_score/max_points. For example, a dialogue part with 7 of 10 points gives
     * "7/10". If titles repeat, the first matching part wins. An unmatched title leaves the row's
     * score text as inflated.
     */
    fun getScore(tableRow: View, exerciseTitle: String, skillBooster: VisualSkillBooster) {
        when (exerciseTitle.toLowerCase()) {
            skillBooster.comprehension.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.comprehension.current_score}/${skillBooster.comprehension.max_points}"
            }
            skillBooster.recognition.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.recognition.current_score}/${skillBooster.recognition.max_points}"
            }
            skillBooster.dialogue.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.dialogue.current_score}/${skillBooster.dialogue.max_points}"
            }
            skillBooster.association.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.association.current_score}/${skillBooster.association.max_points}"
            }
            skillBooster.advancedComprehension.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.advancedComprehension.current_score}/${skillBooster.advancedComprehension.max_points}"
            }
            skillBooster.expressions.title.toLowerCase() -> {
                tableRow.findViewById<TextView>(R.id.tableRowScore).text = "${skillBooster.expressions.current_score}/${skillBooster.expressions.max_points}"
            }
        }
    }

    /**
     * Exposes the activity so callers can tie subscriptions or observers to its lifecycle.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return activity
    }

    fun translateInterface() {
        // Reads the score from the session, so the session's skill booster must be set before this
        // runs.
        val currentScore = SessionManager.visualSkillBoosterSession.skillBooster.currentScore
        layout.findViewById<TextView>(R.id.congratsToolbarClose).text = SessionManager.strings.close
        // The total is shown against a fixed 1000. A current score of 640 reads as the localized
        // label followed by "640/1000".
        layout.findViewById<TextView>(R.id.congratsTotalScore).text = "${SessionManager.strings.yourTotalScore} $currentScore/1000"
        layout.findViewById<TextView>(R.id.congratsCloseButton).text = SessionManager.strings.close

        // Only raises the flag. A score below the threshold leaves any earlier true value in
        // place.
        if (currentScore >= Constants.MIN_SCORE_SHOW_RATTING){
            SessionManager.showRateDialog = true
        }
    }

}
