/*
 * Inflates the account management layouts under Robolectric with the shared Layouts helpers.
 * LAYOUTS is a list that is only checked to inflate. The other tests each inflate one screen and
 * check that given ids have the view or layout-params types the code works with, such as the More
 * tab's toolbar and loader, the profile rows, the tab pages, the objectives lists and the user
 * manual page root.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import static com.galvitro.eaandroid.Layouts.assertEachInflates;
import static com.galvitro.eaandroid.Layouts.assumeClassesPresent;
import static com.galvitro.eaandroid.Layouts.inflate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.presentation._common.layout.ExpandableLinearLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account management screens' layouts inflate with the view types their code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountManagementLayoutsTest {

    /**
     * Adding a layout here is enough to put it through the inflation pass in everyLayoutInflates.
     * fragment_chart_activity is checked on its own below instead.
     */
    private static final int[] LAYOUTS = {
            R.layout.fragment_account_management, R.layout.adapter_menu_options, R.layout.adapter_menu_suboptions,
            R.layout.fragment_user_account, R.layout.dialog_edit_user_account, R.layout.fragment_user_profile,
            R.layout.fragment_language_objectives, R.layout.adapter_language_objective,
            R.layout.fragment_assessment_tests, R.layout.fragment_current_tests, R.layout.fragment_past_tests,
            R.layout.adapter_past_test, R.layout.adapter_cefr_info, R.layout.dialog_cefr_levels,
            R.layout.dialog_name_certification, R.layout.view_account_management_option_template,
            R.layout.fragment_dashboards, R.layout.fragment_user_activity, R.layout.adapter_user_activity_period,
            R.layout.fragment_learned_expressions, R.layout.adapter_learned_expressions,
            R.layout.dialog_learned_expression, R.layout.fragment_grammar_rules, R.layout.adapter_grammar_rules,
            R.layout.fragment_grammar_rule_exercises, R.layout.adapter_grammar_exercise_adapter,
            R.layout.fragment_skill_booster_badges, R.layout.view_dasboards_template, R.layout.fragment_badges_details,
            R.layout.adapter_badges_details, R.layout.adapter_badges_icons, R.layout.fragment_certification,
            R.layout.adapter_certification_exam, R.layout.fragment_certification_exam,
            R.layout.adapter_certification_exam_details, R.layout.activity_general_use_web_view,
            R.layout.fragment_user_manual_details, R.layout.element_user_manual_details, R.layout.adapter_section,
            R.layout.adapter_subsection, R.layout.fragment_support, R.layout.fragment_support_options_viewer,
    };

    @Test
    public void everyLayoutInflates() {
        assertEachInflates(LAYOUTS);
    }

    @Test
    public void theChartLayoutInflatesOnceTheChartViewIsBuilt() {
        // The chart layout is tied to this chart view class, which the layout's activityLineChart
        // view needs before it can inflate.
        assumeClassesPresent("com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails"
                + ".studentActivityDetails.chart.AssignmentActivityLineChart");
        assertNotNull(inflate(R.layout.fragment_chart_activity).findViewById(R.id.activityLineChart));
    }

    @Test
    public void theMoreTabHasItsToolbarMenuAndLoader() {
        View screen = inflate(R.layout.fragment_account_management);
        assertTrue(screen.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(screen.findViewById(R.id.tvMoreToolbarTitle) instanceof TextView);
        assertTrue(screen.findViewById(R.id.optionsRecycler) instanceof RecyclerView);
        assertTrue(screen.findViewById(R.id.loader) instanceof FrameLayout);
        // The loader starts hidden, as GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void eachProfileRowHasItsOwnTitleAndValue() {
        View screen = inflate(R.layout.fragment_user_profile);
        // The Jeun'Est setup moves the postal code row to index 6, so the list holds more than six rows.
        LinearLayout rows = screen.findViewById(R.id.scrollLinearLayout);
        assertTrue(rows.getChildCount() > 6);
        // Each of the four rows uses the same title and value ids, so each lookup starts from its
        // row to reach that row's own views.
        for (int id : new int[]{R.id.postalCodeView, R.id.genderView, R.id.ageView, R.id.motherTongueView}) {
            View row = screen.findViewById(id);
            assertTrue(row.findViewById(R.id.tvUserProfileTitle) instanceof TextView);
            assertTrue(row.findViewById(R.id.tvUserProfileInfoValue) instanceof TextView);
        }
    }

    @Test
    public void tabIndicatorsSlideInsideAFrame() {
        for (int layout : new int[]{R.layout.fragment_assessment_tests, R.layout.fragment_user_activity}) {
            View screen = inflate(layout);
            assertTrue(screen.findViewById(R.id.tab) instanceof TabLayout);
            assertTrue(screen.findViewById(R.id.viewPager) instanceof ViewPager);
            // The indicator's layout params are a FrameLayout's, which holds only when its direct
            // parent is a FrameLayout.
            assertTrue(screen.findViewById(R.id.indicator).getLayoutParams() instanceof FrameLayout.LayoutParams);
        }
    }

    @Test
    public void objectivesListsSitInExpandableViews() {
        View screen = inflate(R.layout.fragment_language_objectives);
        ViewGroup motivation = screen.findViewById(R.id.motivationOptionsExpandableView);
        ViewGroup pro = screen.findViewById(R.id.proCategoryOptions);
        assertTrue(motivation instanceof ExpandableLinearLayout);
        assertTrue(pro instanceof ExpandableLinearLayout);
        // Each RecyclerView is found inside its expandable view, not just somewhere on the screen.
        assertNotNull(motivation.findViewById(R.id.rvMotivationOptions));
        assertNotNull(pro.findViewById(R.id.rvInterestOptions));
    }

    @Test
    public void userManualPagesAreLinearLayouts() {
        // The pager adapter casts each page to LinearLayout.
        assertTrue(inflate(R.layout.element_user_manual_details) instanceof LinearLayout);
    }
}
