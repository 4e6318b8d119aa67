package com.galvitro.eaandroid.presentation.main.languages;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup;
import com.galvitro.eaandroid.presentation.main.languages.dialogs.LanguageProfileDialog;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** An autonomous learner picks a new language, fills the lingua profile form and saves it. */
@RunWith(RobolectricTestRunner.class)
public class AutonomousLinguaProfileJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static LanguageProfileDialog dialog(LanguagesActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LanguageProfileDialog && f.getView() != null) return (LanguageProfileDialog) f;
        }
        return null;
    }

    /** Signs in an autonomous learner, picks French on the languages screen and opens its profile form. */
    private static ActivityController<LanguagesActivity> openFrenchForm(String token) throws Exception {
        signIn(token);
        ActivityController<LanguagesActivity> controller = Robolectric.buildActivity(LanguagesActivity.class).setup();
        LanguagesActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLanguages);
        TextView selected = activity.findViewById(R.id.language);
        String french = SessionManager.INSTANCE.getStrings().getFrench();
        waitFor("French in the list", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.languageName);
                if (name.getText().toString().equals(french)) list.getChildAt(i).performClick();
            }
            return selected.getText().toString().equals(french);
        });
        activity.findViewById(R.id.btnSelectLanguage).performClick();
        waitFor("the lingua profile form", () -> dialog(activity) != null);
        return controller;
    }

    @Test
    public void anAutonomousLearnerPicksFrenchAndItsProfileFormIsSaved() throws Exception {
        ActivityController<LanguagesActivity> controller = openFrenchForm("autonomous-token");
        LanguagesActivity activity = controller.get();
        View form = dialog(activity).requireView();
        RadioGroup levels = form.findViewById(R.id.rgEstimateLevel);
        assertEquals(6, levels.getChildCount());
        levels.getChildAt(1).performClick(); // Elementary
        form.findViewById(R.id.motivationFieldContainer).performClick();
        RecyclerView motivations = form.findViewById(R.id.rvMotivationOptions);
        waitFor("the motivations", () -> {
            motivations.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            motivations.layout(0, 0, 1000, motivations.getMeasuredHeight());
            return motivations.getChildCount() == 3;
        });
        motivations.getChildAt(1).findViewById(R.id.optionCheck).performClick(); // To travel
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnStartLearning).getVisibility());
        form.findViewById(R.id.btnStartLearning).performClick();

        waitFor("the screen to close", activity::isFinishing);
        LinguaProfileSetup saved = EaApp.Companion.appComponentGlobal().languageApi().getLinguaProfileSetup().blockingFirst();
        assertEquals(List.of("travel"), saved.getMotivationOptions().getSelected());
        waitFor("French as the last lingua", () -> "fr".equals(EaApp.Companion.appComponentGlobal().userApi()
                .getUserSessionData("", "fr", "en").blockingFirst().getLastSubdomain()));
        controller.pause().stop().destroy();
    }

    @Test
    public void theProfileFormRebuiltByARotationClosesAndTheLanguagesScreenStays() throws Exception {
        ActivityController<LanguagesActivity> controller = openFrenchForm("alsatian-token");

        controller.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull("the rebuilt form closes", dialog(controller.get()));
        assertNotNull(controller.get().findViewById(R.id.btnSelectLanguage));
        controller.pause().stop().destroy();
    }
}
