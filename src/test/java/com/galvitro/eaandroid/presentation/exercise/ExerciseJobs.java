package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData;
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster;
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster;
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster;
import com.galvitro.eaandroid.data.database.entities.UserPreferences;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** For the exercise job tests: start an exercise as a catalog does, and read or seed the backend stand-in's scores. */
final class ExerciseJobs {

    private ExerciseJobs() { }

    /** ExerciseActivity.start with the type, then the activity it asked for, shown. */
    static ExerciseActivity start(String type) {
        Application app = RuntimeEnvironment.getApplication();
        ExerciseActivity.Companion.start(app, type);
        return Robolectric.buildActivity(ExerciseActivity.class, started(ExerciseActivity.class)).setup().get();
    }

    /** The latest start of that activity the app asked for (the sign-in's own starts come first). */
    static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found = i;
        }
        assertNotNull("no start of " + activity.getSimpleName(), found);
        return found;
    }

    static Object step(ExerciseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame);
    }

    /** The stored welcome data; the sign-in's sync clears and stores it again, so it may be briefly missing. */
    static OfflineWelcomeData welcome(OfflineWelcomeDataRepository repo) throws InterruptedException {
        OfflineWelcomeData[] data = {null};
        waitFor("the welcome data", () -> (data[0] = repo.getAllOfflineWelcomeDataSimple()) != null);
        return data[0];
    }

    /** Selects the trending video booster with the nid, as its catalog card does. */
    static void selectVideoBooster(OfflineWelcomeDataRepository repo, String nid) throws InterruptedException {
        for (VideoBoosterInfo b : welcome(repo).getWelcome().getCurrent_trending_video_booster().getExercises()) {
            if (b.getNid().equals(nid)) repo.saveSelectedVideoBooster(new SelectedVideoBooster(0L, b));
        }
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VIDEO_BOOSTER);
    }

    /** Loads the skill booster catalog as its tab does and selects the featured one with the nid, as its card does. */
    static void selectSkillBooster(OfflineWelcomeDataRepository repo, String nid) throws InterruptedException {
        UserExerciseDataSync.INSTANCE.getSkillBoosters(repo.getCurrentUserPreferences(), () -> Unit.INSTANCE); // the catalog
        waitFor("the skill booster catalog", () -> EaApp.Companion.appComponentGlobal().exerciseInfoRespository()
                .getSkillBoosterByID(Long.parseLong(nid)) != null);
        for (SkillBoosterInfo sb : welcome(repo).getWelcome().getFeatured_skill().getExercises()) {
            if (sb.getNid().equals(nid)) repo.saveSelectedSkillBooster(new SelectedSkillBooster(0L, sb));
        }
        SessionManager.INSTANCE.setUserId(repo.getUser().getId()); // as the home tab does
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.SKILL_BOOSTER);
    }

    /** Stores the starter labs as their catalog does and selects the first, as its card does. */
    static void selectStarterLab(AppComponent app) {
        UserPreferences prefs = app.welcomeDataRepository().getCurrentUserPreferences();
        List<StarterLabsInfo> labs = app.studyApi().getAllStarterLabs().blockingFirst().getExercises();
        for (StarterLabsInfo lab : labs) {
            lab.setRoomID(Long.parseLong(lab.getNid()));
            lab.setUserID(prefs.getUid());
            lab.setLingua(prefs.getLingua());
            lab.setInterfaceLanguage(prefs.getInterfaceLanguage());
        }
        app.exerciseInfoRespository().saveStarterLabsList(labs, 0L, "").blockingAwait();
        app.welcomeDataRepository().saveSelectedStarterLab(new SelectedStarterLabBooster(0L, labs.get(0)));
        SessionManager.INSTANCE.setUserId(app.welcomeDataRepository().getUser().getId()); // as the home tab does
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.STARTER_LAB);
    }

    static ExerciseStepsDialog dialog(ExerciseActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExerciseStepsDialog && f.isAdded()) return (ExerciseStepsDialog) f;
        }
        return null;
    }

    /** Opens a step as the student does: the toolbar's steps button, then the step's row. */
    static void openStep(ExerciseActivity activity, int position) throws InterruptedException {
        tapUntil("the steps dialog", activity.findViewById(R.id.exerciseToolbarSteps), () -> dialog(activity) != null);
        RecyclerView rows = dialog(activity).contentView.findViewById(R.id.dialogStepsRecycler);
        rows.scrollToPosition(position);
        shown("the step row", () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor("the dialog to close", () -> dialog(activity) == null);
    }

    /** Waits as waitFor does, letting the clock run for the frames that lay views out. */
    static void shown(String what, BooleanSupplier done) throws InterruptedException {
        waitFor(what, MainScreen.later(20, done));
    }

    /** Taps until done holds: the app's buttons take one tap a second. */
    static void tapUntil(String what, View button, BooleanSupplier done) throws InterruptedException {
        shown(what, () -> {
            if (done.getAsBoolean()) return true;
            button.performClick();
            return done.getAsBoolean();
        });
    }

    /** Picks the answer, checks it, and goes on to the next question when there is one. */
    static void answer(ExerciseActivity activity, String text, String next) throws InterruptedException {
        RecyclerView answers = activity.findViewById(R.id.comprehension_recycler);
        shown("the answer " + text, () -> row(answers, text) != null);
        row(answers, text).findViewById(R.id.clickableView).performClick();
        View check = activity.findViewById(R.id.checkAnswerBtn);
        TextView question = activity.findViewById(R.id.comprehension_question);
        String checkText = ((TextView) check).getText().toString();
        tapUntil("the answer checked", check, () -> !((TextView) check).getText().toString().equals(checkText));
        if (next != null) tapUntil("the next question", check, () -> question.getText().toString().equals(next));
    }

    static View row(RecyclerView answers, String text) {
        for (int i = 0; i < answers.getChildCount(); i++) {
            View row = answers.getChildAt(i);
            if (((TextView) row.findViewById(R.id.comprehension_answer)).getText().toString().trim().equals(text)) return row;
        }
        return null;
    }

    /** Posts a section as played, the way the app's score posts do. */
    static void played(BackendServer backend, String path, String idKey, long nid, String section) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + "?api_hash=student-token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"" + idKey + "\":" + nid + ",\"step\":\"" + section + "\",\"score\":0}").getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError("post " + c.getResponseCode());
    }

    /** The exercise detail as the backend now answers it for the student. */
    static JsonObject detail(BackendServer backend, String path, long nid) {
        return ExerciseOpening.state(backend, path + "?nid=" + nid);
    }
}
