/*
 * Listens on the app's RxBus for IncreaseScoreEvent messages and animates the exercise view's
 * score counter and progress to match. The maximum used by each animation depends on
 * SessionManager.currentExerciseType and the matching session object, both read as each event
 * arrives. onCreate starts the single bus subscription and onDestroy clears it, so the two must be
 * paired with the activity lifecycle.
 */
package com.galvitro.eaandroid.presentation.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.extensions.getMaxUnlockedScore
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ExerciseUiScoreController(
    private val view: ExerciseView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,

    private val compositeDisposables: CompositeDisposable
) {

    fun onCreate() {
        onScoreChange()
    }

    private fun onScoreChange() {
        // Subscription happens on the UI scheduler, and each bus item goes through
        // handleScoreChangeObject inside doOnNext.
        rxBus.toObservable()
            .subscribeOn(rxSchedulers.androidUI())
            .doOnNext {
                Timber.w("doOnNext rxBus!!!")
                handleScoreChangeObject(it)
            }
            .doOnError {
                Timber.w("doOnError rxBus!!!")
                it.printStackTrace()
            }
            .subscribe().disposeBy(compositeDisposables)

    }

    /**
     * Other bus event types are ignored. So are score events whose current exercise type has no
     * branch below.
     */
    private fun handleScoreChangeObject(value: Any) {
        if (value is IncreaseScoreEvent) {
            when (SessionManager.currentExerciseType) {
                ExerciseType.VIDEO_BOOSTER -> {
                    videoBoosterScoreChange(value)
                }
                ExerciseType.SKILL_BOOSTER -> {
                    skillBoosterScoreChange(value)
                }
                ExerciseType.STARTER_LAB -> {
                    starterLabScoreChange(value)
                }
                ExerciseType.HANZI -> {
                    hanziScoreChange(value)
                }
                ExerciseType.VISUAL_SKILL_BOOSTER -> {
                    visualSkillBoosterScoreChange(value)
                }
                else -> {
                }
            }
        }
    }

    private fun visualSkillBoosterScoreChange(scoreEvent: IncreaseScoreEvent) {
        val newScore = scoreEvent.newScore
        // Scores of zero or below skip both animations. Only the duration is named here, so the
        // count animation's other settings keep their defaults.
        if (newScore > 0) {
            view.startCountAnimation(
                newScore, animationDuration = 1000
            )
            view.animateProgressScore(newScore, animationDuration = 1000)
        }
    }

    private fun skillBoosterScoreChange(scoreEvent: IncreaseScoreEvent) {
        val newScore = scoreEvent.newScore
        if (newScore > 0) {
            // The count animation runs up to the booster's maxPoints, while the progress bar is
            // scaled against the same booster's getMaxUnlockedScore.
            view.startCountAnimation(
                newScore, SessionManager.skillBoosterSession.skillBooster.maxPoints
            )
            view.animateProgressScore(
                newScore,
                SessionManager.skillBoosterSession.skillBooster.getMaxUnlockedScore()
            )
        }
    }

    private fun hanziScoreChange(scoreEvent: IncreaseScoreEvent) {
        val newScore = scoreEvent.newScore
        if (newScore > 0) {
            // 100 fills the argument slot that the other branches use for maximum points. Progress
            // is fed ten times the score, so a score of 7 animates progress to 70.
            view.startCountAnimation(
                newScore, 100
            )
            view.animateProgressScore(newScore * 10, animationDuration = 1000)
        }
    }

    private fun starterLabScoreChange(scoreEvent: IncreaseScoreEvent) {
        val newScore = scoreEvent.newScore
        if (newScore > 0) {
            view.startCountAnimation(
                newScore, SessionManager.starterLabBoosterSession.localStarterBooster.maxPoints
            )
            view.animateProgressScore(
                newScore,
                SessionManager.starterLabBoosterSession.localStarterBooster.getMaxUnlockedScore()
            )
        }
    }

    private fun videoBoosterScoreChange(scoreEvent: IncreaseScoreEvent) {
        val newScore = scoreEvent.newScore
        if (newScore > 0) {
            view.startCountAnimation(
                newScore, SessionManager.videoBoosterSession.videoBooster.maxPoints
            )
            view.animateProgressScore(
                newScore, SessionManager.videoBoosterSession.videoBooster.getMaxUnlockedScore()
            )
        }
    }

    fun onDestroy() {
        // clear disposes the bus subscription but leaves the composite usable, so a later onCreate
        // could subscribe again.
        compositeDisposables.clear()
    }

}
