/*
 * Inflates each listed game, photo vocab and visual layout through Layouts.assertEachInflates,
 * then checks two layouts more closely. The memory word tile's front frame and back text carry
 * TransitionDrawable backgrounds, and AnimationFactory.flipTransition toggles its ViewFlipper
 * between children. The letters-drop screen's LockableNestedScrollView starts scrollable and can
 * be locked. @Config runs the tests under a plain android.app.Application, so the app's own
 * Application class does not run before inflation.
 */
package com.galvitro.eaandroid.presentation.exercise.games;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ViewFlipper;

import com.galvitro.eaandroid.Layouts;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.presentation.exercise.games.adapters.LockableNestedScrollView;
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.flipAnimation.AnimationFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game, photo vocab and visual screens' layouts inflate with the view types their code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameLayoutsTest {

    /**
     * Every id here is inflated by everyLayoutInflates, so adding a layout to the array is enough
     * to cover it. The ids are R constants, so a layout removed from the resources makes this fail
     * to compile rather than fail at run time.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_letters_drop_game, R.layout.activity_game_search_word, R.layout.activity_memory_game,
            R.layout.activity_tinder_game, R.layout.activity_visual_tinder, R.layout.activity_word_game_splash,
            R.layout.activity_intermediate_games, R.layout.dialog_games_instructions, R.layout.dialog_word_game_finish,
            R.layout.adapter_game_letter, R.layout.adapter_game_word, R.layout.adapter_memory_game_image,
            R.layout.adapter_memory_game_word, R.layout.adapter_memory_game_live, R.layout.adapter_tinder_game,
            R.layout.adapter_letter_box_element, R.layout.fragment_photo_vocabs_preview, R.layout.fragment_photo_vocabs_learn,
            R.layout.fragment_photo_vocab_spelling, R.layout.fragment_photo_vocabs_use_example,
            R.layout.fragment_photo_vocabs_listening, R.layout.custom_snackbar_permissions, R.layout.item_overlap_cover,
            R.layout.photo_vocab_indicator_adapter, R.layout.adapter_letter_view, R.layout.adapter_spelling_letters,
            R.layout.adapter_spelling_words, R.layout.adapter_spelling_letter_cell, R.layout.adapter_spelling_single_word,
            R.layout.dialog_photo_vocabs_use_example_see_vocabulary, R.layout.view_key_and_step_vocabulary,
            R.layout.adapter_list_translation, R.layout.adapter_use_example_vocabulary, R.layout.adapter_visual_vocab,
            R.layout.fragment_association, R.layout.adapter_asociation, R.layout.adapter_tracking,
            R.layout.adapter_visual_expression, R.layout.adapter_visual_expression_gap, R.layout.adapter_visual_quick_view,
            R.layout.fragment_visual_dialogue, R.layout.adapter_pinyin_with_placeholder, R.layout.adapter_pinyin_general,
            R.layout.adapter_downloads_icon_indicator,
    };

    @Test
    public void everyLayoutInflates() {
        // The per-layout assertion is made inside Layouts, over the whole array.
        Layouts.assertEachInflates(LAYOUTS);
    }

    @Test
    public void memoryTilesFadeThroughATransitionAndFlip() {
        View tile = Layouts.inflate(R.layout.adapter_memory_game_word);
        // The same check is made on the front frame and on the back text view.
        assertTrue(tile.findViewById(R.id.wordViewFrame).getBackground() instanceof TransitionDrawable);
        assertTrue(tile.findViewById(R.id.textViewBack).getBackground() instanceof TransitionDrawable);

        ViewFlipper flipper = tile.findViewById(R.id.viewFlipper);
        // No looper idling follows: the displayed child must change at once, from 0 to 1.
        AnimationFactory.INSTANCE.flipTransition(flipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
        assertTrue(flipper.getDisplayedChild() == 1);
        // A second flip in the same direction brings back child 0, so the flipper alternates
        // between its two states.
        AnimationFactory.INSTANCE.flipTransition(flipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
        assertTrue(flipper.getDisplayedChild() == 0);
    }

    @Test
    public void theGameBoardScrollsOnlyWhileAllowed() {
        View screen = Layouts.inflate(R.layout.activity_letters_drop_game);
        LockableNestedScrollView scrollView = screen.findViewById(R.id.game_nestedScrollView);
        // The view starts enabled, and setScrollingEnabled(false) must show in isScrollingEnabled
        // right away.
        assertTrue(scrollView.isScrollingEnabled());
        scrollView.setScrollingEnabled(false);
        assertTrue(!scrollView.isScrollingEnabled());
    }
}
