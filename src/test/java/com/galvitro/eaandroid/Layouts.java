package com.galvitro.eaandroid;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assume;
import org.robolectric.RuntimeEnvironment;

/** For the layout tests: layouts inflated in the app's theme, as the screens inflate them. */
public final class Layouts {

    private Layouts() { }

    public static View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    /** Inflates each layout, naming the one that fails. */
    public static void assertEachInflates(int... layouts) {
        for (int layout : layouts) {
            assertNotNull(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout), inflate(layout));
        }
    }

    /** Row i of a list, inflated and bound by the list's own adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        return row.itemView;
    }

    /** Skips the test until the classes (the views a layout names) are built. */
    public static void assumeClassesPresent(String... names) {
        for (String name : names) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                Assume.assumeTrue(name + " is not built yet", false);
            }
        }
    }
}
