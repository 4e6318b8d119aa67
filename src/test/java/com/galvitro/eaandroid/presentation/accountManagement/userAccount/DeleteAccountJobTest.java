/*
 * Signs in as a student through MoreTab, opens the Account screen, taps delete and confirms in the
 * DeleteUserAccountDialog. It then checks the sign-out in three ways: an empty API hash, no stored
 * user, and an AuthentificationActivity as the next started activity. Last, it stores the old
 * token again and expects the backend's session call to fail.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation._common.dialogs.DeleteUserAccountDialog;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account job: deleting the account reaches coaching/user/delete, signs out and opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void deletingTheAccountSignsOutToTheSignInScreen() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        MoreTab more = MoreTab.open("student-token");
        UserAccountFragment account = more.choose(SessionManager.INSTANCE.getStrings().getAccount(), UserAccountFragment.class);
        // Each getNextStartedActivity call removes one recorded start, so this empty loop drains
        // the starts made while opening the tab; the later call then sees only the one caused by
        // the deletion.
        while (shadowOf(more.main).getNextStartedActivity() != null) { }

        account.requireView().findViewById(R.id.deleteAccountView).performClick();
        // The confirmation is shown after the click and not within it, so the lookup below waits
        // until the fragment manager holds it.
        waitFor("the confirmation", () -> more.main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DeleteUserAccountDialog));
        DeleteUserAccountDialog confirm = (DeleteUserAccountDialog) more.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeleteUserAccountDialog).findFirst().get();
        // The confirm button belongs to the dialog's window, so it is looked up through
        // getDialog() and not through the fragment's view.
        Dialog dialog = confirm.getDialog();
        dialog.findViewById(R.id.tvConfirmDeleteAccount).performClick();

        waitFor("the sign-out", () -> app.sharePref().getApiHash().isEmpty());
        assertNull(app.welcomeDataRepository().getUser());
        Intent next = shadowOf(more.main).getNextStartedActivity();
        assertEquals(AuthentificationActivity.class.getName(), next.getComponent().getClassName());
        // the backend no longer knows the account
        app.sharePref().saveApiHash("student-token");
        try {
            // blockingFirst rethrows an error from the stream as a RuntimeException, which the
            // catch below expects.
            app.userApi().getUserSessionData("", "en", "en").blockingFirst();
            fail("the deleted account still answers");
        } catch (RuntimeException expected) {
            // 401
        }
        more.close();
    }
}
