/*
 * Shows a bottom sheet warning about students reassigned by teachers, with one teacher per page of
 * a ViewPager2, and calls markReasignedWarningAsRead when the dialog is dismissed. The caller must
 * set reassignedStudents before the dialog is set up, because setupDialog reads it to build the
 * pager, the page dots and the description text. With more than one entry, a page-change callback
 * keeps the dots, the description and the close button in step with the visible page. With one
 * entry, the description is set once. The sheet opens expanded, and any drag is undone.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.teaching.ReassignedStudentsResponse
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation.main.dialog.adapters.TeacherReassignedStudentsAdapter
import com.galvitro.eaandroid.presentation.onBoarding.adapters.OnBoardingDotsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_reassigned_students.view.*

class DialogReassignedStudents(private val markReasignedWarningAsRead : () -> Unit): BottomSheetDialogFragment() {

    private var dotsAdapter: OnBoardingDotsAdapter? = null
    private val language = SessionManager.strings
    private val languageExtended = SessionManager.strings
    // Read only in setupDialog, so it must be assigned before the dialog is created; later changes
    // to the list do not reach the pager.
    var reassignedStudents = listOf<ReassignedStudentsResponse>()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MyAlertDialogStyle)

        val contentView = View.inflate(context, R.layout.dialog_reassigned_students, null)
        dialog.setContentView( contentView )
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        disableDragDownDialog( dialog )

        //params to set dialog height according to content height
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        val bottomSheetView: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)

        // WRAP_CONTENT lets the sheet height follow the inflated layout, and expanding the
        // behavior shows the whole sheet at once instead of a peek height.
        bottomSheetView!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Both close controls call the fragment's onDismiss directly with the dialog, and that
        // override invokes the read callback.
        contentView.closeImage.setOnClickListener {
            onDismiss(requireDialog())
        }
        contentView.close.setOnClickListener {
            onDismiss(requireDialog())
        }

        populateDialogView( contentView )

        // The dots and the page listener are only built when there are several pages. The
        // single-entry branch reads index 0, so the list is expected to hold at least one entry.
        if( reassignedStudents.size>1 ) {
            initTeachersDotsAdapter( contentView, reassignedStudents )

            initListeners(contentView)
        }else{
            contentView.description.text = getTeacherName( 0 )
        }

        initTeachersPager(contentView)

    }

    // Reads the dialog's private behavior field by reflection and installs a callback that sets
    // STATE_EXPANDED again as soon as a drag starts, so the sheet cannot be pulled down.
    // setBottomSheetCallback replaces any callback registered before it.
    private fun disableDragDownDialog(dialog: Dialog) {
        val behaviorField = dialog.javaClass.getDeclaredField("behavior")
        behaviorField.isAccessible = true
        val behavior = behaviorField.get(dialog) as BottomSheetBehavior<*>
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun initListeners( contentView: View ) {
        // onPageScrolled fires repeatedly during a swipe, so the dots, the description and the
        // close check are refreshed for the current position many times per swipe. For example,
        // with three teachers, reaching position 2 animates the close button into view.
        contentView.studentsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                dotsAdapter?.notifyDataSetChanged()
                dotsAdapter?.changeStepState( position )

                contentView.description.text = getTeacherName( position )

                if( position == reassignedStudents.size-1 ) {
                    Utils.animateViewVisibility( contentView.close, View.VISIBLE)
                }
            }
        })

    }

    private fun getTeacherName(position: Int) : String {
        // Fills the @name placeholder of the localized text with the name of the teacher at that
        // position.
        return languageExtended.teacher_has_reassigned_students.replace("@name", reassignedStudents[position].teacher.name)
    }

    private fun populateDialogView( contentView: View ){
        contentView.title.text = language.warning + " !"

        contentView.close.text = language.close
    }

    private fun initTeachersPager( contentView: View ) {
        contentView.studentsPager.adapter = TeacherReassignedStudentsAdapter( context!!, reassignedStudents)

    }

    private fun initTeachersDotsAdapter( contentView: View, teachers : List<ReassignedStudentsResponse> ) {
        // Creates one dot per teacher entry; the list is converted to a mutable list for the
        // adapter.
        dotsAdapter = OnBoardingDotsAdapter(context!!, teachers.toMutableList())
        contentView.dotsRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        contentView.dotsRecycler.adapter = dotsAdapter
        contentView.dotsRecycler.itemAnimator?.changeDuration = 300
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        markReasignedWarningAsRead.invoke()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
