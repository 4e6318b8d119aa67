package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.StudentProgressManagementFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.StudentProgressFragment;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** For the student panel's job tests: the steps a signed-in student takes on the main screen's student tab. */
public final class StudentPanelSteps {

    private StudentPanelSteps() { }

    /** Like SignedInStudent.waitFor, but the main looper's clock moves on (the lists load after a delay). */
    public static void settle(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(30);
        }
    }

    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentFrame);
    }

    private static ActivityController<MainActivity> mainScreen;

    /** Opens the main screen for the signed-in user. */
    public static MainActivity mainScreen() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        return mainScreen.get();
    }

    /**
     * Closes the main screen opened last (for @After): the app keeps one student panel fragment for the process,
     * which a next main screen can add only once this one has let it go.
     */
    public static void closeMainScreen() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        mainScreen = null;
    }

    /** Signs the student in, opens the main screen and its student panel tab. */
    public static MainActivity studentPanel() throws InterruptedException {
        signIn();
        MainActivity main = mainScreen();
        main.findViewById(R.id.teachingTab).performClick();
        settle("the student panel", () -> shown(main) instanceof StudentPanelFragment && shown(main).getView() != null);
        return main;
    }

    /** Taps a panel option and returns the ongoing or past page of the homework screen it opens. */
    static View page(MainActivity main, int option, boolean ongoing) throws InterruptedException {
        shown(main).requireView().findViewById(option).performClick();
        settle("the homework screen", () -> shown(main) instanceof StudentProgressManagementFragment && pageOf(main, ongoing) != null);
        return pageOf(main, ongoing);
    }

    static View pageOf(MainActivity main, boolean ongoing) {
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof StudentProgressFragment && f.requireArguments().getBoolean("isOngoing") == ongoing) return f.getView();
        }
        return null;
    }

    /** Turns a picker wheel to the given value, as the student's swipe does. */
    public static void turnTo(WheelPicker wheel, String value) {
        for (int i = wheel.getAdapter().getMinIndex(); i <= wheel.getAdapter().getMaxIndex(); i++) {
            if (value.equals(wheel.getAdapter().getValue(i))) {
                wheel.scrollTo(i);
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    static InterfaceLanguageDialog languageDialog(MainActivity main) {
        for (Fragment page : shown(main).getChildFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof InterfaceLanguageDialog) return (InterfaceLanguageDialog) f;
        }
        return null;
    }

    public static boolean exerciseStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(ExerciseActivity.class.getName());
    }
}
