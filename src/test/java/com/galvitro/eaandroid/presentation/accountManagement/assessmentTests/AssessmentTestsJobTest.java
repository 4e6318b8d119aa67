package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import static com.galvitro.eaandroid.Layouts.row;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.PastTestsFragment;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.CefrLevelsDialog;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog;
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Assessment job: the scheduled test opens, the CEFR levels show, a past test gives its diploma by name. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTestsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static <T extends Fragment> T tab(FragmentManager fm, Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f)
                && (f instanceof DialogFragment ? ((DialogFragment) f).getDialog() != null : f.getView() != null)));
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void tapFirstRow(RecyclerView list) {
        row(list, 0).performClick();
    }

    private static MoreTab openTests() throws InterruptedException {
        MoreTab more = MoreTab.open("student-token");
        more.choose(SessionManager.INSTANCE.getStrings().getAssessment(), AssessmentTestsFragment.class);
        while (shadowOf(more.main).getNextStartedActivity() != null) { }
        return more;
    }

    @Test
    public void theScheduledTestStartsAndTheCefrLevelsShow() throws Exception {
        MoreTab more = openTests();
        View current = tab(more.main.getSupportFragmentManager(), CurrentTestFragment.class).requireView();
        View start = current.findViewById(R.id.startTest);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent test = shadowOf(more.main).getNextStartedActivity();
        assertEquals(AssessmentTestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getStringExtra(AssessmentTestActivity.CREDITS_URL).startsWith(backend.baseUrl() + "assessment/test"));

        current.findViewById(R.id.cefrLevels).performClick();
        CefrLevelsDialog levels = tab(more.main.getSupportFragmentManager(), CefrLevelsDialog.class);
        assertEquals(6, levels.getCefrLevels().size());
        more.close();
    }

    @Test
    public void aPastTestGivesItsDiplomaOnlyWithBothNames() throws Exception {
        MoreTab more = openTests();
        PastTestsFragment past = tab(more.main.getSupportFragmentManager(), PastTestsFragment.class);
        RecyclerView list = past.requireView().findViewById(R.id.pastTestsRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        tapFirstRow(list);

        Dialog names = tab(past.getChildFragmentManager(), NameCertificationDialog.class).getDialog();
        ((EditText) names.findViewById(R.id.etFirstName)).setText("Sam");
        names.findViewById(R.id.btnConfirm).performClick();
        assertTrue(names.isShowing()); // the last name is missing
        assertNull(shadowOf(more.main).getNextStartedActivity());
        ((EditText) names.findViewById(R.id.etLastName)).setText("Student");
        names.findViewById(R.id.btnConfirm).performClick();

        waitFor("the diploma", () -> shadowOf(more.main).peekNextStartedActivity() != null);
        Intent diploma = shadowOf(more.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, diploma.getAction());
        String page = new String(new URL(diploma.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Sam Student") && page.contains("CEFR level A2"));
        more.close();
    }
}
