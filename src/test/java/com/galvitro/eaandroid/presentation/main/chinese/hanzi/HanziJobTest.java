/*
 * Exercises the hanzi catalog, a set's details and its exercises for a signed-in student against a
 * stub backend. The screens are chained by hand. A click records an activity start on the
 * application's shadow, nextStarted waits for the wanted class and consumes that intent, and
 * Robolectric builds the next screen from it. Cards are found by position, first the section and
 * then the card within that section's inner list, so the tests depend on the catalog's layout
 * order. The lock test posts two scores for set 901 through a standalone HanziCalls, then expects
 * a 60/100 score and only the second section's first set to be unlocked.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.HanziCatalogActivity;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.HanziDetailsActivity;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise.HanziGapFragment;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziScoreModel;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The hanzi catalog with its locked sets, a set's details, its first exercise and posted scores (coaching/hanziQuartet). */
@RunWith(RobolectricTestRunner.class)
public class HanziJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Peeking leaves the intent queued while polling; the final get removes it so the next call
     * sees the following start.
     */
    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(activity.getSimpleName(), () -> app.peekNextStartedActivity().getComponent().getClassName().equals(activity.getName()));
        return app.getNextStartedActivity();
    }

    /** The card view of set `card` in catalog section `section`. */
    private static View card(HanziCatalogActivity catalog, int section, int card) {
        RecyclerView sections = catalog.findViewById(R.id.catalogRecycler);
        RecyclerView cards = sections.getChildAt(section).findViewById(R.id.recycler);
        return cards.getChildAt(card);
    }

    private static HanziCatalogActivity catalog() throws InterruptedException {
        HanziCatalogActivity catalog = Robolectric.buildActivity(HanziCatalogActivity.class).setup().get();
        // Waits for the second card of the second section, which is the furthest card any test
        // here touches.
        waitFor("the catalog's sets", () -> card(catalog, 1, 1) != null);
        return catalog;
    }

    @Test
    public void theCatalogsFirstSetOpensItsDetailsWhichStartItsExercise() throws Exception {
        signIn();
        HanziCatalogActivity catalog = catalog();
        // Only the leading count in the subtitle is checked.
        assertTrue(((TextView) catalog.findViewById(R.id.toolbarSubtitle)).getText().toString().startsWith("3 "));
        assertEquals(View.GONE, card(catalog, 0, 0).findViewById(R.id.lockedLayout).getVisibility());

        card(catalog, 0, 0).performClick();
        Intent details = nextStarted(HanziDetailsActivity.class);
        // The click records set 901 as the session's selected card, which the details screen then
        // loads.
        assertEquals("901", SessionManager.INSTANCE.getHanziSession().getSelectedHanziCard().getNid());
        HanziDetailsActivity set = Robolectric.buildActivity(HanziDetailsActivity.class, details).setup().get();
        TextView fourth = set.findViewById(R.id.char4);
        // The fourth character turning up shows the set's content has loaded.
        waitFor("the set's characters", () -> fourth.getText().toString().equals("休"));
        set.findViewById(R.id.checkAnswerBtn).performClick();
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, nextStarted(ExerciseActivity.class)).setup().get();

        // the first exercise: in each of its four steps, the character of the meaning shown; then its score is posted
        for (int step = 1; step <= 4; step++) {
            // The progress label the step must show, for example "2/4" on the second pass.
            String shown = step + "/4";
            View[] page = {null};
            // A one-element array so the lambda can hand out the fragment view it found; the poll
            // succeeds only once the progress label matches this step.
            waitFor("step " + shown, () -> (page[0] = exercise.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame)
                    .requireView()).findViewById(R.id.progressIndex) != null
                    && ((TextView) page[0].findViewById(R.id.progressIndex)).getText().toString().equals(shown));
            // The session's current group title is the right answer, so exactly the cell showing
            // it is clicked before checking.
            String answer = SessionManager.INSTANCE.getHanziSession().getCurrentHanziGroup().getTitle();
            for (int cell : new int[] {R.id.char1, R.id.char2, R.id.char3, R.id.char4}) {
                TextView character = page[0].findViewById(cell).findViewById(R.id.hanziTxt);
                if (character.getText().toString().equals(answer)) character.performClick();
            }
            page[0].findViewById(R.id.checkAnswerBtn).performClick();
        }
        // the second exercise opens once the score's post is answered, its four examples each with a gap
        waitFor("the second exercise", () -> exercise.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame) instanceof HanziGapFragment
                && ((TextView) exercise.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame).requireView()
                .findViewById(R.id.char4).findViewById(R.id.hanziTxt)).getText().toString().contains("__"));
        // Reads the backend's stored lesson for set 901 and requires exercise1's score to be at
        // least 20 after the four steps.
        assertTrue(ExerciseOpening.state(backend, "coaching/get-hanzi-lesson?nid=901")
                .getAsJsonObject("exercise1").getAsJsonObject("score").get("score").getAsInt() >= 20);
    }

    @Test
    public void aSetsDetailsShowNextAgainWhenTheFirstDotIsTappedFromTheLastPage() throws Exception {
        signIn();
        card(catalog(), 0, 0).performClick();
        HanziDetailsActivity set = Robolectric.buildActivity(HanziDetailsActivity.class, nextStarted(HanziDetailsActivity.class)).setup().get();
        TabLayout dots = set.findViewById(R.id.dotstTab);
        View next = set.findViewById(R.id.nextBtn);
        // The details screen has four pages, one dot each, and starts with next visible.
        waitFor("the set's pages", () -> dots.getTabCount() == 4 && next.getVisibility() == View.VISIBLE);
        dots.getTabAt(3).select();
        // On the last page the next button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, next.getVisibility());
        dots.getTabAt(0).select();
        // Jumping back to the first page shows the button again.
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void laterSetsStayLockedUntilScoresPostedForTheSetBeforeReachHalfItsPoints() throws Exception {
        signIn();
        HanziCatalogActivity before = catalog();
        // Before any scores, the first set of the second section is locked.
        assertEquals(View.VISIBLE, card(before, 1, 0).findViewById(R.id.lockedLayout).getVisibility());
        AppComponent c = EaApp.Companion.appComponentGlobal();
        // A standalone HanziCalls built from the app's component posts scores without any screen.
        HanziCalls calls = new HanziCalls(c.rxBus(), c.rxSchedulers(), c.hanziApi(), c.welcomeDataRepository(), new CompositeDisposable());
        AtomicInteger posted = new AtomicInteger(); // the callbacks run on the network threads, side by side
        for (String game : new String[] {"exercise1", "exercise2"}) {
            // Both posts are for set 901 and carry the current time in seconds; each callback
            // counts one finished post.
            calls.updateScore(new HanziScoreModel("901", game, "" + System.currentTimeMillis() / 1000, -120, 30), () -> {
                posted.incrementAndGet();
                return Unit.INSTANCE;
            });
        }
        waitFor("both scores posted", () -> posted.get() == 2);

        HanziCatalogActivity catalog = catalog();
        // The set's score now reads 60/100, at least half its points, so the next set opens while
        // the one after it stays locked.
        assertEquals("60/100", ((TextView) card(catalog, 0, 0).findViewById(R.id.score)).getText().toString());
        assertEquals(View.GONE, card(catalog, 1, 0).findViewById(R.id.lockedLayout).getVisibility());
        assertEquals(View.VISIBLE, card(catalog, 1, 1).findViewById(R.id.lockedLayout).getVisibility());
    }
}
