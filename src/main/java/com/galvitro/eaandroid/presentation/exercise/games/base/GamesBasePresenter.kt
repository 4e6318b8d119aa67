/*
 * Holds shared state and helpers for game-zone presenters built on video-booster or photo-vocab
 * exercises. Subclasses fill the protected fields. getGameExpression resolves the exercise type,
 * falling back to the session's, and flattens the matching entity's game expressions.
 * setLettersDropThreadLists indexes either that list or the current game's own expressions with
 * currentExercise. updateReplacedWords keeps replacedWords offsets consistent as placeholders are
 * removed, and the level helper saves the advanced level through the injected CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.games.base

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class GamesBasePresenter(
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable
) {

    var localExerciseType: ExerciseType? = null
    protected var localVideoBooster: LocalVideoBooster? = null
    protected var localPhotoVocab: LocalPhotoVocab? = null

    /**
     * Index into the expression list chosen in setLettersDropThreadLists; it must be in range
     * there, because that indexing sits outside the try.
     */
    protected var currentExercise = 0
    protected var currentLevel = ""

    protected var currentGame = GameZoneGames()

    protected var totalScore = 0
    protected var exampleText: String = ""

    protected var wordsPosition: MutableList<WordsPosition> = mutableListOf()
    protected var replacedWords: MutableList<WordsPosition> = mutableListOf()
    protected var wordsList: MutableList<String> = mutableListOf()

    protected fun getGameExpression(): List<ExpressionModel> {
        // The session's exercise type is copied only when none is set yet; after that,
        // localExerciseType must be non-null and the entity for its type must be loaded, or the !!
        // calls throw.
        if (localExerciseType == null
            && SessionManager.currentExerciseType.isNotNull()
        ) {
            localExerciseType = SessionManager.currentExerciseType
        }

        // Type names are compared case-insensitively; any type other than these two yields an
        // empty list.
        if (localExerciseType!!.name.equals(ExerciseType.VIDEO_BOOSTER.name, ignoreCase = true)) {
            val expressions = localVideoBooster!!.gameZone.games.flatMap { it.expressions }

            return expressions.filter {
                it.expressionName.toString().isNotEmpty()
            }
        } else if (localExerciseType!!.name.equals(
                ExerciseType.PHOTO_VOCAB.name,
                ignoreCase = true
            )
        ) {
            val expressions = localPhotoVocab!!.games.flatMap { it.expressions }
            return expressions.filter {
                it.expressionName.toString().isNotEmpty()
            }
        }

        return listOf()
    }

    // Words after the removed one are shifted left by the length of its "(n)" placeholder
    protected fun updateReplacedWords(searchedWord: WordsPosition) {
        val findInd = replacedWords.indexOf(searchedWord)
        // For the word "cat" the placeholder "(3)" is 3 characters long, so a later word at 10..14
        // moves to 7..11.
        val textLength = "(${searchedWord.word.length})".length
        replacedWords.mapIndexed { index, word ->
            if (index > findInd) {
                WordsPosition(
                    word.word,
                    word.pos,
                    word.startIndex - textLength,
                    word.endIndex - textLength
                )
            } else {
                word
            }
        }.toMutableList()
            .apply {
                // The searched word sits at findInd and is left unchanged by the mapping, so it is
                // removed from the rebuilt list by equality.
                remove(searchedWord)
            }.apply {
                replacedWords = this
            }
    }

    protected fun setLettersDropThreadLists() {

        val expression = if (currentGame.expressions.isNotEmpty()) {
            currentGame.expressions
        } else {
            getGameExpression()
        }[currentExercise]

        // Only logs the first word position and its coordinates; an empty list or any other
        // exception is caught and logged instead of propagating.
        try {
            Timber.e("---> ${expression.gameStateLettersDrop.wordsPositions[0].word}")
            expression.gameStateLettersDrop.wordsPositions[0].pos.onEach {
                Timber.e("${it.x} ---> ${it.y}")
            }

        } catch (e: Exception) {
            Timber.e("fdsfds ${e.localizedMessage}")
        }
    }

    protected fun changeCurrentLevelAndListOfAvailableLevels(welcomeDataRepository: OfflineWelcomeDataRepository, onSuccess: () -> Unit) {
        val selectedPhotoVocab = welcomeDataRepository.getSelectedPhotoVocabSimple()

        val photoVocabInfo = selectedPhotoVocab.photoVocabsInfo

        // basic becomes advanced with both levels available, and advanced becomes full with only
        // full available; any other level is left as is but still saved.
        when (SessionManager.currentLevel) {
            "basic" -> {
                SessionManager.currentLevel = "advanced"
                photoVocabInfo.available_levels =
                    mutableListOf("basic", "advanced")

            }
            "advanced" -> {
                SessionManager.currentLevel = "full"
                photoVocabInfo.available_levels = mutableListOf<String>().apply {
                    add("full")
                }

            }
        }

        // onSuccess runs on the UI scheduler only after the update completes; a failure is only
        // logged, so onSuccess is not called.
        welcomeDataRepository.updateSelectedPV(SelectedPhotoVocab(0, photoVocabInfo))
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    onSuccess()
                }, { err ->
                    Timber.e("Error on updating PV:" + err.localizedMessage)
                }
            ).disposeBy(compositeDisposable)
    }

}
