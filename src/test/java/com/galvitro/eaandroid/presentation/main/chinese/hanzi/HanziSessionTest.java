/*
 * Unit tests, run without Robolectric, of HanziSession's per-exercise scoring, its four-step
 * counter and the example-sentence text helpers. Each scoring test first calls the matching init
 * method, then adds points per try.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziExample;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziExerciseModelsKt;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziSession;

import org.junit.Test;

/** The hanzi scoring and step rules that the three exercises and the congratulations screen rest on. */
public class HanziSessionTest {

    @Test
    public void exerciseTwoAndThreeScoreByNumberOfTries() {
        HanziSession session = new HanziSession();
        session.initScoreModelForExercise2();
        // The argument is the try count: tries 1, 2 and 3 add 15, 10 and 5, and try 4 adds
        // nothing, giving 30.
        session.addPointsToScoreForSecondExercise(1);
        session.addPointsToScoreForSecondExercise(2);
        session.addPointsToScoreForSecondExercise(3);
        session.addPointsToScoreForSecondExercise(4);
        assertEquals(15 + 10 + 5, session.getExerciseScore().getScore());
        assertEquals("exercise2", session.getExerciseScore().getGame());

        session.initScoreModelForExercise3();
        // Exercise 3 starts from a fresh score model and pays 20, 10 and 5 for tries 1 to 3.
        session.addPointsToScoreForThirdExercise(1);
        session.addPointsToScoreForThirdExercise(2);
        session.addPointsToScoreForThirdExercise(3);
        assertEquals(20 + 10 + 5, session.getExerciseScore().getScore());
    }

    @Test
    public void scoreDifferenceCountsOnlyAnImprovement() {
        HanziSession session = new HanziSession();
        // The stored best score for exercise 1 is 10.
        session.getSelectedHanziLesson().getExercise1().getScore().setScore(10);
        session.initScoreModelForExercise1();
        session.addPointsToScore(5);
        // A score of 5 is below the stored 10, so the difference is 0 rather than -5.
        assertEquals(0, session.getScoreDifferenceForExercise1());
        session.addPointsToScore(15);
        // The score is now 5 + 15 = 20, and 20 − 10 gives 10.
        assertEquals(10, session.getScoreDifferenceForExercise1());
    }

    @Test
    public void fourStepsPerExercise() {
        HanziSession session = new HanziSession();
        // A new session is short of the last step; three increments reach step 4, the last.
        assertFalse(session.isLastStep());
        session.incrementStep();
        session.incrementStep();
        session.incrementStep();
        assertTrue(session.isLastStep());
        session.resetStep();
        assertEquals(1, session.getCurrentStep());
    }

    @Test
    public void gapSentenceHidesTheCharacter() {
        // The em tags mark where the character sits in the sentence.
        HanziExample example = new HanziExample("看", "他<em>看</em>电影", "He watches movies");
        // The gap form puts two underscores in place of the tagged part, while the plain form only
        // drops the tags.
        assertEquals("他__电影", HanziExerciseModelsKt.getHanziWithPlaceholder(example));
        assertEquals("他看电影", HanziExerciseModelsKt.getHanziNoTags(example));
    }
}
