/*
 * Checks StepsDotsAdapter.changePositionState on both kinds of list it accepts. With Quiz items it
 * sets the state of the quiz at that position; with state-name strings it replaces the string in
 * the list. The tests run under a plain Application rather than the app's own application class.
 */
package com.galvitro.eaandroid.presentation.exercise.adapter;

import static org.junit.Assert.assertEquals;

import com.galvitro.eaandroid.data.api.models.Quiz;
import com.galvitro.eaandroid.data.api.models.State;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The step dots of an exercise follow the state of each step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StepsDotsAdapterTest {

    @Test
    public void aStepItemTakesTheNewStateOfItsDot() {
        List<Quiz> quizzes = new ArrayList<>();
        quizzes.add(new Quiz());
        quizzes.add(new Quiz());
        StepsDotsAdapter adapter = new StepsDotsAdapter(RuntimeEnvironment.getApplication(), quizzes);

        adapter.changePositionState(1, State.Correct.toString());

        assertEquals(2, adapter.getItemCount());
        // The untouched quiz reads Default, which is the state a new Quiz shows here.
        assertEquals(State.Default.toString(), quizzes.get(0).getState());
        assertEquals(State.Correct.toString(), quizzes.get(1).getState());
    }

    @Test
    public void aStateNameStepIsReplacedAndAPositionPastTheEndIsIgnored() {
        List<String> states = new ArrayList<>();
        states.add(State.Selected.toString());
        states.add(State.Default.toString());
        StepsDotsAdapter adapter = new StepsDotsAdapter(RuntimeEnvironment.getApplication(), states);

        adapter.changePositionState(0, State.Wrong.toString());
        // Position 5 is past the end of a two-item list; the call throws nothing and leaves both
        // entries as they were.
        adapter.changePositionState(5, State.Correct.toString());

        assertEquals(State.Wrong.toString(), states.get(0));
        assertEquals(State.Default.toString(), states.get(1));
    }
}
