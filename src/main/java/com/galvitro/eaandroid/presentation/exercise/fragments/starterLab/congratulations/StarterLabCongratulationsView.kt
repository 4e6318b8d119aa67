/*
 * Drives the starter lab congratulations screen from one inflated layout. The owning activity
 * subscribes to the two close-click streams, fills the screen through populateToolBar,
 * translateInterface and populateCongratsView, and calls closeActivity to finish. Several texts,
 * and the score used for the rating check, are read from SessionManager rather than from the
 * arguments, so its strings and starter lab booster session must be set before these methods run.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class StarterLabCongratulationsView(private val activityStarterLab: StarterLabCongratulationsActivity) {

    /**
     * Inflated once at construction with no parent, and every lookup below searches this tree; an
     * id missing from the layout throws when its text or background is set.
     */
    val layout:View = View.inflate(activityStarterLab, R.layout.activity_congratulations_starter_lab,null)
    /**
     * Set only by translateInterface; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interfaceStrings: InterfaceLanguageStrings


    /**
     * Each call builds a new click stream; the close view is found inside the app bar, so it must
     * be a child of toolbarCongrats.
     */
    fun actionClose(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarCongrats).findViewById(R.id.congratsToolbarClose))
    }
    fun actionButtonClose(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.congratsCloseButton))
    }


    fun closeActivity() {
        activityStarterLab.finish()
    }

    fun populateCongratsView(localStarterBooster: LocalStarterBooster, strings: InterfaceLanguageStrings) {

        // Every "!points" is replaced, e.g. subtitle "You earned !points points" with currentScore
        // 12 becomes "You earned 12 points".
        val stringParse = localStarterBooster.congratulations.subtitle.replace("!points", localStarterBooster.currentScore.toString())
        // Title and parsed subtitle are joined by a newline and a space, so the subtitle line
        // starts with a space.
        layout.findViewById<TextView>(R.id.congratsYouEarnedSubtitle).text = localStarterBooster.congratulations.title + "\n "+ stringParse
        // The score comes from the session's booster while the maximum comes from the argument;
        // with 12 and 20 this reads "<yourTotalScore> 12/20".
        layout.findViewById<TextView>(R.id.congratsYourScoreTitle).text = "${SessionManager.strings.yourTotalScore} ${SessionManager.starterLabBoosterSession.localStarterBooster.currentScore}/${localStarterBooster.maxPoints}"
        layout.findViewById<TextView>(R.id.congratsDescription).text = localStarterBooster.congratulations.description
        layout.findViewById<ImageView>(R.id.congratsIcon).background = ContextCompat.getDrawable(activityStarterLab, R.drawable.starter_labs)
        // The flag is only ever set to true here, so a true left from earlier stays true even when
        // this score is below the threshold.
        if(SessionManager.starterLabBoosterSession.localStarterBooster.currentScore >= Constants.MIN_SCORE_SHOW_RATTING){
            SessionManager.showRateDialog = true
        }

    }
    fun populateToolBar(title: String, subtitle: String) {
        layout.findViewById<AppBarLayout>(R.id.toolbarCongrats).findViewById<TextView>(R.id.congratsToolbarTitle).text = title
        layout.findViewById<AppBarLayout>(R.id.toolbarCongrats).findViewById<TextView>(R.id.congratsToolbarSubtitle).text = subtitle
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return activityStarterLab
    }

    fun translateInterface(interfaceStrings: InterfaceLanguageStrings) {
        this.interfaceStrings = interfaceStrings
        layout.findViewById<TextView>(R.id.congratsToolbarClose).text = SessionManager.strings.close
        layout.findViewById<Button>(R.id.congratsCloseButton).text = SessionManager.strings.close
    }

}
