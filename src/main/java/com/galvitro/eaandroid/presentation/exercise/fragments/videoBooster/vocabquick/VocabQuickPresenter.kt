/*
 * Runs the vocab quick-view screen. onCreate loads the current local video booster, gives its key
 * vocabulary to the view in either the Chinese or the standard layout, and subscribes to throttled
 * clicks on the instructions and go-to-video buttons. A word tap in the adapter calls back into
 * this class, which requests a translation and passes the result to the view for a tooltip. The
 * booster id and the vocabulary list are shared state: the load sets them, and the mission-type
 * check and the translation lookup read them later. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import android.widget.TextView

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Serves as the list adapter's click listener, so word and sound taps arrive in the two override
 * methods below.
 */
class VocabQuickPresenter(
    private val view: VocabQuickView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localVideoBoosterRepository: LocalVideoBoosterRepository,
    welcomeDataRepository: OfflineWelcomeDataRepository,
    private val studentMissionRepo: StudentMissionRepository,
    private val languageApi: LanguageApi
) : VocabQuickAdapter.OnVocabQuickClick {
    /**
     * The non-null assertion throws while the presenter is being built if no user is stored.
     */
    val user: User = welcomeDataRepository.getUser()!!
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * Empty until the booster load emits; determineStudentExerciseType runs inside that load so it
     * reads the real id.
     */
    private var vbId: String = ""
    /**
     * The booster load replaces this list with the booster's key vocabulary; adapter click
     * positions index into it.
     */
    private var localVocabularyKeys : List<KeyVocabulary> = mutableListOf()
    /**
     * Passed to the Chinese adapter only, as its playAudioSubject.
     */
    private val playAudioSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * The booster load subscribes before the button streams; the view's layout already exists from
     * its constructor, so the click observables can bind to its buttons here.
     */
    fun onCreate() {
        getLocalVideoBoosterData()
        onShowInstructionsClicked()
        onGoToVideoClicked()
        onPlayAudioSubject()
    }

    fun onViewCreated() {
        translateInterface()
    }

    private fun onShowInstructionsClicked() {
        // throttleFirst lets the first click through and drops later ones for
        // BUTTON_DELAY_DURATION seconds, so a quick double tap toggles the instructions only once.
        view.actionShowInstructionsButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            if(SessionManager.isLinguaChinese()) {
                view.changeVisibilityDescriptionAndInstructionsChinese()
            } else {
                view.changeVisibilityDescriptionAndInstructions()
            }
        }.disposeBy(compositeDisposables)
    }

    private fun onGoToVideoClicked() {
        view.actionGoToVideo().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openVideoView()
        }.disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        localVideoBoosterRepository.getCurrentLocalVideoBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe { localVB ->
                    vbId = localVB.id.toString()
                    localVocabularyKeys = localVB.vocabQuickview.keys_vocabulary
                    // The language check picks which recycler and text views get filled; only the
                    // Chinese path receives the audio subject.
                    if(SessionManager.isLinguaChinese()) {
                        view.initVocabQuickChinese(localVB.vocabQuickview.keys_vocabulary, playAudioSubject)
                        view.populateVocabQuickViewChinese(localVB.vocabQuickview)
                    } else {
                        view.initVocabQuick(localVB.vocabQuickview.keys_vocabulary)
                        view.populateVocabQuickView(localVB.vocabQuickview)
                    }
                    // Runs after vbId is assigned so the mission lookup uses this booster's id.
                    determineStudentExerciseType()
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Translates from the interface language into the user's translation language; on success the
     * view shows the result anchored to the tapped TextView, and errors are only logged.
     */
    private fun getTranslatedWord(position: Int, anchorView: TextView) {
        // Translate the base form when there is one, otherwise the term itself
        languageApi.getTranslatedWord(
                sourceLanguage = userPreferences.interfaceLanguage,
                translateLanguage = userPreferences.translationLanguage,
                word = (if(localVocabularyKeys[position].base_form.toString().isNotEmpty()) {localVocabularyKeys[position].base_form} else {localVocabularyKeys[position].term}).toString())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ data ->
                    view.populateVocabQuick(localVocabularyKeys[position], data, anchorView)
                }, { throwable ->
                    Timber.e(throwable)
                }).disposeBy(compositeDisposables)
    }

    override fun onVocabQuickDialogClick(position: Int, anchorView: TextView) {
        getTranslatedWord(position, anchorView)
    }

    override fun onVocabQuickSoundClick(position: Int) {
    }

    /**
     * Only the student and premium-student roles write to the session; for any other role
     * missionType keeps its previous value. For example, a student whose vbId is in an ongoing LT
     * mission gets "lt", and any other student gets an empty string.
     */
    private fun determineStudentExerciseType() {
        if(isSelectedRole(UserRoles.STUDENT, SessionManager.userMainRole) || isSelectedRole(UserRoles.PREMIUM_STUDENT, SessionManager.userMainRole)) {
            if (studentMissionRepo.exerciseIDinOngoingMissionsLT(vbId)) {
                SessionManager.videoBoosterSession.missionType = "lt"
            } else {
                SessionManager.videoBoosterSession.missionType = ""
            }
        }
    }

    private fun translateInterface() {
        if(SessionManager.isLinguaChinese()) {
            view.translateInterfaceChinese()
        } else {
            view.translateInterface()
        }
    }

    private fun onPlayAudioSubject() {
        playAudioSubject.subscribe( { }, { throwable ->
            Timber.e(throwable)
        }).disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        compositeDisposables.clear()
    }
}
