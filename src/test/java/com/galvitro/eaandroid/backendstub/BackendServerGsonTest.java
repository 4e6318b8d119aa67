/*
 * Starts a BackendServer, calls one endpoint after another over HTTP, and parses each body with
 * the Gson built by GsonModule into the app's response and model classes. Each assertion reads one
 * field, so a JSON key that no longer matches its model shows up as a null, an exception or a
 * failed comparison. Student calls use the student token. Class creation and the results call use
 * the teacher token.
 */
package com.galvitro.eaandroid.backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvitro.eaandroid.application.builder.GsonModule;
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel;
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel;
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage;
import com.galvitro.eaandroid.data.api.models.teaching.ResultsActivityResponse;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job;
import com.galvitro.eaandroid.data.api.response.LoginResponse;
import com.galvitro.eaandroid.data.api.response.teaching.CreateClassResponse;
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sample of the stand-in's answers from nine of the APIs, read by the app's own Gson (GsonModule) into its models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendServerGsonTest {
    private final Gson gson = new GsonModule().gson();
    private BackendServer server;

    private <T> T fetch(String path, String token, String body, Type type) throws Exception {
        // Requests go through BackendServerTest.send, which uses GET without a body and POST with
        // one, and adds api_hash when a token is given. Only the response body is used here.
        return gson.fromJson(BackendServerTest.send(server, path, token, body).body(), type);
    }

    /**
     * Builds a List<c> type so Gson creates elements of the model class rather than generic maps.
     */
    private static Type list(Class<?> c) { return TypeToken.getParameterized(List.class, c).getType(); }

    @Test
    public void answersParseIntoTheAppsModels() throws Exception {
        server = BackendServer.start(0);
        // The server is stopped in finally, so a failed assertion does not leave it running.
        try {
            String s = "student-token", t = "teacher-token";
            // Login needs no token. The seeded student's credentials return the student token as
            // id_token.
            LoginResponse login = fetch("api/authenticate", null, "{\"username\":\"student\",\"password\":\"student123\"}", LoginResponse.class);
            assertEquals(s, login.getId_token());
            List<InterfaceLanguage> languages = fetch("coaching/interfaceLanguages", null, null, list(InterfaceLanguage.class));
            assertFalse(languages.get(0).getNativeName().isEmpty());
            List<SkillBoosterCarousel> boosters = fetch("coaching/getAllSkillBoosters", s, null, list(SkillBoosterCarousel.class));
            assertEquals(boosters.get(0).getExerciseNumber(), boosters.get(0).getExercises().size());
            // The explicit <Job> is needed because T is inferred from the call's target, and a
            // call chained straight into getNid() gives it none.
            assertEquals("711", this.<Job>fetch("coaching/careerTracksJob?jobId=711", s, null, Job.class).getNid());
            AssessmentTestsModel tests = fetch("coaching/assessmentTests", s, null, AssessmentTestsModel.class);
            assertEquals("A2", tests.getPast_assessments().get(0).getCefr_level());
            List<HanziCatalogSection> hanzi = fetch("coaching/hanzi-catalog", s, null, list(HanziCatalogSection.class));
            assertFalse(hanzi.get(0).getCards().get(0).getNid().isEmpty());
            assertFalse(this.<IntroLsfResponse>fetch("coaching/get-lsf-intro", s, null, IntroLsfResponse.class).getText().isEmpty());
            assertFalse(this.<CreateClassResponse>fetch("coaching/my-classes/create", t, "{\"class_name\":\"Z\"}",
                    CreateClassResponse.class).getClassId().isEmpty());
            ResultsActivityResponse activity = fetch("coaching/school/resultsActivity", t, null, ResultsActivityResponse.class);
            assertEquals("Class A", activity.getClasses().get(0).getNode_title());
        } finally {
            server.stop();
        }
    }
}
