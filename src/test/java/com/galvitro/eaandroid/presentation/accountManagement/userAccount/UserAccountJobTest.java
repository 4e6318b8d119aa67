package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.dialogs.EditUserAccountDialog;
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Account job: editing the e-mail through the account screen reaches coaching/user/edit and the stored user. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("not done within 5 s");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void editedEmailIsSavedOnTheBackendAndLocally() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        app.sharePref().saveApiHash("teacher-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash saves the user on a network thread; the main looper stays still until then,
        // since the end of its intro (a main-thread task) ends the splash's requests.
        long end = System.currentTimeMillis() + 5000;
        while (app.welcomeDataRepository().getUser() == null) {
            if (System.currentTimeMillis() > end) fail("not signed in within 5 s");
            Thread.sleep(20);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserAccountFragment account = UserAccountFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        account.requireView().findViewById(R.id.userEmailView).performClick();
        ShadowLooper.idleMainLooper();

        EditUserAccountDialog edit = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditUserAccountDialog) edit = (EditUserAccountDialog) f;
        }
        assertNotNull("the edit dialog opens", edit);
        Dialog dialog = edit.getDialog();
        ((EditText) dialog.findViewById(R.id.etLoginEmail)).setText("tina.new@example.com");
        dialog.findViewById(R.id.btnApplyChanges).performClick();

        waitFor(() -> "tina.new@example.com".equals(app.welcomeDataRepository().getUser().getMail()));
        assertEquals("tina.new@example.com",
                app.userApi().getUserSessionData("", "", "").blockingFirst().getMail());
    }
}
