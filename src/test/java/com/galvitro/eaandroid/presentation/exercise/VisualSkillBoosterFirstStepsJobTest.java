/*
 * Drives the first steps of visual skill booster 259 in the "lsf" lingua against a stub backend,
 * checking the backend's section state and whether each piece of media got a local copy. Unlike
 * the other job tests here, the backend is started before each test and stopped after it, and the
 * session's current lingua is saved and put back, because open switches it. open saves a selected
 * booster card, sets the session's lingua, exercise type and booster id, and starts the exercise
 * activity at its quick view; goOn taps a button until the named step shows. section reads one
 * field of one section from the backend's booster detail.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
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
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.VisualQuickFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.VisualQuickView;
import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A visual skill booster's quick view, video, comprehension and dialogue, with their media. */
@RunWith(RobolectricTestRunner.class)
public class VisualSkillBoosterFirstStepsJobTest {

    private static final long NID = 259;
    private BackendServer backend;
    private String lingua;

    /**
     * The lingua is read before any test changes it, so stopBackend can restore it.
     */
    @Before
    public void startBackend() { backend = SignedInStudent.startBackend(); lingua = SessionManager.INSTANCE.getCurrentLingua(); }

    @After
    public void stopBackend() { backend.stop(); SessionManager.INSTANCE.setCurrentLingua(lingua); }

    @Test
    public void quickViewVideoAndComprehensionFetchMediaPostAndLeadOn() throws Exception {
        ExerciseActivity activity = open();
        VisualSkillBooster vsb = vsb();
        // The quick view of this booster starts with two signs.
        waitFor("the signs", () -> ((RecyclerView) activity.findViewById(R.id.vocabQuick_recycler)).getAdapter().getItemCount() == 2);
        assertTrue(downloaded(vsb.getVocabulary().getSigns().get(1).getVideo_url()));
        // Comprehension stays inactive until the video step is posted, which the test waits for
        // after leaving the video.
        assertFalse(section("comprehension", "is_active").getAsBoolean());
        goOn(activity, R.id.videoBoosters_goToVideoButton, "SkillBoosterVideoFragment");
        waitFor("the video's subtitles", () -> downloaded(vsb.getVideo().getSubtitle_url()));
        goOn(activity, R.id.video_button, "SkillBoosterComprehensionFragment");
        waitFor("the video posted", () -> section("comprehension", "is_active").getAsBoolean());
        // The sign read is the second one in the first group of recognition signs.
        waitFor("the recognition's signs", () -> downloaded(vsb.getRecognition().getSigns().get(0).get(1).getThumbnail_url()));
        // Choosing this answer is expected to post 50 points for comprehension.
        answer(activity, "The teacher", null);
        waitFor("the answer posted", () -> section("comprehension", "current_score").getAsInt() == 50);
        // The check button then leads on to the recognition step.
        goOn(activity, R.id.checkAnswerBtn, "VisualTrackingFragment");
    }

    @Test
    public void aQuickViewOfTwelveSignsShowsTheTwelfth() throws Exception {
        ExerciseActivity activity = open();
        RecyclerView signs = activity.findViewById(R.id.vocabQuick_recycler);
        waitFor("the signs", () -> signs.getAdapter().getItemCount() == 2);
        VisualQuickView quickView = ((VisualQuickFragment) step(activity)).getView_2();
        // Ten more signs are added, alternating between the two that were loaded through i % 2, so
        // the list holds twelve and the last is at adapter position 11.
        for (int i = 2; i < 12; i++) quickView.addItem(vsb().getVocabulary().getSigns().get(i % 2), EaApp.Companion.appComponentGlobal().mediaLocalRepository());
        // Idling the main looper lets the recycler lay out the added rows.
        ShadowLooper.idleMainLooper();
        assertNotNull(signs.findViewHolderForAdapterPosition(11));
    }

    @Test
    public void theSignStillPlayingWhenTheQuickViewIsLeftIsReleased() throws Exception {
        ExerciseActivity activity = open();
        RecyclerView signs = activity.findViewById(R.id.vocabQuick_recycler);
        // A one-element array lets the lambda hand the player back out.
        ExoPlayer[] player = {null};
        // Waits until the first row's player view has a player that has not been released yet.
        waitFor("the first sign playing", () -> (player[0] = (ExoPlayer) ((PlayerView) signs.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.video_player)).getPlayer()) != null && !player[0].isReleased());
        activity.findViewById(R.id.videoBoosters_goToVideoButton).performClick(); // before its second ends
        // Checked straight after the click, with no idling, so the release has to happen while the
        // quick view is left.
        assertTrue(player[0].isReleased());
    }

    @Test
    public void theDialogueAnsweredIsPostedAndLeadsToTheAssociation() throws Exception {
        // Four sections are played, including "reperage", so step 4 is the dialogue.
        for (String s : new String[]{"vocabulary", "video", "comprehension", "reperage"}) played(backend, "coaching/SkillBooster", "sbNID", NID, s);
        ExerciseActivity activity = open();
        openStep(activity, 4);
        waitFor("the dialogue step", () -> activity.findViewById(R.id.dialoguePlayer) != null);
        RecyclerView answers = activity.findViewById(R.id.answersRecyclerView);
        shown("the answers", () -> answers.findViewHolderForAdapterPosition(1) != null);
        VisualSkillBooster vsb = vsb();
        // Row 0 is taken when the first dialogue's first sign is correct, and row 1 otherwise.
        int right = vsb.getDialogue().getDialogues().get(0).getSigns().get(0).is_correct() ? 0 : 1; // as shown
        answers.findViewHolderForAdapterPosition(right).itemView.findViewById(R.id.stateImg).performClick();
        View check = activity.findViewById(R.id.checkAnswer);
        waitFor("the check button", () -> check.getVisibility() == View.VISIBLE);
        // The score is still 0 after choosing, so only the check posts the answer.
        assertEquals(0, section("dialogue", "current_score").getAsInt());
        // The check is tapped until the backend's dialogue score reaches 50.
        tapUntil("the answer posted", check, () -> section("dialogue", "current_score").getAsInt() == 50);
        waitFor("the association's signs", () -> downloaded(vsb.getAssociation().getSigns().get(0).getThumbnail_url()));
        goOn(activity, R.id.checkAnswer, "AssociationFragment");
    }

    private static ExerciseActivity open() throws Exception {
        // Only the nid is set on the card.
        SkillBoosterInfo card = new SkillBoosterInfo(); // the preview's card
        card.setNid(String.valueOf(NID));
        signIn().saveSelectedSkillBooster(new SelectedSkillBooster(0L, card));
        SessionManager session = SessionManager.INSTANCE;
        session.setCurrentLingua("lsf");
        session.setCurrentExerciseType(ExerciseType.VISUAL_SKILL_BOOSTER);
        session.setCurrentVisualSkillBoosterId(NID);
        // The activity is started with the exercise type's string form.
        ExerciseActivity activity = start(session.getCurrentExerciseType().toString());
        waitFor("the quick view", () -> activity.findViewById(R.id.vocabQuick_recycler) != null);
        return activity;
    }

    /** Taps until the step named next shows. */
    private static void goOn(ExerciseActivity activity, int button, String next) throws Exception {
        // Each poll idles the main looper for two seconds so the step change can finish.
        tapUntil(next, activity.findViewById(button), () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return step(activity).getClass().getSimpleName().equals(next);
        });
    }

    /**
     * Detail comes from the signs skill booster path, unlike the path used to mark sections
     * played.
     */
    private JsonElement section(String name, String field) {
        return detail(backend, "coaching/skillBooster/signs", NID).getAsJsonObject(name).get(field);
    }

    private static VisualSkillBooster vsb() { return SessionManager.INSTANCE.getVisualSkillBoosterSession().getSkillBooster(); }

    private static boolean downloaded(String url) {
        // A URL counts as downloaded once the media repository gives back a local link that
        // differs from it.
        return !EaApp.Companion.appComponentGlobal().mediaLocalRepository().getLocalLink(url).equals(url);
    }
}
