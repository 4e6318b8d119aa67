package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.robolectric.Shadows.shadowOf;

import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo;
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.PhotoVocabReviewFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** For the photo vocab and game job tests: an exercise opened from its card as the home screen does, and what the backend keeps. */
public final class ExerciseOpening {

    private ExerciseOpening() { }

    /** Signs in and opens the photo vocab "Food" on its album. */
    public static ExerciseActivity photoVocab() throws InterruptedException {
        OfflineWelcomeDataRepository repo = signIn();
        for (PhotoVocabsInfo pv : repo.getAllOfflineWelcomeDataSimple().getWelcome().getPhoto_vocabs_essentials().getExercises())
            if (pv.getNid().equals("301")) repo.saveSelectedPhotoVocab(new SelectedPhotoVocab(0L, pv));
        SessionManager.INSTANCE.setUserId(repo.getUser().getId()); // as the home screen sets it
        SessionManager.INSTANCE.setCurrentPhotoVocabId(301L);
        return startOn(ExerciseType.PHOTO_VOCAB, "the album", PhotoVocabReviewFragment.class);
    }

    /** Signs in and opens the video booster with the nid on its first step. */
    public static ExerciseActivity videoBooster(String nid) throws InterruptedException {
        ExerciseJobs.selectVideoBooster(signIn(), nid);
        return startOn(ExerciseType.VIDEO_BOOSTER, "the first step", VideoBoosterVocabQuickFragment.class);
    }

    private static ExerciseActivity startOn(ExerciseType type, String what, Class<?> step) throws InterruptedException {
        ExerciseActivity activity = ExerciseJobs.start(type.toString());
        waitFor(what, () -> step.isInstance(ExerciseJobs.step(activity)));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // what the sign-in opened
        return activity;
    }

    /** What the backend now answers the student for the path and its query. */
    public static JsonObject state(BackendServer backend, String pathAndQuery) {
        try (InputStreamReader in = new InputStreamReader(new URL(backend.baseUrl()
                + pathAndQuery + "&api_hash=student-token").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
