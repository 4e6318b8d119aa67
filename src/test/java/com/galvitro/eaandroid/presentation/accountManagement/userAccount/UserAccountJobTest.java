/*
 * Signs in with the teacher token through splashSignIn, hosts a UserAccountFragment in a bare
 * AppCompatActivity and taps the e-mail row to open an EditUserAccountDialog. The first test types
 * a new address and applies it. It waits until the locally stored user has the address, then reads
 * it back from the backend. The second test recreates the host while the sheet is open, and checks
 * that the rebuilt sheet is gone but the account screen still has a view. openEmailEdit opens the
 * sheet and editSheet finds it; both tests share them.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.dialogs.EditUserAccountDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void editedEmailIsSavedOnTheBackendAndLocally() throws Exception {
        AppComponent app = SignedInStudent.splashSignIn("teacher-token");

        // A plain AppCompatActivity is enough here: the fragment is added by hand, and the app's
        // main activity is not needed.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog dialog = openEmailEdit(host).getDialog();
        ((EditText) dialog.findViewById(R.id.etLoginEmail)).setText("tina.new@example.com");
        dialog.findViewById(R.id.btnApplyChanges).performClick();

        SignedInStudent.waitFor("the new e-mail", () -> "tina.new@example.com".equals(app.welcomeDataRepository().getUser().getMail()));
        // The edit is read back from the backend, which shows that it was sent and not only stored
        // on the device.
        assertEquals("tina.new@example.com",
                app.userApi().getUserSessionData("", "", "").blockingFirst().getMail());
    }

    @Test
    public void theEditSheetRebuiltByARotationClosesAndTheAccountScreenStays() throws Exception {
        SignedInStudent.splashSignIn("teacher-token");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        openEmailEdit(host.get());

        // recreate destroys and rebuilds the activity, and its fragment manager restores both
        // fragments; idling the looper lets the restored sheet act before the checks.
        host.recreate();
        ShadowLooper.idleMainLooper();

        assertNull("the rebuilt sheet closes", editSheet(host.get()));
        // The account fragment was added to android.R.id.content, so that is where the restored
        // one is found.
        assertNotNull(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
    }

    /** The account screen on the host, its e-mail row tapped: the edit sheet that opens. */
    private static EditUserAccountDialog openEmailEdit(AppCompatActivity host) {
        UserAccountFragment account = UserAccountFragment.Companion.newInstance();
        // commitNow, not commit, so the fragment has a view before requireView below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        account.requireView().findViewById(R.id.userEmailView).performClick();
        // The tap only posts the sheet; running the main looper lets it be added before editSheet
        // looks.
        ShadowLooper.idleMainLooper();
        EditUserAccountDialog edit = editSheet(host);
        assertNotNull("the edit dialog opens", edit);
        return edit;
    }

    private static EditUserAccountDialog editSheet(AppCompatActivity host) {
        // If several sheets are present, the last one in the manager's list is returned; if none,
        // null.
        EditUserAccountDialog edit = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditUserAccountDialog) edit = (EditUserAccountDialog) f;
        }
        return edit;
    }
}
