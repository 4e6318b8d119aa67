/*
 * Holds the state of one hanzi practice run: the chosen card and lesson, a shuffled order of items
 * for exercise 1 or 2, a step counter that starts at 1, and the score being built. A caller first
 * loads and shuffles items with a randomize method and starts a fresh score with an init method.
 * It then reads the current item by step, adds points for each answer, and finally compares the
 * result with the score stored on the lesson.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

import java.util.Collections

class HanziSession(
    var exercise1groups: MutableList<HanziGroup> = mutableListOf(),
    var exercise2examples: MutableList<HanziExample> = mutableListOf(),
    var currentStep: Int = 1,
    var selectedHanziCard: HanziCatalogCard = HanziCatalogCard(),
    var selectedHanziLesson: HanziLesson = HanziLesson(),
    var exerciseScore: HanziScoreModel = HanziScoreModel()
) {
    /**
     * Restarts at step 1, then shuffles the lesson's exercise 1 groups in place with
     * Collections.shuffle.
     */
    fun randomizeExercise1Order() {
        currentStep = 1
        exercise1groups = selectedHanziLesson.exercise1.groups
        Collections.shuffle(exercise1groups)
    }

    fun randomizeExercise2Order() {
        currentStep = 1
        exercise2examples = selectedHanziLesson.exercise2.groups
        Collections.shuffle(exercise2examples)
    }

    /**
     * Steps count from 1, so step 1 reads index 0; a step past the list size throws
     * IndexOutOfBoundsException.
     */
    fun getCurrentHanziGroup(): HanziGroup {
        return exercise1groups[currentStep - 1]
    }

    fun getCurrentHanziExample(): HanziExample {
        return exercise2examples[currentStep - 1]
    }

    /**
     * A run ends once the fourth step is reached.
     */
    fun isLastStep() = currentStep == 4

    fun incrementStep() {
        currentStep += 1
    }

    fun resetStep() {
        currentStep = 1
    }

    /**
     * Replaces any earlier score with a new one at zero for the selected card; the date is whole
     * Unix seconds as text, e.g. 12,345 ms gives "12".
     */
    fun initScoreModel() {
        exerciseScore = HanziScoreModel()
        exerciseScore.nid = selectedHanziCard.nid
        exerciseScore.score = 0
        exerciseScore.date = (System.currentTimeMillis() / 1000).toString()
    }

    fun initScoreModelForExercise1() {
        initScoreModel()
        exerciseScore.game = "exercise1"
    }

    fun initScoreModelForExercise2() {
        initScoreModel()
        exerciseScore.game = "exercise2"
    }

    fun initScoreModelForExercise3() {
        initScoreModel()
        exerciseScore.game = "exercise3"
    }

    fun addPointsToScore(points: Int) {
        exerciseScore.score = exerciseScore.score + points
    }

    /**
     * A first-try answer earns 15, a second-try answer 10 and a third-try answer 5; any other
     * count adds nothing.
     */
    fun addPointsToScoreForSecondExercise(answerCount: Int) {
        when (answerCount) {
            1 -> {
                exerciseScore.score = exerciseScore.score + 15
            }
            2 -> {
                exerciseScore.score = exerciseScore.score + 10
            }
            3 -> {
                exerciseScore.score = exerciseScore.score + 5
            }
        }
    }

    /**
     * Same tiers as above, except that a first-try answer earns 20.
     */
    fun addPointsToScoreForThirdExercise(answerCount: Int) {
        when (answerCount) {
            1 -> {
                exerciseScore.score = exerciseScore.score + 20
            }
            2 -> {
                exerciseScore.score = exerciseScore.score + 10
            }
            3 -> {
                exerciseScore.score = exerciseScore.score + 5
            }
        }
    }

    /**
     * Returns only the gain over the lesson's stored exercise 1 score, e.g. 35 against 20 gives
     * 15, while 15 against 20 gives 0.
     */
    fun getScoreDifferenceForExercise1(): Int {
        return if(exerciseScore.score > selectedHanziLesson.exercise1.score.score) {
            exerciseScore.score - selectedHanziLesson.exercise1.score.score
        } else {
            0
        }
    }

    fun getScoreDifferenceForExercise2(): Int {
        return if(exerciseScore.score > selectedHanziLesson.exercise2.score.score) {
            exerciseScore.score - selectedHanziLesson.exercise2.score.score
        } else {
            0
        }
    }

    fun getScoreDifferenceForExercise3(): Int {
        return if(exerciseScore.score > selectedHanziLesson.exercise3.score.score) {
            exerciseScore.score - selectedHanziLesson.exercise3.score.score
        } else {
            0
        }
    }
}
