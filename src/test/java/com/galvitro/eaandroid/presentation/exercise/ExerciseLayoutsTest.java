/*
 * Inflates each layout used by the exercise shell, the booster steps and the starter lab steps,
 * and fails if any of them does not inflate with its view types. The test runs under a plain
 * android.app.Application, so Robolectric does not create the app's own application class. The
 * resource ids are collected in one array and handed to Layouts.assertEachInflates.
 */
package com.galvitro.eaandroid.presentation.exercise;

import com.galvitro.eaandroid.Layouts;
import com.galvitro.eaandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The exercise shell's and the booster and starter lab steps' layouts inflate with their view types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExerciseLayoutsTest {

    /**
     * Each entry is an R.layout id; adding an id here puts that layout under the same check, and
     * removing one drops it from the check.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_congratulations, R.layout.activity_congratulations_starter_lab,
            R.layout.activity_exercise, R.layout.activity_exo_player, R.layout.activity_ytube,
            R.layout.adapter_answers_buttons, R.layout.adapter_dialog_quiz_item,
            R.layout.adapter_drag_and_drop, R.layout.adapter_empty_buttons, R.layout.adapter_gap,
            R.layout.adapter_grammar_drag, R.layout.adapter_grammar_hint, R.layout.adapter_pinyin,
            R.layout.adapter_quiz_item, R.layout.adapter_steps, R.layout.adapter_transcipt_items_quiz,
            R.layout.adapter_transcipt_items_quiz_zh, R.layout.adapter_vocab_expressions,
            R.layout.adapter_vocab_quick, R.layout.adapter_vocab_quick_zh,
            R.layout.dialog_exercise_steps, R.layout.dialog_grammar_rule,
            R.layout.dialog_see_vocabulary, R.layout.dialog_transcript, R.layout.dialog_video,
            R.layout.dialog_video_booster, R.layout.element_drag_word_empty,
            R.layout.element_text_exercises, R.layout.element_word_empty,
            R.layout.fragment_advanced_comprehension, R.layout.fragment_building_sentences,
            R.layout.fragment_comprehension, R.layout.fragment_grammar,
            R.layout.fragment_grammar_chose_correct, R.layout.fragment_grammar_connection,
            R.layout.fragment_grammar_gap, R.layout.fragment_grammar_multiple_choice,
            R.layout.fragment_listening_lab, R.layout.fragment_skill_booster_dialogue,
            R.layout.fragment_skills_test_connections, R.layout.fragment_skills_test_gap,
            R.layout.fragment_skills_test_listen, R.layout.fragment_starter_lab_grammar_connection,
            R.layout.fragment_video, R.layout.fragment_vocab_academy,
            R.layout.fragment_vocab_quick_view, R.layout.fragment_vocab_quick_view_zh,
            R.layout.fragment_word_jigsaw, R.layout.fragment_youtube_player, R.layout.table_row_congrats,
    };

    @Test
    public void everyLayoutInflates() {
        // The whole list is checked in one test, so a failure's message has to name the layout.
        Layouts.assertEachInflates(LAYOUTS);
    }
}
