/*
 * Drives the skill booster congratulations screen. onCreate translates the labels, fills the
 * toolbar from the selected skill booster, and wires both close actions to throttled closes. It
 * then fills the congratulations header and table from one of two sources: the locally stored
 * skill booster, or the study API, which falls back to local data on error. Every subscription
 * goes into the shared CompositeDisposable, and onDestroy clears it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SkillBoosterCongratulationsPresenter(private val viewSkillBooster: SkillBoosterCongratulationsView,
                                           private val rxSchedulers: RxSchedulers,
                                           private val compositeDisposables: CompositeDisposable,
                                           private val localSkillBoosterRepository: LocalSkillBoosterRepository,
                                           private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                           private val studyApi: StudyApi) {
    /**
     * This is set once in init from the repository, and only the API path reads it, for the user
     * id.
     */
    val user: User?
    fun onCreate() {
        translateInterface()
        getSelectedExercise()
        onCloseClick()
        onCloseButtonClick()
        // The total comes from the current session. A total of 599 shows the stored data, while
        // 600 or more requests it from the API.
        if (SessionManager.skillBoosterSession.skillBooster.calculateTotalScore() < 600) {
            getLocalSkillBoosterData()
        } else {
            getSkillBoosterFromApiForBadge()
        }
    }

    /**
     * throttleFirst lets the first tap through and drops further taps for
     * Constants.BUTTON_DELAY_DURATION seconds, so a double tap closes the screen only once.
     */
    private fun onCloseClick() {
        val closeClickDisposable = viewSkillBooster.actionClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe{ viewSkillBooster.closeActivity() }
        closeClickDisposable.disposeBy(compositeDisposables)
    }

    private fun onCloseButtonClick() {
        val closeButtonDisposable = viewSkillBooster.actionButtonClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe( { viewSkillBooster.closeActivity() } )
        closeButtonDisposable.disposeBy(compositeDisposables)
    }

    /**
     * The result is moved to the UI thread before the widgets are filled. The header and the table
     * both read the same LocalSkillBooster.
     */
    private fun getLocalSkillBoosterData() {
        val getSkillBoosterDisposable = localSkillBoosterRepository.getCurrentLocalSkillBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe { localSkillBooster: LocalSkillBooster ->
                    viewSkillBooster.populateCongratsView(localSkillBooster.congratulations)
                    val exercisesTitles = localSkillBooster.congratulations.exercises_titles
                    viewSkillBooster.populateCongratsTable(exercisesTitles, localSkillBooster)
                }
        getSkillBoosterDisposable.disposeBy(compositeDisposables)
    }

    private fun getSkillBoosterFromApiForBadge() {
        // Preferences are read synchronously up front and captured by the flatMap, which uses them
        // for the uid and translation language of the request.
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user?.id!!)
        // If the Maybe is empty, the Flowable completes without sending a request. Otherwise the
        // selection's nid is parsed to an Int and used as the skill booster id.
        val selectedSkillBoosterDisposable = welcomeDataRepository.getSelectedSkillBoosterMaybe()
                .toFlowable()
                .observeOn(rxSchedulers.androidUI())
                .flatMap { selectedSkillBooster: SelectedSkillBooster ->
                    studyApi.getSkillBooster(
                            userPreferences.uid.toInt(),
                            Integer.parseInt(selectedSkillBooster.skillBooster.nid),
                            userPreferences.translationLanguage)
                            .toFlowable(BackpressureStrategy.DROP)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { localSkillBooster: LocalSkillBooster? ->
                    viewSkillBooster.populateCongratsView(localSkillBooster!!.congratulations)
                    val exercisesTitles = localSkillBooster.congratulations.exercises_titles
                    viewSkillBooster.populateCongratsTable(exercisesTitles, localSkillBooster)
                }
                .doOnError { e ->
                    Timber.e(e.localizedMessage)
                    // Any error in the chain is logged, and the screen then falls back to the
                    // stored skill booster, as it does for lower scores.
                    getLocalSkillBoosterData()
                }
                .subscribe()
        selectedSkillBoosterDisposable.disposeBy(compositeDisposables)
    }

    /**
     * This runs on both score paths, so the toolbar is filled whichever source supplies the table.
     */
    private fun getSelectedExercise() {
        val selectedSkillBoosterDisposable = welcomeDataRepository.getSelectedSkillBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe( {selectedSkillBooster -> viewSkillBooster.populateToolBar(selectedSkillBooster) } )
        selectedSkillBoosterDisposable.disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        viewSkillBooster.translateInterface()
    }

    fun onDestroy() {
        // clear disposes every subscription added above but leaves the container usable.
        compositeDisposables.clear()
    }

    init {
        // This runs at construction, before onCreate, so user is already set when the API path
        // reads it.
        user = welcomeDataRepository.getUser()
    }
}
