/*
 * Drives the sign skill booster's later steps end to end under Robolectric, against one stub
 * backend shared by the whole class. Each test first calls open, which selects booster 251, marks
 * its dialogue, association and advanced comprehension as played on the backend, sets the session
 * to the sign language and the booster exercise type, then starts the activity and jumps to a
 * given step. The test answers by tapping words or pressing tiles and moves on through leave,
 * which keeps pressing the check button until its label or the shown fragment changes. It then
 * calls posted, which waits for the backend's stored score and, when a media URL is given, for
 * that media to be stored locally.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.*;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.*;
import static com.galvitro.eaandroid.presentation.exercise.VisualVocabChainJobTest.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster;
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations.VisualCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.adapters.ExpressionDragAndDropAdapter;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign booster's later steps answered, scored, media stored, leading on. */
@RunWith(RobolectricTestRunner.class)
public class VisualSkillBoosterLaterStepsJobTest {
    /**
     * Started once in up and stopped in down, so both tests and posted talk to the same stub
     * server.
     */
    private static BackendServer backend;

    @BeforeClass public static void up() { backend = SignedInStudent.startBackend(); }

    @AfterClass public static void down() { backend.stop(); }

    /**
     * Puts the current language back to the empty string after each test, since open sets it to
     * "lsf" on the shared session.
     */
    @After public void leaveSigns() { s().setCurrentLingua(""); }

    @Test
    public void associationAndAdvancedComprehensionScore() throws Exception {
        // Opens the booster at step position 5 and returns only once the association fragment is
        // the current step.
        var a = open(5, "AssociationFragment");
        // The association runs in two parts. Each part waits for four word tiles and taps three
        // signs from a window that slides by one: signs 0 to 2 in the first part, 1 to 3 in the
        // second. It then leaves with the label expected next, which is Next after the first part
        // and the advanced comprehension label after the second.
        for (int part = 0; part < 2; part++) {
            tapUntil("the words", a.findViewById(R.id.checkAnswerBtn), () -> words(a).getChildCount() == 4);
            for (var s : vsb().getAssociation().getSigns().subList(part, part + 3)) tapWord(a, s.getTerm());
            leave(a, part == 0 ? s().getStrings().getNext() : s().getStrings().getGoToAdvancedComprehension());
        }
        // Waits until the backend holds a score of 50 and the first sign thumbnail of the second
        // expression exercise has a local link that differs from its URL, which is how posted
        // tells that the media was stored.
        posted("association", 50, vsb().getExpressions().getExercises().get(1).getSigns().get(0).getThumbnail_url()); // once a part
        // After the score is posted, one more leave must make the advanced comprehension fragment
        // the current step, matched by its class name.
        leave(a, "SkillBoosterAdvancedComprehensionFragment");

        RecyclerView answers = a.findViewById(R.id.advancedComprehension_recycler);
        // Waits until row finds a view labelled "After a gift" in the recycler, and only then
        // clicks that view's clickable area.
        shown("the answers", () -> row(answers, "After a gift") != null);
        row(answers, "After a gift").findViewById(R.id.clickableView).performClick();
        leave(a, s().getStrings().getGo_to_expression());
        // No media is passed, so only the score of 50 is awaited.
        posted("advanced_comprehension", 50, null);
        leave(a, "VisualExpressionFragment");
    }

    @Test
    public void expressionScoresAndTheBonusEndsTheBooster() throws Exception {
        // Opens the booster at step position 7 and waits for the expression fragment.
        var a = open(7, "VisualExpressionFragment");
        for (int part = 0; part < 2; part++) {
            // Each sign is placed in the order in which the exercise lists them.
            for (var s : vsb().getExpressions().getExercises().get(part).getSigns()) place(a, s.getThumbnail_url());
            leave(a, part == 0 ? s().getStrings().getNext() : s().getStrings().getGo_to_bonus_and_tips());
            // After the first part's Next, another press moves on until the button reads Check
            // answer, ready for the second part.
            if (part == 0) leave(a, s().getStrings().getCheckAnswer());
        }
        // The full expression scores 100, and the wait also covers the tips video being stored
        // locally.
        posted("expression", 100, vsb().getTips().getVideo_url());
        leave(a, "VisualBonusFragment");

        View end = a.findViewById(R.id.video_button);
        shown("the end", end::isShown);
        // Keeps tapping the video button until the activity is finishing; the congratulations
        // activity must then have been started.
        tapUntil("the end", end, a::isFinishing);
        started(VisualCongratulationsActivity.class);
    }

    private static ExerciseActivity open(int position, String fragment) throws Exception {
        SkillBoosterInfo card = new SkillBoosterInfo();
        card.setNid("251");
        // The saved selection carries only nid 251 and is stored under id 0L on the signed-in
        // student's repository.
        signIn().saveSelectedSkillBooster(new SelectedSkillBooster(0L, card));
        for (String done : "dialogue association advanced_comprehension".split(" "))
            played(backend, "coaching/SkillBooster", "sbNID", 251, done);
        s().setCurrentLingua("lsf");
        s().setCurrentExerciseType(ExerciseType.VISUAL_SKILL_BOOSTER);
        s().setCurrentVisualSkillBoosterId(251L);
        var a = start("VISUAL_SKILL_BOOSTER");
        // The quick view must be showing before openStep runs, so the jump starts from a running
        // activity.
        waitFor("the quick view", () -> is(a, "VisualQuickFragment"));
        openStep(a, position);
        shown(fragment, () -> is(a, fragment));
        return a;
    }

    /**
     * One helper serves two kinds of target: a button label, such as Next, or a fragment's simple
     * class name, such as "VisualBonusFragment". Tapping stops when either the label matches or
     * the named fragment is showing.
     */
    private static void leave(ExerciseActivity a, String to) throws InterruptedException {
        TextView button = a.findViewById(R.id.checkAnswerBtn);
        tapUntil(to, button, MainScreen.later(2000, () -> button.getText().toString().equals(to) || is(a, to))); // 2 s apart
    }

    /**
     * Presses down on the tiles one after another from the first, until the adapter's selected
     * value equals the sign, then lifts on the last tile pressed. For example, if the sign sits on
     * the third tile, presses go to tiles 0, 1 and 2 and the release goes to tile 2.
     */
    private static void place(ExerciseActivity a, String sign) {
        RecyclerView tiles = a.findViewById(R.id.answerRecycler);
        int i = -1; // a press tells the tile
        while (!sign.equals(((ExpressionDragAndDropAdapter) tiles.getAdapter()).getSelectedValue()))
            tiles.getChildAt(++i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tiles.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Compares the current step's simple class name with the given string, so a renamed fragment
     * class breaks these tests.
     */
    private static boolean is(ExerciseActivity a, String fragment) { return step(a).getClass().getSimpleName().equals(fragment); }

    /**
     * Polls the backend detail of booster 251 and reads current_score under the step's key. When
     * media is given, the local repository must also return a link other than the URL itself.
     */
    private static void posted(String step, int score, String media) throws InterruptedException {
        waitFor(step, () -> detail(backend, "coaching/skillBooster/signs", 251).getAsJsonObject(step).get("current_score").getAsInt() == score
                && (media == null || !EaApp.Companion.appComponentGlobal().mediaLocalRepository().getLocalLink(media).equals(media)));
    }

    private static SessionManager s() { return SessionManager.INSTANCE; }

    private static VisualSkillBooster vsb() { return s().getVisualSkillBoosterSession().getSkillBooster(); }
}
