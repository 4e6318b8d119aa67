/*
 * Signs in as a student, opens Profile from the More tab and waits until the gender row can be
 * tapped. It then taps the row and picks "Male" on the wheel of the OrderDialog that opens. Last,
 * it checks the stored user, the row's value text and the backend's session data, which must all
 * read "Male".
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.super_rabbit.wheel_picker.WheelPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Profile job: the options come from coaching/user/accountOptions, a pick is saved through coaching/user/edit. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileJobTest {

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
    public void aPickedGenderIsSavedOnTheBackendAndLocally() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        MoreTab more = MoreTab.open("student-token");
        UserProfileFragment profile = more.choose(SessionManager.INSTANCE.getStrings().getProfile(), UserProfileFragment.class);
        View gender = profile.requireView().findViewById(R.id.genderView);
        // performClick does nothing on a view without a click listener, so the row is tapped only
        // once it has one.
        waitFor("the profile options", gender::hasOnClickListeners);

        gender.performClick();
        waitFor("the option list", () -> more.main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrderDialog && ((OrderDialog) f).getDialog() != null));
        OrderDialog options = (OrderDialog) more.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderDialog).findFirst().get();
        assertEquals(SessionManager.INSTANCE.getStrings().getGender(), options.getTitle());
        Dialog dialog = options.getDialog();
        // Runs pending main-thread work before the picker is looked up in the dialog.
        ShadowLooper.idleMainLooper();
        WheelPicker picker = dialog.findViewById(R.id.languagePikerSmall);
        // The wheel position is the index of "Male" in the dialog's option list; indexOf gives -1
        // if the list lacks it.
        picker.scrollTo(options.getList().indexOf("Male"));
        dialog.findViewById(R.id.done).performClick();

        waitFor("the saved gender", () -> "Male".equals(app.welcomeDataRepository().getUser().getGender()));
        assertEquals("Male", ((TextView) gender.findViewById(R.id.tvUserProfileInfoValue)).getText().toString());
        assertEquals("Male", app.userApi().getUserSessionData("", "en", "en").blockingFirst().getGender());
        more.close();
    }
}
