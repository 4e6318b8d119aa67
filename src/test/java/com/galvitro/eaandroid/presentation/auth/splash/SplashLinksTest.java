/*
 * Opens two links on SplashActivity. A changepassword link carrying a token shows a
 * ChangePasswordDialog; a too-short password and a mismatched confirmation each set a field error
 * and leave the dialog open. A valid pair restarts the splash, and the new password then logs in.
 * An authenticate_user link opened while a teacher is signed in stores the link's token and clears
 * the teacher. The recorded restart is then launched, and the test waits for its session and user.
 * shownDialog and type serve the first test.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.request.user.LoginRequest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Links opened on the splash: change password (ChangePasswordDialog, MD5 of the new password), authenticate_user. */
@RunWith(RobolectricTestRunner.class)
public class SplashLinksTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the window of the first ChangePasswordDialog now showing, or null when none is.
     */
    private static Dialog shownDialog(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangePasswordDialog && ((ChangePasswordDialog) f).getDialog().isShowing()) {
                return ((ChangePasswordDialog) f).getDialog();
            }
        }
        return null;
    }

    /**
     * Fills both fields and taps change; the dialog's own checks decide what happens next.
     */
    private static void type(Dialog dialog, String password, String confirmation) {
        ((EditText) dialog.findViewById(R.id.newPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirmPassword)).setText(confirmation);
        dialog.findViewById(R.id.change).performClick();
    }

    @Test
    public void theLinkChangesThePasswordOnTheBackendAndRestartsTheSplash() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qioz://changepassword?api_hash=student2-token"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity goes through the manifest's intent filters, so this proves that a tapped
        // link is routed to the splash, not only that the splash accepts the intent.
        assertEquals("a tapped link reaches the splash", SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        waitFor("the change password dialog", () -> shownDialog(splash) != null);
        Dialog dialog = shownDialog(splash);
        TextInputLayout newLayout = dialog.findViewById(R.id.newPasswordLayout);
        TextInputLayout confirmLayout = dialog.findViewById(R.id.confirmPasswordLayout);

        // "abcd" has four characters, so the error is on the new-password field.
        type(dialog, "abcd", "abcd");
        assertNotNull("fewer than five characters", newLayout.getError());
        // Ten and nine characters: the length passes, the mismatch is flagged on the confirmation
        // field only, and the dialog stays open.
        type(dialog, "fresh-pass", "fresh-pas");
        assertNull(newLayout.getError());
        assertNotNull("the confirmation differs", confirmLayout.getError());
        assertNotNull(shownDialog(splash));

        type(dialog, "fresh-pass", "fresh-pass");
        waitFor("the splash restarted", () -> {
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SplashActivity.class.getName());
        });
        assertEquals("student2-token", EaApp.Companion.appComponentGlobal().sharePref().getApiHash());
        // A login with the new password that returns the same token shows that the backend took
        // the change.
        String token = EaApp.Companion.appComponentGlobal().userApi()
                .login(new LoginRequest("student2", "fresh-pass", true)).blockingFirst().getId_token();
        assertEquals("student2-token", token);
    }

    @Test
    public void theAuthenticateUserLinkSwitchesTheSessionToTheUserItCarries() throws Exception {
        SignedInStudent.signIn("teacher-token");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qioz://authenticate_user?api_hash=student-token"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand the intent out.
        Intent[] restart = new Intent[1];
        waitFor("the splash restarted", () -> {
            // Each poll drains all recorded starts and keeps the splash one, so other starts
            // recorded before it cannot hide it.
            for (Intent next; (next = Shadows.shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(SplashActivity.class.getName())) restart[0] = next;
            }
            return restart[0] != null;
        });
        assertEquals("student-token", EaApp.Companion.appComponentGlobal().sharePref().getApiHash());
        assertNull("the teacher is signed out", EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser());

        // The recorded restart intent is launched as a new splash, which loads the session for the
        // stored token.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, restart[0]).setup().get();
        waitFor("the student's session", () -> again.presenter.isApiHashValid());
        waitFor("the student", () -> EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser().getId() == 11L);
    }
}
