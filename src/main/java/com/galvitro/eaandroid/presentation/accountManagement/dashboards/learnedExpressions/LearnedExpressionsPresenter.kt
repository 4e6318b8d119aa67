/*
 * Drives the learned expressions screen. It loads the expressions from StudyApi into the view's
 * list, fetches a translation when a row is tapped and shows it in a dialog, and opens the
 * matching exercise preview when the dialog reports an exercise. Two PublishSubjects carry the
 * taps: expressionSubject is handed to the list and selectExerciseSubject to the dialog. Every
 * subscription is passed to compositeDisposables, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.LearnedExpressionsModel
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class LearnedExpressionsPresenter (
    private val view: LearnedExpressionsView,
    private val studyApi: StudyApi,
    private val languageApi: LanguageApi,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val compositeDisposables: CompositeDisposable) {

    /**
     * Both subjects are subscribed in onCreate. A PublishSubject delivers only to current
     * subscribers, so a value pushed with no subscriber is dropped.
     */
    private val selectExerciseSubject: PublishSubject<LearnedExpressionsModel> = PublishSubject.create()
    private val expressionSubject: PublishSubject<LearnedExpressionsModel> = PublishSubject.create()

    /**
     * These are read once at construction. A missing user throws here, and later changes to the
     * stored preferences are not seen by translation requests.
     */
    val user: User = welcomeDataRepository.getUser()!!
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate() {
        onBackClicked()
        onExpressionClicked()
        getLearnedExpressions()
        onExerciseTitleClick()
    }

    private fun getLearnedExpressions() {
        // Errors are logged, and the empty error handler keeps RxJava from treating the failure as
        // unhandled. On failure the list is never set.
        studyApi.getLearnedExpressions()
            .doOnError { Timber.w(it) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { list  -> view.initRecycler(list, expressionSubject)},
                {  }
            ).disposeBy(compositeDisposables)
    }

    private fun onExpressionClicked() {
        // throttleFirst passes the first tap and drops any further taps within one second, which
        // limits repeated translation requests.
        expressionSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                getTranslatedWord(it)
            }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * The translation is written into the emitted model itself, and that same object is handed to
     * the dialog. If the dialog is already open, showDialog returns without updating it.
     */
    private fun getTranslatedWord(learnedExpressionsModel: LearnedExpressionsModel) {
        languageApi.getTranslatedWord(
            userPreferences.interfaceLanguage,
            userPreferences.translationLanguage,
            learnedExpressionsModel.term
        )
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                learnedExpressionsModel.translation = it
                view.showDialog(learnedExpressionsModel, selectExerciseSubject)
            }.doOnError { Timber.w(it.localizedMessage) }
            .subscribe().disposeBy(compositeDisposables)
    }

    private fun onExerciseTitleClick() {
        selectExerciseSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                Timber.e("GrammarRulesExercisesPresenter ----> onExerciseClick ----> exerciseId = ${it.nid}")
                val type = it.type
                // The model's type string is matched against the enum values. For "pv", the photo
                // vocab found by nid is saved as the selection before the photo vocab preview
                // opens. A type matching neither value does nothing.
                when (type) {
                    LearnedExpressionsType.VB.type -> {
                        welcomeDataRepository.saveSelectedVideoBooster(
                            SelectedVideoBooster(
                                0L,
                                exerciseInfoRepository.getVideoBoosterById(it.nid)!!
                        ))
                        view.openVideoBoosterPreviewNoAnimation()
                    }
                    LearnedExpressionsType.PV.type -> {
                        welcomeDataRepository.saveSelectedPhotoVocab(
                            SelectedPhotoVocab(
                                0L,
                                exerciseInfoRepository.getPhotoVocabById(it.nid)!!
                        ))
                        view.openPhotoVocabsPreview()                    }
                }
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.backToDashboards() }
            .disposeBy(compositeDisposables)
    }

    /**
     * clear disposes every subscription held so far but leaves the composite usable.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * type holds the string codes that onExerciseTitleClick compares against
     * LearnedExpressionsModel.type.
     */
    enum class LearnedExpressionsType(var type: String) {
        VB("vb"),
        PV("pv")
    }
}
