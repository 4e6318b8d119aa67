package com.galvitro.eaandroid.presentation.accountManagement;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.Layouts;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

/** For account job tests: a seeded user's main screen with its More tab open, and the account menu's options. */
public final class MoreTab {

    public final MainActivity main;
    public final AccountManagementFragment account;

    private MoreTab(MainActivity main) throws InterruptedException {
        this.main = main;
        main.findViewById(R.id.moreTab).performClick();
        waitFor("the account screen", () -> shown() instanceof AccountManagementFragment);
        account = (AccountManagementFragment) shown();
    }

    /** Signs the seeded user in through the splash, opens the main screen and taps More. */
    public static MoreTab open(String apiHash) throws InterruptedException {
        SignedInStudent.signIn(apiHash);
        return new MoreTab(MainScreen.open());
    }

    /** The screen on top in the main frame. */
    public Fragment shown() {
        return MainScreen.shown(main);
    }

    /** Picks an account menu option, as its row does, and waits for the screen it opens. */
    public <T extends Fragment> T choose(String option, Class<T> screen) throws InterruptedException {
        account.presenter.optionSelected(new MenuOptionsEnum.MenuSuboptions(option, null, false, false, true));
        return waitForScreen(screen);
    }

    /** The account menu's row of an option, as the menu lists it (a hidden option has none), or null. */
    public View row(String option) {
        RecyclerView menu = account.requireView().findViewById(R.id.optionsRecycler);
        if (menu.getAdapter() == null) return null;
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView options = Layouts.row(menu, i).findViewById(R.id.menuSuboptions);
            for (int j = 0; j < options.getAdapter().getItemCount(); j++) {
                View row = Layouts.row(options, j);
                if (((TextView) row.findViewById(R.id.optionText)).getText().toString().equals(option)) return row;
            }
        }
        return null;
    }

    public <T extends Fragment> T waitForScreen(Class<T> screen) throws InterruptedException {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()) && shown().getView() != null);
        return screen.cast(shown());
    }

    /** Ends the main screen, so the next test's main screen can take the shared fragments. */
    public void close() {
        MainScreen.close();
    }
}
