/*
 * Loads the current photo vocab and exercise, selects one part's key or step word list, and hands
 * it to the view. The fragment calls onCreate once injected and onDestroy when it is destroyed,
 * and all subscriptions live in the injected CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import timber.log.Timber

class SeeVocabularyPresenter(private val view: SeeVocabularyView,
                             private val rxSchedulers: RxSchedulers,
                             private val compositeDisposables: CompositeDisposable,
                             private val localPhotoVocabRepository: LocalPhotoVocabRepository,
                             private val welcomeDataRepository: OfflineWelcomeDataRepository,
                             private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository) {

    /**
     * The vocab handler takes the exercise from its own stream, combined with the vocab, so it
     * runs only once both have arrived.
     */
    fun onCreate(content: Constants.WordTranslation, expressionCount: Int) {
        getLocalPhotoVocabData(content, expressionCount)
    }

    fun onDestroy() {
        // clear disposes every subscription yet leaves the container usable for later additions.
        compositeDisposables.clear()
    }

    /**
     * combineLatest waits for both sources, then emits a new pair each time either one emits, so
     * the view may be rebuilt several times.
     */
    private fun getLocalPhotoVocabData(content: Constants.WordTranslation, expressionCount: Int) {
        Flowable.combineLatest(localPhotoVocabRepository.getCurrentPhotoVocabByLevel(),
                localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise(),
                BiFunction { vocab: LocalPhotoVocab, exercise: LocalPhotoVocabExercise -> Pair(vocab, exercise) })
                .observeOn(rxSchedulers.androidUI())
                .doOnError { error -> Timber.e(error.localizedMessage) }
                .subscribe { (vocab, exercise) ->
                    when (content) {
                        Constants.WordTranslation.KEY_VOCABULARY -> {
                            // With currentBasicSet 0 and expressionCount 2 this reads
                            // sets[0].use_example.parts[2]; an index out of range throws inside
                            // the subscriber.
                            view.initViews(vocab.exerciseType.sets[exercise.currentBasicSet]
                                    .use_example.parts[expressionCount].wordTranslations.wordTranslationKeyVocabulary)
                        }
                        Constants.WordTranslation.STEP_VOCABULARY -> {
                            view.initViews(vocab.exerciseType.sets[exercise.currentBasicSet]
                                    .use_example.parts[expressionCount].wordTranslations.wordTranslationSteoVocabulary)
                        }
                    }
                }.disposeBy(compositeDisposables)
    }
}
