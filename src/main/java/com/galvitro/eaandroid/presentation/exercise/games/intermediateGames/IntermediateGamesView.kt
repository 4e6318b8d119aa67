/*
 * Wraps the inflated layout: it exposes start-button clicks as an Observable, fills the labels
 * from SessionManager strings and scores, and launches each game activity, finishing this one so
 * it leaves the back stack.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation.exercise.games.lettersBox.SearchWordGameActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LettersDropActivity
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.MemoryGameActivity
import com.galvitro.eaandroid.presentation.exercise.games.tinderGame.TinderGameActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class IntermediateGamesView(private val activity: IntermediateGamesActivity) {

    /**
     * Inflated once at construction with no parent; the activity sets it as its content.
     */
    val layout: View = View.inflate(activity, R.layout.activity_intermediate_games, null)

    private var numberOfGame = 0

    fun goToGameButtonAction(): Observable<Any> {
        // RxView.clicks emits on each tap while subscribed, and the presenter throttles it.
        return RxView.clicks(layout.findViewById<Button>(R.id.gameZone_startButton))
    }

    fun startLettersDropGame() {
        LettersDropActivity.start(activity)
        activity.finish()
    }


    fun startMemoryGameGame() {
        MemoryGameActivity.start(activity)
        activity.finish()

    }

    fun startLettersBoxGame() {
        SearchWordGameActivity.start(activity)
        activity.finish()
    }

    fun startTinderGame() {
        TinderGameActivity.start(activity)
        activity.finish()
    }


    @SuppressLint("SetTextI18n")
    fun translateInterface() {
        // Counts the games already played; for example, a total of 4 with 3 left gives 1, shown as
        // 1/4.
        numberOfGame = SessionManager.sizeRandomGameExercises - SessionManager.randomGameExercises.size
        layout.findViewById<TextView>(R.id.gameNumber).text =
                "${SessionManager.strings.game} $numberOfGame/${SessionManager.sizeRandomGameExercises}:"
        // Shows currentGameScore over totalCurrentScore, followed by the points word in lower
        // case.
        layout.findViewById<TextView>(R.id.gamePoints).text =
                "${SessionManager.currentGameScore}/${SessionManager.totalCurrentScore} ${SessionManager.strings.points.toLowerCase()}"
        layout.findViewById<TextView>(R.id.totalTitle).text = "${SessionManager.strings.total}:"
        layout.findViewById<TextView>(R.id.totalPoints).text =
                "${SessionManager.totalGamesScore} ${SessionManager.strings.points.toLowerCase()}"
        // Labels the next game, so with numberOfGame at 1 the button reads the goToGame text
        // followed by 2.
        layout.findViewById<Button>(R.id.gameZone_startButton).text =
                "${SessionManager.strings.goToGame} ${numberOfGame + 1}"
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // The activity itself serves as the lifecycle owner.
        return activity
    }

}
