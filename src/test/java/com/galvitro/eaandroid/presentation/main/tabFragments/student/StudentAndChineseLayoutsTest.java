/*
 * Inflates the student panel's and the Chinese lessons' layouts and checks that key view ids
 * resolve to the expected view classes or parents. A plain platform Application is configured, so
 * these checks run without the app's own Application class. One test inflates the whole list
 * through assertEachInflates. The others inflate single layouts through inflate and check ids by
 * type, often scoped through a container. The results layout is checked only after its chart
 * classes are checked by assumeClassesPresent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.Layouts.assertEachInflates;
import static com.galvitro.eaandroid.Layouts.assumeClassesPresent;
import static com.galvitro.eaandroid.Layouts.inflate;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitro.eaandroid.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The student panel's and the Chinese lessons' layouts inflate with the view types their code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StudentAndChineseLayoutsTest {

    /**
     * Layouts checked only by everyLayoutInflates; fragment_student_results is not listed and is
     * handled by the last test after its chart classes are checked.
     */
    private static final int[] LAYOUTS = {
            R.layout.fragment_teacher_panel, R.layout.fragment_class_management, R.layout.fragment_student_progress,
            R.layout.adapter_student_mission, R.layout.adapter_student_exercise, R.layout.fragment_student_assignments,
            R.layout.adapter_student_assignments, R.layout.dialog_class_teachers, R.layout.adapter_teachers_name,
            R.layout.adapter_reward_row, R.layout.adapter_test_results, R.layout.adapter_chart_label,
            R.layout.activity_pinyin_module, R.layout.adapter_pinyin_modules, R.layout.activity_pinyin_onboarding,
            R.layout.activity_details_pinyin_onboarding, R.layout.adapter_letters_group,
            R.layout.adapter_pronunciation_tools, R.layout.adapter_tones, R.layout.fragment_catalog,
            R.layout.adapter_section_hanzi, R.layout.adapter_catalog_hanzi, R.layout.activity_hanzi_details,
            R.layout.adapter_pager_hanzi_preview, R.layout.adapter_meaning, R.layout.fragment_hanzi_select,
            R.layout.fragment_hanzi_gap, R.layout.fragment_hanzi_drag_and_drop, R.layout.fragment_hanzi_congratulations,
    };

    @Test
    public void everyLayoutInflates() {
        assertEachInflates(LAYOUTS);
    }

    @Test
    public void studentPanelRowsEachCarryTheirOwnTitle() {
        View panel = inflate(R.layout.fragment_teacher_panel);
        // Six panel rows; each id is looked up inside its own row, so every row must contain its
        // own tvOptionTitle rather than sharing one.
        int[] rows = {R.id.optionAssignmentManagement, R.id.optionAssignmentTest, R.id.optionStatsAndResults,
                R.id.optionMissions, R.id.optionLearningTracks, R.id.optionSkillBooster};
        for (int row : rows) {
            assertTrue(panel.findViewById(row).findViewById(R.id.tvOptionTitle) instanceof TextView);
        }
        assertTrue(panel.findViewById(R.id.loader) instanceof FrameLayout);
    }

    @Test
    public void progressScreensHaveTheirPagerTabsAndLists() {
        View management = inflate(R.layout.fragment_class_management);
        // The management screen pairs a ViewPager with a TabLayout and keeps its back control as a
        // LinearLayoutCompat.
        assertTrue(management.findViewById(R.id.viewPager) instanceof ViewPager);
        assertTrue(management.findViewById(R.id.tab) instanceof TabLayout);
        assertTrue(management.findViewById(R.id.indicator).getParent() instanceof FrameLayout);
        assertTrue(management.findViewById(R.id.back) instanceof LinearLayoutCompat);
        View progress = inflate(R.layout.fragment_student_progress);
        // The progress list sits in a SwipeRefreshLayout with a RecyclerView under the recycler
        // id.
        assertTrue(progress.findViewById(R.id.swipeLayout) instanceof SwipeRefreshLayout);
        assertTrue(progress.findViewById(R.id.recycler) instanceof RecyclerView);
        View mission = inflate(R.layout.adapter_student_mission);
        assertTrue(mission.findViewById(R.id.progressText).getParent() instanceof ConstraintLayout);
        // ConstraintLayout params mean progressBackground is a direct child of a ConstraintLayout.
        assertTrue(mission.findViewById(R.id.progressBackground).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        assertTrue(mission.findViewById(R.id.exerciseProgress) instanceof ProgressBar);
        assertTrue(mission.findViewById(R.id.missionWrapper) instanceof FrameLayout);
        assertTrue(mission.findViewById(R.id.exerciseImage) instanceof ImageView);
    }

    @Test
    public void hanziScreensHaveTheirCardsPagersAndButtons() {
        View select = inflate(R.layout.fragment_hanzi_select);
        // The same four card ids are checked in the select and gap layouts, where each card holds
        // a different text view.
        int[] cards = {R.id.char1, R.id.char2, R.id.char3, R.id.char4};
        for (int card : cards) assertTrue(select.findViewById(card).findViewById(R.id.hanziTxt) instanceof TextView);
        assertTrue(select.findViewById(R.id.checkAnswerBtn) instanceof AppCompatButton);
        View gap = inflate(R.layout.fragment_hanzi_gap);
        for (int card : cards) assertTrue(gap.findViewById(card).findViewById(R.id.hanziTxtTranslation) instanceof TextView);
        View drag = inflate(R.layout.fragment_hanzi_drag_and_drop);
        // checkAnswerBtn appears under two containers, so each lookup is scoped to its container
        // to reach both buttons.
        assertTrue(drag.findViewById(R.id.bottomBtnLayout).findViewById(R.id.checkAnswerBtn) instanceof AppCompatButton);
        assertTrue(drag.findViewById(R.id.bottomBtnLayoutNext).findViewById(R.id.checkAnswerBtn) instanceof AppCompatButton);
        assertTrue(drag.findViewById(R.id.progressFrame) instanceof FrameLayout);
        View details = inflate(R.layout.activity_hanzi_details);
        // The details screen uses ViewPager2 rather than the ViewPager of the management screen,
        // with a TabLayout under dotstTab.
        assertTrue(details.findViewById(R.id.viewPager) instanceof ViewPager2);
        assertTrue(details.findViewById(R.id.dotstTab) instanceof TabLayout);
        View card = inflate(R.layout.adapter_catalog_hanzi);
        // The catalog card must come with its backgrounds set and its locked overlay hidden as
        // GONE after inflation.
        assertTrue(((TextView) card.findViewById(R.id.char1)).getBackground() != null);
        assertTrue(card.findViewById(R.id.numberFrame).getBackground() != null);
        assertTrue(card.findViewById(R.id.lockedLayout).getVisibility() == View.GONE);
    }

    @Test
    public void resultsLayoutInflatesOnceTheChartViewsAreBuilt() {
        // The two chart view classes named here are checked before fragment_student_results is
        // inflated.
        assumeClassesPresent("com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails"
                + ".studentActivityDetails.chart.AssignmentActivityLineChart",
                "com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails"
                + ".assignmentsStudentDetails.chart.AssignmentStudentBarChart");
        View results = inflate(R.layout.fragment_student_results);
        // The chart label list and the me text are looked up through their own chart containers.
        assertTrue(results.findViewById(R.id.lineChartLayout).findViewById(R.id.chartLabelsRecycler) instanceof RecyclerView);
        assertTrue(results.findViewById(R.id.barChartLayout).findViewById(R.id.meText) instanceof TextView);
        assertTrue(results.findViewById(R.id.pickerLayout) instanceof ConstraintLayout);
    }
}
