package com.galvitro.eaandroid.presentation.accountManagement;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** For account job tests: a seeded user's main screen with its More tab open, and the account menu's options. */
public final class MoreTab {

    public final MainActivity main;
    public final AccountManagementFragment account;
    private final ActivityController<MainActivity> controller;

    private MoreTab(ActivityController<MainActivity> controller) throws InterruptedException {
        this.controller = controller;
        main = controller.get();
        main.findViewById(R.id.moreTab).performClick();
        waitFor("the account screen", () -> shown() instanceof AccountManagementFragment);
        account = (AccountManagementFragment) shown();
    }

    /** Signs the seeded user in through the splash, opens the main screen and taps More. */
    public static MoreTab open(String apiHash) throws InterruptedException {
        SignedInStudent.signIn(apiHash);
        return new MoreTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** The screen on top in the main frame. */
    public Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentFrame);
    }

    /** Picks an account menu option, as its row does, and waits for the screen it opens. */
    public <T extends Fragment> T choose(String option, Class<T> screen) throws InterruptedException {
        account.presenter.optionSelected(new MenuOptionsEnum.MenuSuboptions(option, null, false, false, true));
        return waitForScreen(screen);
    }

    public <T extends Fragment> T waitForScreen(Class<T> screen) throws InterruptedException {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()) && shown().getView() != null);
        return screen.cast(shown());
    }

    /** Ends the main screen, so the next test's main screen can take the shared fragments. */
    public void close() {
        controller.pause().stop().destroy();
    }
}
