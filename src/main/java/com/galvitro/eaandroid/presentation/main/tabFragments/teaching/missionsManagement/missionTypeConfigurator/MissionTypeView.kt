/*
 * Builds and drives the track-missions screen for one mission type, inflating
 * fragment_track_missions once at construction. The owning fragment must call initAdapters first,
 * because onViewCreated wires the lateinit adapters into recyclers and the update methods write
 * into them. With ongoing true, both the assigned list (classesSecondRecycler) and the unassigned
 * list (classesFirstRecycler) get adapters and labels. With false, the section headers and counts
 * are hidden and only the assigned list is wired. Item taps reach the callback given to
 * initAdapters, and the fragment pushes lists, empty-state messages and detail dialogs back
 * through the public methods.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import android.content.Context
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
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.MissionDetailsDialog

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.fragment_track_missions.view.*

class MissionTypeView(private val fragment: MissionTypeFragment, private val missionType: MissionType, ) {

    val layout = View.inflate(fragment.context, R.layout.fragment_track_missions, null)
    // requireContext throws if the fragment is not attached, so this view must be constructed
    // while the fragment has a context.
    private val context = fragment.requireContext()

    private var ongoing = false

    // Stores the mode, then either sets the section labels or hides them before attaching the
    // recyclers; both paths need initAdapters to have run already.
    fun onViewCreated(ongoing: Boolean) {
        this.ongoing = ongoing

        if(ongoing) {
            layout.unassignedText.text = SessionManager.strings.unassigned.capitalize()
            layout.assignedText.text = SessionManager.strings.assigned.capitalize()
        } else {
            hideElements()
        }

        initClassesRecyclers(ongoing)
    }

    // Hides both section layouts, their headers and their counts, leaving only the single list and
    // its empty text.
    private fun hideElements() {
        hide(layout.assignedLayout)
        hide(layout.unassignedLayout)
        hide(layout.unassignedText)
        hide(layout.assignedText)
        hide(layout.unassignedNo)
        hide(layout.assignedNo)
    }

    private fun initClassesRecyclers(ongoing: Boolean) {
        val assignedLayoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Reading assignedTrackMissionsAdapter here throws UninitializedPropertyAccessException if
        // initAdapters has not been called.
        initAssignedTrackMissionsAdapter(assignedLayoutManager, AlphaInAnimationAdapter(assignedTrackMissionsAdapter))

        // The unassigned recycler gets no adapter outside ongoing mode, but initAdapters still
        // creates that adapter, so updateUnassignedAdapter does not throw.
        if(ongoing) {
            val unassignedLayoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            initUnassignedMissionsAdapter(unassignedLayoutManager, AlphaInAnimationAdapter(unassignedTrackMissionsAdapter))
        }
    }

    private lateinit var assignedTrackMissionsAdapter: AssignmentAdapter
    private fun initAssignedTrackMissionsAdapter(
        layoutManager: SpeedyLinearLayoutManager,
        animationAdapter: AlphaInAnimationAdapter
    ) {
            layout.classesSecondRecycler.apply {

                this.layoutManager = layoutManager

                animationAdapter.also {
                    // Wraps the alpha adapter in a scale adapter, so items fade and scale in over
                    // 1000 ms with overshoot tension 2. setFirstOnly(true) animates each position
                    // only the first time it appears, not on every rebind while scrolling.
                    ScaleInAnimationAdapter(it)
                        .apply {
                            setDuration(1000)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
                        .also { animAdapter -> adapter = animAdapter }
                }
            }
    }

    private lateinit var unassignedTrackMissionsAdapter: AssignmentAdapter
    private fun initUnassignedMissionsAdapter(
        layoutManager: SpeedyLinearLayoutManager,
        animationAdapter: AlphaInAnimationAdapter
    ) {
            layout.classesFirstRecycler.apply {

                this.layoutManager = layoutManager

                animationAdapter.also {
                    // Uses the same animation chain as the assigned list, attached to the first
                    // recycler.
                    ScaleInAnimationAdapter(it)
                        .apply {
                            setDuration(1000)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
                        .also { animAdapter -> adapter = animAdapter }
                }
            }
    }

    fun updateAssignedAdapter(items: List<OrgAssignment>) {

        // The count label shows the list size in brackets, for example three items give "(3)".
        layout.assignedNo.text = "(${items.size})"
        assignedTrackMissionsAdapter.updateItems(items)
    }

    fun updateUnassignedAdapter(items: List<OrgAssignment>) {
        layout.unassignedNo.text = "(${items.size})"
        unassignedTrackMissionsAdapter.updateItems(items)
    }

    fun showMissionTypeDetailsDialog(config: ScheduleAssignmentConfig) {
        val assignment = config.assignment

        // Passes the assignment id when the config carries an assignment and null otherwise, with
        // this view's mission type. The dialog is shown on the child fragment manager, so it
        // belongs to the fragment.
        MissionDetailsDialog.newInstance(
            config,
            assignment?.assignment_id,
            null,
            missionType
        ).also {
            it.show(fragment.childFragmentManager, it.tag)
        }
    }

    fun hideEmptyTextAssigned() {
        hide(layout.emptyAssignmentList)
    }

    fun hideEmptyTextUnassigned() {
        hide(layout.emptyUnassignmentList)
    }

    fun showEmptyTextPast() {
        // The past and ongoing messages share emptyAssignmentList and differ only in the text set
        // here.
        layout.emptyAssignmentList.text = SessionManager.strings.teacher_no_past_missions
        show(layout.emptyAssignmentList)
    }

    fun showEmptyTextAssigned() {
        layout.emptyAssignmentList.text = SessionManager.strings.teacher_no_ongoing_missions
        show(layout.emptyAssignmentList)
    }

    fun showEmptyTextUnassigned() {
        layout.emptyUnassignmentList.text = SessionManager.strings.teacher_no_new_missions
        show(layout.emptyUnassignmentList)
    }

    fun initAdapters(
        onItemSelect: (OrgAssignment) -> Unit
    ) {

        // Both adapters start empty and share one selection callback; they differ only in the
        // fourth constructor flag.
        assignedTrackMissionsAdapter = AssignmentAdapter(context, arrayListOf(), onItemSelect, false, false)
        unassignedTrackMissionsAdapter = AssignmentAdapter(context, arrayListOf(), onItemSelect, true, false,
        )
    }
}
