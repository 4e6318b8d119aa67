package com.galvitro.eaandroid.presentation.main.tabFragments;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** For the main tabs' job tests: the signed-in user's main screen, its central menu, waits that move the clock on. */
public final class MainScreen {

    private static ActivityController<MainActivity> controller;

    private MainScreen() { }

    /** Opens the main screen (after SignedInStudent.signIn). */
    public static MainActivity open() {
        close(); // one a test failed before closing would keep the shared fragments
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the main screen, so the next test's main screen can take the shared fragments (from an @After). */
    public static void close() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    /** The check, made after idling the main looper with its clock 100 ms on: the screens post delayed work. */
    public static BooleanSupplier later(BooleanSupplier done) {
        return later(100, done);
    }

    /** The same with the clock this many ms on each time (20 lets the frames that lay views out run). */
    public static BooleanSupplier later(long millis, BooleanSupplier done) {
        return () -> {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        };
    }

    /** Like SignedInStudent.waitFor, but the main looper's clock moves on (the lists load after a delay). */
    public static void settle(String what, BooleanSupplier done) throws InterruptedException {
        waitFor(what, later(done));
    }

    /** The stored welcome data; a sync clears it a moment before storing the new one, so wait for it. */
    public static WelcomeResponse storedWelcome() throws InterruptedException {
        WelcomeResponse[] welcome = new WelcomeResponse[1];
        waitFor("the stored welcome data", () -> (welcome[0] = EaApp.Companion.appComponentGlobal().welcomeDataRepository()
                .getAllOfflineWelcomeDataSimple().getWelcome()) != null);
        return welcome[0];
    }

    /** Taps the central menu's option with this tag, once the menu has its tags. */
    public static void tapMenuOption(MainActivity main, OptionState state) throws InterruptedException {
        waitFor("the central menu option " + state, later(() -> {
            for (int id : new int[] {R.id.menuOption1, R.id.menuOption2, R.id.menuOption3, R.id.menuOption4,
                    R.id.menuOption5, R.id.menuOption6, R.id.menuOption7, R.id.menuOption8}) {
                if (main.findViewById(id).getTag() == state) return main.findViewById(id).performClick();
            }
            return false;
        }));
    }

    /** The screen on top in the main frame. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentFrame);
    }

    /** The view of the screen the main screen shows under its class name. */
    public static View screen(MainActivity main, Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName()).requireView();
    }

    /** Taps until done holds: the main screen takes one bus event a second and drops the rest, as a user would tap again. */
    public static void tapUntil(String what, View view, BooleanSupplier done) throws InterruptedException {
        long[] tapped = {0};
        waitFor(what, later(() -> {
            try {
                if (done.getAsBoolean()) return true;
            } catch (RuntimeException notYet) {
                // not shown yet
            }
            if (System.currentTimeMillis() - tapped[0] > 1200) {
                view.performClick();
                tapped[0] = System.currentTimeMillis();
            }
            return false;
        }));
    }
}
