package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.EntityInfo;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.domain.models.calendar.CalendarDay;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentCalls;
import com.galvitro.eaandroid.presentation._common.adapter.CalendarAdapter;
import com.galvitro.eaandroid.presentation._common.adapter.DayAdapter;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.MyClassesFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.super_rabbit.wheel_picker.WheelPicker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import org.robolectric.shadows.ShadowLooper;

/** For the teaching job tests: the seeded teacher with the school data, and the taps a teacher makes on the screens. */
public final class TeachingScreens {

    private TeachingScreens() { }

    /** The teacher signed in, the school's classes refreshed into the database as the teaching tab does. */
    public static AppComponent teacherWithClasses() throws InterruptedException {
        SignedInStudent.signIn("teacher-token");
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // AssignmentCalls keeps the parts of the first app it met; each test starts a new app.
        AssignmentCalls calls = AssignmentCalls.INSTANCE;
        calls.setAssignmentApi(app.assignmentApi()); calls.setOrganizationRepo(app.organizationRepository());
        calls.setRxSchedulers(app.rxSchedulers()); calls.setCompositeDisposable(new CompositeDisposable());
        boolean[] refreshed = {false}; // the refresh clears the classes first: let it end before a screen reads them
        app.teacherClassRepository().updateLocalOrganizationData(true).subscribe(school -> refreshed[0] = true);
        SignedInStudent.waitFor("my classes", () -> refreshed[0] && app.organizationRepository().loadMyClassesFromDB().size() == 2);
        // The sign-in's own sync replaces the stored assignments and missions; let it finish first.
        SignedInStudent.waitFor("the synced assignments", () -> !app.organizationRepository().getAssignmentsByClassId("501").isEmpty());
        return app;
    }

    /** The seeded teacher with the school data, the main screen open on the teacher panel tab. */
    public static MainActivity teacherPanel() throws InterruptedException {
        teacherWithClasses();
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.teachingTab).performClick();
        MainScreen.settle("the teacher panel", () -> MainScreen.shown(main) instanceof TeacherPanelFragment && MainScreen.shown(main).getView() != null);
        // The panel refreshes the school data as it opens; its loader fades out (to alpha 0) once that has ended.
        View loader = MainScreen.shown(main).requireView().findViewById(R.id.loader);
        MainScreen.settle("the panel's refresh", () -> loader.getVisibility() == View.GONE && loader.getAlpha() == 0f);
        return main;
    }

    /** Taps a teacher panel option (My classes, School classes) and returns the class screen it opens, its own refresh of the school ended. */
    public static MyClassesFragment classScreen(MainActivity main, int option) throws InterruptedException {
        MainScreen.shown(main).requireView().findViewById(option).performClick();
        waitFor("the class screen", strictly(() -> MainScreen.shown(main) instanceof MyClassesFragment && MainScreen.shown(main).getView() != null));
        MyClassesFragment classes = (MyClassesFragment) MainScreen.shown(main);
        waitFor("the class screen's refresh", strictly(() -> classes.requireView().findViewById(R.id.loader).getVisibility() == View.GONE));
        return classes;
    }

    /** Taps the class screen's second tab (custom classes) and returns its class list. */
    public static ClassListFragment customClassesTab(MyClassesFragment classes) throws InterruptedException {
        TabLayout tabs = classes.requireView().findViewById(R.id.tab);
        tabs.getTabAt(1).view.performClick();
        ViewPager pager = classes.requireView().findViewById(R.id.viewPager);
        waitFor("the custom classes tab", strictly(() -> pager.getCurrentItem() == 1));
        return (ClassListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** Taps Class A in the list, as a teacher opens its details. */
    public static ClassDetailsDialog openClassA(ClassListFragment list) throws InterruptedException {
        RecyclerView recycler = list.requireView().findViewById(R.id.classRecycler);
        waitFor("Class A listed", strictly(() -> recycler.getAdapter().getItemCount() == 1));
        classRow(recycler, "Class A").performClick();
        waitFor("the class details", strictly(() -> shown(list.getChildFragmentManager().getFragments(), ClassDetailsDialog.class) != null));
        return shown(list.getChildFragmentManager().getFragments(), ClassDetailsDialog.class);
    }

    /** The row of the class with this name in a class list, laid out. */
    public static View classRow(RecyclerView classes, String className) {
        layOut(classes);
        for (int i = 0; i < classes.getAdapter().getItemCount(); i++) {
            View row = classes.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.className)).getText().toString().equals(className)) return row;
        }
        throw new AssertionError(className + " is not listed");
    }

    /** The check, made after idling the main looper with its clock 100 ms on (as MainScreen.later), where what the looper throws fails the test. */
    public static BooleanSupplier strictly(BooleanSupplier done) {
        return () -> {
            try {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (RuntimeException thrown) {
                throw new AssertionError("the main looper threw", thrown);
            }
            return done.getAsBoolean();
        };
    }

    /** The names of the class's students on the backend. */
    public static Set<String> studentsOnBackend(AppComponent app, String className) {
        Set<String> names = new TreeSet<>();
        for (OrgClass c : app.schoolApi().getMyClasses().blockingFirst().getAll_org_classes())
            if (c.getClass_name().equals(className)) for (EntityInfo e : c.getStudents()) names.add(e.getName());
        return names;
    }

    /** Taps the row of the student with this name in a student list, as a teacher picks one. */
    public static void tapStudent(RecyclerView recycler, String name) {
        SchoolsEntitiesManagerAdapter adapter = (SchoolsEntitiesManagerAdapter) recycler.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getAdapterList().size(); i++) if (adapter.getAdapterList().get(i).getName().equals(name)) position = i;
        assertTrue(name + " listed", position >= 0);
        layOut(recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(adapter.getAdapterList().get(position).isSelected());
    }

    /** Whether the backend now counts the class among this teacher's own. */
    public static boolean mine(AppComponent app, String className) {
        for (OrgClass c : app.schoolApi().getMyClasses().blockingFirst().getAll_org_classes())
            if (c.getClass_name().equals(className)) return c.getMy_class();
        throw new AssertionError("no class " + className);
    }

    /** The fragment of this type that is on screen (a dialog that shows), or null. */
    public static <T> T shown(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments)
            if (type.isInstance(f) && (f.getView() != null || f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null)) return type.cast(f);
        return null;
    }

    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Turns the wheel to the value, as the user scrolls it. */
    public static void pick(WheelPicker wheel, String value) {
        int i = wheel.getAdapter().getMinIndex();
        for (; !value.equals(wheel.getAdapter().getValue(i)); i++)
            if (i >= wheel.getAdapter().getMaxIndex()) throw new AssertionError(value + " is not offered");
        wheel.scrollTo(i);
        assertEquals(value, wheel.getCurrentItem());
    }

    /** The calendar a schedule dialog shows. */
    public static CalendarAdapter calendarOf(View dialog) throws InterruptedException {
        RecyclerView months = dialog.findViewById(R.id.customCalendar).findViewById(R.id.recyclerMonths);
        SignedInStudent.waitFor("the calendar", () -> months.getAdapter() != null);
        return (CalendarAdapter) (Object) ((AnimationAdapter) ((AnimationAdapter) months.getAdapter()).getWrappedAdapter()).getWrappedAdapter();
    }

    /**
     * Taps the given day (when it shows in this or the next month) and checks that the tap changes
     * nothing, then taps the first free day of the next month and returns it.
     */
    public static String tapTakenThenFreeDay(View dialog, String taken) throws InterruptedException {
        CalendarAdapter calendar = calendarOf(dialog);
        RecyclerView months = dialog.findViewById(R.id.customCalendar).findViewById(R.id.recyclerMonths);
        layOut(months);
        String picked = null;
        for (int m = 0; m < 2; m++) {
            GridView month = months.findViewHolderForAdapterPosition(m).itemView.findViewById(R.id.calendarMonth);
            DayAdapter days = (DayAdapter) month.getAdapter();
            for (int i = 0; i < days.getCount(); i++) {
                CalendarDay day = (CalendarDay) days.getItem(i);
                if (day.getDate() != null && day.getDate().equals(taken)) {
                    String before = calendar.getDateSelected();
                    days.getView(i, null, month).performClick();
                    assertEquals("a taken day can't be picked", before, calendar.getDateSelected());
                } else if (m == 1 && picked == null && day.getType() == 1 && !calendar.getScheduledDays().contains(day.getDate())) {
                    days.getView(i, null, month).performClick();
                    picked = day.getDate();
                }
            }
        }
        assertEquals(picked, calendar.getDateSelected());
        return picked;
    }
}
