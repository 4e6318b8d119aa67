/*
 * Provides shared steps for the student panel's job tests. studentPanel signs in, opens the main
 * screen, taps the teaching tab and waits for StudentPanelFragment. page and pageOf find
 * StudentProgressFragment pages by their isOngoing argument among the shown fragment's children,
 * and languageDialog searches one level deeper. exerciseStarted inspects Robolectric's next
 * recorded activity start without consuming it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.open;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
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

import org.robolectric.RuntimeEnvironment;

/** For the student panel's job tests: the steps a signed-in student takes on the main screen's student tab. */
public final class StudentPanelSteps {

    /**
     * The class holds only static steps, so it is never instantiated.
     */
    private StudentPanelSteps() { }

    /** Signs the student in, opens the main screen and its student panel tab. */
    public static MainActivity studentPanel() throws InterruptedException {
        signIn();
        MainActivity main = open();
        main.findViewById(R.id.teachingTab).performClick();
        // Requiring the view as well as the type lets callers use requireView on the panel right
        // away.
        settle("the student panel", () -> shown(main) instanceof StudentPanelFragment && shown(main).getView() != null);
        return main;
    }

    /** Taps a panel option and returns the ongoing or past page of the homework screen it opens. */
    static View page(MainActivity main, int option, boolean ongoing) throws InterruptedException {
        shown(main).requireView().findViewById(option).performClick();
        // Waits for the homework screen and the requested page. The page is then looked up again,
        // because the condition's result is not kept.
        settle("the homework screen", () -> shown(main) instanceof StudentProgressManagementFragment && pageOf(main, ongoing) != null);
        return pageOf(main, ongoing);
    }

    /**
     * Returns the view of the first StudentProgressFragment child whose isOngoing argument equals
     * ongoing. It returns null when no such page exists yet; requireArguments throws for a page
     * created without arguments.
     */
    static View pageOf(MainActivity main, boolean ongoing) {
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof StudentProgressFragment && f.requireArguments().getBoolean("isOngoing") == ongoing) return f.getView();
        }
        return null;
    }

    /**
     * The dialog sits two levels down, as a child of a page that is itself a child of the shown
     * fragment. The first InterfaceLanguageDialog found is returned, otherwise null.
     */
    static InterfaceLanguageDialog languageDialog(MainActivity main) {
        for (Fragment page : shown(main).getChildFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof InterfaceLanguageDialog) return (InterfaceLanguageDialog) f;
        }
        return null;
    }

    public static boolean exerciseStarted() {
        // Peeking leaves the intent queued, so repeated checks inside a settle condition all keep
        // seeing it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(ExerciseActivity.class.getName());
    }
}
