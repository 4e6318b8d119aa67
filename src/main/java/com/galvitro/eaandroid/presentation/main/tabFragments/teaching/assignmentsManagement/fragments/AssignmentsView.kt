/*
 * Drives the assignments screen: inflates the layout, fills its labels from SessionManager.strings
 * and wires one list for assigned and one for unassigned assignments. Call initAdapters before
 * onViewCreated and before any update, since both read the lateinit adapters. The caller pushes
 * lists through the update methods and toggles the general empty text itself. The ongoing flag
 * decides whether the unassigned section is shown and whether its empty message is managed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter.AssignmentAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.fragment_assignments.view.*

class AssignmentsView(private val fragment: AssignmentsFragment, private val isOngoing: Boolean) {

    val layout: View = View.inflate(fragment.context, R.layout.fragment_assignments, null)

    // requireContext throws if the fragment is not attached, so this object must be built only
    // after attachment.
    private val context = fragment.requireContext()


    // Stores the mode for updateUnassignedAdapter; in past mode the section headers, counters and
    // containers are hidden and only the assigned list is wired.
    fun onViewCreated(ongoing: Boolean) {
        this.ongoing = ongoing
        layout.emptyUnassignedList.text = SessionManager.strings.teacher_empty_assignments_list
        if (ongoing) {
            layout.unassignedText.text = SessionManager.strings.unassigned
            layout.assignedText.text = SessionManager.strings.assigned
            layout.emptyAssignmentList.text = SessionManager.strings.teacher_no_ongoing_assignments
        } else {
            layout.emptyAssignmentList.text = SessionManager.strings.no_past_assignments
            hideElements()
        }

        initClassesRecyclers(ongoing)
    }

    private fun hideElements() {
        layout.assignedLayout.hide()
        layout.unassignedLayout.hide()
        layout.unassignedText.hide()
        layout.assignedText.hide()
        layout.unassignedNo.hide()
        layout.assignedNo.hide()
    }

    // Each list gets its own layout manager, because a LayoutManager cannot be attached to two
    // RecyclerViews; with initUnassignedAdapter false, classesFirstRecycler gets no adapter.
    private fun initClassesRecyclers(initUnassignedAdapter: Boolean) {
        SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            initAssignedAssignmentsAdapter(this, AlphaInAnimationAdapter(assignedAssignmentsAdapter))
        }
        if (initUnassignedAdapter) {
            SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                initUnassignedAssignmentsAdapter(this, AlphaInAnimationAdapter(unassignedAssignmentsAdapter))
            }
        }
    }

    // The assigned list lives in classesSecondRecycler; the row adapter is wrapped so new rows
    // fade and scale in over 1000 ms with an overshoot of tension 2, and setFirstOnly(true)
    // animates each position only on its first appearance.
    private fun initAssignedAssignmentsAdapter(layoutManager: SpeedyLinearLayoutManager, adapter: AlphaInAnimationAdapter) {

        layout.classesSecondRecycler.layoutManager = layoutManager
        val scaleAdapter = ScaleInAnimationAdapter(adapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
        layout.classesSecondRecycler.adapter = scaleAdapter

    }

    private fun initUnassignedAssignmentsAdapter(layoutManager: SpeedyLinearLayoutManager, adapter: AlphaInAnimationAdapter) {
        layout.classesFirstRecycler.layoutManager = layoutManager
        val scaleAdapter = ScaleInAnimationAdapter(adapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
        layout.classesFirstRecycler.adapter = scaleAdapter
    }

    fun updateAssignedAdapter(items: List<OrgAssignment>) {
        // The count label shows the size in brackets, e.g. three items give "(3)".
        layout.assignedNo.text = "(${items.size})"
        assignedAssignmentsAdapter.updateItems(items)
    }

    fun updateUnassignedAdapter(items: List<OrgAssignment>) {
        layout.unassignedNo.text = "(${items.size})"
        unassignedAssignmentsAdapter.updateItems(items)
        // In past mode the adapter still takes the items, but the hidden section's empty message
        // is left alone.
        if (!ongoing) return

        if (items.isEmpty()) layout.emptyUnassignedList.show()
        else layout.emptyUnassignedList.hide()
    }

    // Driven by the caller, not derived here from the list sizes.
    fun hideEmptyText() {
        layout.emptyAssignmentList.hide()
    }

    fun showEmptyText() {
        layout.emptyAssignmentList.show()
    }

    // Both are set in initAdapters; reading them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var assignedAssignmentsAdapter: AssignmentAdapter
    private lateinit var unassignedAssignmentsAdapter: AssignmentAdapter
    private var ongoing: Boolean = false

    // Both start empty and share one click callback; only the second shows exercise counts instead
    // of student progress.
    fun initAdapters(onItemSelect: (OrgAssignment) -> Unit) {

        assignedAssignmentsAdapter = AssignmentAdapter(context, ArrayList(), onItemSelect)
        unassignedAssignmentsAdapter = AssignmentAdapter(context, ArrayList(), onItemSelect, isUnassignedAdapter = true)
    }

    fun showScheduleAssignmentDialog(config: ScheduleAssignmentConfig) {
        // Passes the assignment's id when the config has one, null otherwise, and shows the dialog
        // in the fragment's child fragment manager.
        ScheduleAssignmentDialogRefactored.newInstance(config, config.assignment?.assignment_id, null).apply {
            show(fragment.childFragmentManager, tag)
        }
    }

}
