/*
 * Drives the learn step of a photo vocab exercise. It loads the current exercise record, then the
 * photo vocab for the current level, and fills the view's pointer adapter and carousel with the
 * learn items of the exercise's current basic set. It also stores the selected photo vocab info,
 * calls openUseExampleFragment on start clicks, and forwards credit URLs that the carousel pushes
 * through a shared subject. Every subscription goes into one CompositeDisposable, which onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PhotoVocabsLearnPresenter(
    private val view: PhotoVocabsLearnView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
) {
    /**
     * Set by the exercise stream before the vocab load starts; showBasicExercise dereferences it
     * with !!.
     */
    private var localPhotoVocabExercise: LocalPhotoVocabExercise? = null

    /**
     * Filled asynchronously by getSelectedPhotoVocab; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoVocabInfo: PhotoVocabsInfo

    /**
     * Handed to the carousel, which emits Expressions on credit clicks; a PublishSubject only
     * delivers items emitted after onCreditsUrlClick subscribes.
     */
    private val creditsSubject = PublishSubject.create<Expressions>()

    fun onCreate() {
        getLocalPhotoVocabExercise()
        onStartClicked()
        getSelectedPhotoVocab()
        onCreditsUrlClick()
    }

    private fun getLocalPhotoVocabExercise() {
        localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise()
            .observeOn(rxSchedulers.background())
            .doOnNext { localPhotoVocabExercise = it }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { getLocalPhotoVocabData() }
            .subscribe({
                       },
                       { e -> Timber.e(e)
                       }).disposeBy(compositeDisposables)
    }

    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ vocab ->
                           showBasicExercise(vocab, creditsSubject)
                       },
                       { e -> e.printStackTrace() }).disposeBy(compositeDisposables)
    }

    private fun getSelectedPhotoVocab() {
        welcomeDataRepository.getSelectedPhotoVocab()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ vocab -> photoVocabInfo = vocab.photoVocabsInfo },
                       { e -> Timber.e(e) }).disposeBy(compositeDisposables)
    }

    private fun onStartClicked() {
        view.onStartButtonAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .retry { _ -> true }
            .subscribe({
                           view.openUseExampleFragment()
                       },
                       { e -> Timber.e(e) })
            .disposeBy(compositeDisposables)
    }

    private fun showBasicExercise(emitter: LocalPhotoVocab, creditsSubject: PublishSubject<Expressions>) {
        // currentBasicSet selects a set by index: with a value of 1, the second set's learn items
        // fill both the pointer adapter and the carousel.
        view.initPointerAdapter(emitter.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet].learn)
        view.initCarousel(emitter.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet].learn,
                          emitter,
                          creditsSubject)
    }

    private fun onCreditsUrlClick() {
        creditsSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({ expressions ->
                           view.openCreditsUrl(expressions.photoCreditsUrl)
                       },
                       { error -> Timber.e("Open url fails:$error") }).disposeBy(compositeDisposables)
    }

    fun onBackPressed() {
        view.onBackPressed()
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the composite usable.
        compositeDisposables.clear()
    }
}
