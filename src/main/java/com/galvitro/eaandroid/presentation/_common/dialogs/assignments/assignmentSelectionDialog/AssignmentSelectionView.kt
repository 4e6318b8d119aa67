/*
 * Builds and drives the content of an assignment-selection dialog for the owning
 * AssignmentListSelectionDialog. It inflates the layout, caps the scroll area's height, wires the
 * close button, fills in localized labels, and sets up two animated lists: assigned and unassigned
 * assignments. The dialog then drives the view through its public methods. It pushes new lists,
 * switches the assign button between active and inactive styles, listens for button clicks and
 * shakes the button. onCreateView must run before any other method, and onViewCreated before any
 * list update.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog.adapters.AssignmentSelectionAdapter
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.makeMeShake
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.dialog_assignment_list_selection.view.*

class AssignmentSelectionView(private val assignmentSelectionDialog: AssignmentListSelectionDialog) {

    // Set only in onCreateView. Every other method reads it, so calling any of them first throws
    // UninitializedPropertyAccessException.
    private lateinit var layout: View

    // Adapters
    private lateinit var assignedAssignmentsAdapter: AssignmentSelectionAdapter
    // Both adapters are created only in initClassesRecyclers. If the dialog has no context at that
    // point, they stay uninitialized and the update methods throw.
    private lateinit var unassignedAssignmentsAdapter: AssignmentSelectionAdapter

    //────────────▌ CREATE THE LAYOUT ▐────────────

    //CREATE LAYOUT VIEW
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {

        layout = inflater.inflate(R.layout.dialog_assignment_list_selection, container, false)

        return layout
    }

    // The same click callback reaches both adapters, so the caller gets one handler for taps in
    // either list.
    fun onViewCreated(onClickFunction: (OrgAssignment) -> Unit) {

        //INITIAL SETUP
        initialSetup(onClickFunction)
    }

    //────────────▌ FUNCTION▐────────────

    //INITIAL SETUP
    private fun initialSetup(onAssignmentClick: (OrgAssignment) -> Unit) {

        setScrollViewHight()

        setListeners()

        populateDialog()

        initClassesRecyclers(onAssignmentClick)

    }

    // Limits the scroll area to the screen height minus 120dp
    private fun setScrollViewHight() {
        val context = assignmentSelectionDialog.context ?: return
        // Both terms go through px before subtracting. For screenHeightDp 640, the height becomes
        // 640.px minus 120.px. Without a context, the height keeps its layout value.
        layout.scrollView.layoutParams.height = context.resources.configuration.screenHeightDp.px - 120.px
    }

    private fun setListeners() {

        //EXIT
        layout.actionClose.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dismiss()
        }
    }

    private fun populateDialog() {

        layout.assignedText.text = SessionManager.strings.assigned
        layout.unassignedText.text = SessionManager.strings.unassigned
        layout.assignBtn.text = SessionManager.strings.add_to_existing_assignment
        layout.title.text = SessionManager.strings.existing_assignments


    }

    private fun initClassesRecyclers(onAssignmentClick: (OrgAssignment) -> Unit) {

        // Returning here leaves both adapters and both recyclers unset.
        val context = assignmentSelectionDialog.context ?: return

        // ASSIGNED AND UNASSIGNED ASSIGNMENTS LISTS
        assignedAssignmentsAdapter = AssignmentSelectionAdapter(
            context,
            itemsList = mutableListOf(),
            onClickFunction = onAssignmentClick,
            isSelectionActivated = true
        )
        // Differs from the assigned adapter only by isUnassignedAdapter = true.
        unassignedAssignmentsAdapter = AssignmentSelectionAdapter(
            context,
            itemsList = mutableListOf(),
            onClickFunction = onAssignmentClick,
            isUnassignedAdapter = true,
            isSelectionActivated = true
        )

        // Each RecyclerView gets its own layout manager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        var layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The alpha wrapper is wrapped again in a ScaleInAnimationAdapter, so items fade and scale
        // in together.
        var adapter = AlphaInAnimationAdapter(assignedAssignmentsAdapter)
        initAssignedAssignmentsAdapter(layoutManager, adapter)

        layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = AlphaInAnimationAdapter(unassignedAssignmentsAdapter)
        initUnassignedAssignmentsAdapter(layoutManager, adapter)

    }

    private fun initAssignedAssignmentsAdapter(
        layoutManager: SpeedyLinearLayoutManager,
        adapter: AlphaInAnimationAdapter
    ) {
        // ASSIGN ITEMS LIST
        layout.classesSecondRecycler.layoutManager = layoutManager
        // The items scale in over 1000 ms with an overshoot tension of 2. setFirstOnly(true)
        // limits the animation to an item's first appearance, so scrolling back does not replay
        // it.
        val animationAdapter = ScaleInAnimationAdapter(adapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
        // The assigned list is shown in classesSecondRecycler, while the unassigned list is shown
        // in classesFirstRecycler.
        layout.classesSecondRecycler.adapter = animationAdapter
    }

    private fun initUnassignedAssignmentsAdapter(
        layoutManager: SpeedyLinearLayoutManager,
        adapter: AlphaInAnimationAdapter
    ) {
        // ASSIGN ITEMS LIST
        layout.classesFirstRecycler.layoutManager = layoutManager
        val animationAdapter = ScaleInAnimationAdapter(adapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
        layout.classesFirstRecycler.adapter = animationAdapter
    }

    fun onAddExerciseClick(): Observable<Any> {
        // Clicks are emitted whatever the button's style. activateButton and deactivateButton
        // change only its look, so the subscriber must decide whether a click may proceed.
        return RxView.clicks(layout.assignBtn)
    }

    fun activateButton() {
        layout.assignBtn.background =
            layout.context.getDrawable(R.drawable.border_blue_round_corners)
        layout.assignBtn.setTextColor(layout.context.getColor(R.color.white_full))
    }

    fun deactivateButton() {
        layout.assignBtn.background =
            layout.context.getDrawable(R.drawable.border_badge_gray)
        layout.assignBtn.setTextColor(layout.context.getColor(R.color.gray_filter))
    }

    fun updateAssignedAdapter(items: MutableList<OrgAssignment>) {
        // The count label is taken from the list's size before the list is handed to the adapter.
        // An empty list shows 0.
        layout.assignedNo.text = items.size.toString()
        assignedAssignmentsAdapter.updateItems(items)
    }

    fun updateUnassignedAdapter(items: MutableList<OrgAssignment>) {
        layout.unassignedNo.text = items.size.toString()
        unassignedAssignmentsAdapter.updateItems(items)
    }

    fun shakeAssignBtn() {
        layout.assignBtn.makeMeShake(30, 6f)
    }

    fun dismiss() {
        // Also reached from the close button listener set in setListeners.
        assignmentSelectionDialog.dismiss()
    }


}
