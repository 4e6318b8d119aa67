package com.galvitro.eaandroid.presentation.main.previews;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo;
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.robolectric.Shadows;

/** For job tests: the exercise cards of the home screen. */
public final class HomeCards {

    private HomeCards() { }

    /** The first laid-out card of the home screen for this exercise nid that takes taps. */
    public static View card(View root, String nid) {
        if (nid.equals(root.getTag()) && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = card(((ViewGroup) root).getChildAt(i), nid);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tab fragments live in a process-wide helper: take them from a main screen another test left open. */
    public static void releaseTabFragments() {
        try {
            FragmentManager old = MainFragmentTransitionHelper.INSTANCE.fragmentManagerOfHelper();
            for (Fragment f : old.getFragments()) old.beginTransaction().remove(f).commitNowAllowingStateLoss();
        } catch (RuntimeException noneOpen) {
            // no main screen yet, or it is gone
        }
    }

    public static boolean isFavourite(String nid) {
        for (GeneralExerciseInfo e : EaApp.Companion.appComponentGlobal().studyApi().getFavouriteVideos().blockingFirst()) {
            if (e.getNid().equals(nid)) return true;
        }
        return false;
    }

    /**
     * Taps the card until the screen it opens is started, and returns that start. The bus takes one
     * event a second; with English as lingua and translation language the app first asks for another
     * translation language (the first one offered is kept).
     */
    public static Intent open(MainActivity main, String nid, Class<?> screen) throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        Intent[] started = new Intent[1];
        long[] last = {0};
        waitFor(screen.getSimpleName() + " from card " + nid, MainScreen.later(20, () -> {
            boolean asking = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof InterfaceLanguageDialog) {
                    asking = true;
                    ((DialogFragment) f).getDialog().findViewById(R.id.done).performClick();
                }
            }
            for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getName())) started[0] = next;
            }
            View card = card(decor, nid);
            if (started[0] == null && !asking && card != null && System.currentTimeMillis() - last[0] > 1100) {
                card.performClick();
                last[0] = System.currentTimeMillis();
            }
            return started[0] != null;
        }));
        return started[0];
    }
}
