/*
 * Builds and drives the class-list screen for a ClassListFragment. It inflates the layout, exposes
 * the filter clicks as Rx observables and shows one RecyclerView that is bound to one of two
 * adapters. Call initMyClassAdapter or initSchoolClassAdapter before the matching update method,
 * because both adapters are lateinit and whichever init ran last owns the recycler. The three
 * dialogs are created once and reused, and each show call re-injects their subjects and text.
 * Dismissing the notice dialog flips the my_class flag on the matching school-class row.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.presentation._common.dialogs.NoticeDialog
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.adapters.ClassAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.adapters.SchoolClassAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_class_list.view.*

@SuppressLint("InflateParams")
class ClassListView(private val fragment: ClassListFragment) {

    // The layout is inflated with a null parent, so it is not attached to any container until the
    // fragment returns it from getLayout.
    private val layout = View.inflate(fragment.context, R.layout.fragment_class_list, null)
    // requireContext throws IllegalStateException if the fragment is not attached, so construct
    // this view only while it is attached.
    private val context = fragment.requireContext()

    private val orderDialog = OrderDialog()
    private val noticeDialog = NoticeDialog()
    private val warningDialog = WarningDialog()

    // Touching either adapter before its init method runs throws
    // UninitializedPropertyAccessException.
    lateinit var adapterSchoolClasses: SchoolClassAdapter
    lateinit var adapterMyClasses: ClassAdapter

    init {
        layout.filterText.text = SessionManager.strings.all_teachers
        layout.resetFilterText.text = SessionManager.strings.reset_filters
        // The reset option starts hidden and appears only after showResetFilter is called.
        hideResetFilter()
    }

    fun getLayout() = layout

    fun actionImgFilter() = RxView.clicks(layout.filterImg)

    fun actionTextFilter() = RxView.clicks(layout.filterText)

    fun actionResetFilter() = RxView.clicks(layout.resetFilterText)

    fun showResetFilter() = layout.resetFilterText.show()

    fun hideResetFilter() = layout.resetFilterText.hide()

    // The filter row and its divider are always shown or hidden together.
    fun decideFilterVisibility(showFilter: Boolean) {
        if (showFilter) {
            layout.filterLayout.show()
            layout.filterBottomDivider.show()
        } else {
            layout.filterLayout.hide()
            layout.filterBottomDivider.hide()
        }
    }

    fun initMyClassAdapter() {
        // The adapter starts empty and is filled by updateMyClassAdapter or updateAdapter.
        adapterMyClasses = ClassAdapter(context, mutableListOf(), fragment.childFragmentManager)
        layout.classRecycler.also {
            it.adapter = adapterMyClasses
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
    }

    fun initSchoolClassAdapter() {
        adapterSchoolClasses = SchoolClassAdapter(
            context,
            mutableListOf(),
            fragment.childFragmentManager,
            fragment.presenter,
            true
        )
        layout.classRecycler.also {
            it.adapter = adapterSchoolClasses
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
    }

    // The empty message depends on isCustomClass. The adapter is updated even with an empty list,
    // so old rows are cleared, and the recycler stays visible.
    fun updateMyClassAdapter(classList: MutableList<OrgClass>, isCustomClass: Boolean) {
        if (classList.isEmpty()) {
            layout.noDataAvailable.text =
                if (isCustomClass) SessionManager.strings.school_custom_classes_empty else SessionManager.strings.administrative_classes_empty
            layout.noDataAvailable.show()
        } else layout.noDataAvailable.hide()
        adapterMyClasses.update(classList)
    }

    fun updateSchoolClassAdapter(classList: MutableList<OrgClass>) {
        if (classList.isEmpty()) {
            layout.noDataAvailable.text = SessionManager.strings.administrative_classes_empty
            layout.noDataAvailable.show()
        } else layout.noDataAvailable.hide()
        adapterSchoolClasses.update(classList)
    }

    // With an empty list this hides the recycler and returns without changing either adapter's
    // list. The empty message keeps whichever text was last set. myClassesList should match the
    // adapter currently attached, because notifyDataSetChanged goes to the attached one.
    fun updateAdapter(classEntities: List<OrgClass>, myClassesList: Boolean) {
        if (classEntities.isEmpty()) {
            layout.noDataAvailable.show()
            layout.classRecycler.hide()
            return
        }
        layout.noDataAvailable.hide()
        layout.classRecycler.show()
        if (myClassesList) adapterMyClasses.list = classEntities else adapterSchoolClasses.list = classEntities
        layout.classRecycler.also {
            // Re-setting the same adapter makes the RecyclerView rebind its views
            it.adapter = it.adapter
            // The !! needs one of the init methods to have attached an adapter first.
            it.adapter!!.notifyDataSetChanged()
        }
    }

    fun setFilterText(selection: String) {
        layout.filterText.text = selection
    }

    fun showFilterDialog(
        dismissDialogSubject: PublishSubject<Boolean>,
        orderSubject: PublishSubject<String>,
        title: String,
        list: MutableList<String>
    ) {
        orderDialog.dismissSubject = dismissDialogSubject
        orderDialog.orderSubject = orderSubject
        orderDialog.title = title
        orderDialog.list = list
        // The caller gets the dialog's choice and dismissal through the subjects it passed in.
        orderDialog.show(fragment.parentFragmentManager, orderDialog.tag)
    }

    fun showNoticeDialog(title: String, info: SpannableStringBuilder, selectedItem: SchoolEntityAdapterItem?) {
        noticeDialog.setDialogResources(title, info)
        // The dismiss callback dereferences selectedItem, so a null item makes the callback throw
        // when the dialog closes.
        noticeDialog.setCallbackOnDismiss { updateRowState(selectedItem!!) }
        noticeDialog.show(fragment.parentFragmentManager, noticeDialog.tag)
    }

    fun showLeaveWarningDialog(className: String, teacherCount: Int, leaveClassSubject: PublishSubject<Boolean>) {
        // A teacherCount of exactly 1 picks the last-teacher text. The "<br><br>" pairs become
        // blank lines before the tag-stripping regex runs. In the reverse order they would be
        // removed as tags and the paragraph break lost.
        val text = (if (teacherCount == 1) SessionManager.strings.leave_school_classes_last_teacher else SessionManager.strings.leave_school_classes_not_last_teacher)
            .replace("@class_name", className)
            .replace("<br><br>", "\n\n")
        // Strip the remaining HTML tags
        val plainTextMsg = text.replace("<[^>]+>".toRegex(), "")
        warningDialog.setDialogResources(
            leaveClassSubject,
            SessionManager.strings.warning,
            plainTextMsg,
            SessionManager.strings.leave,
            SessionManager.strings.stay
        )
        // The cast throws ClassCastException unless the fragment's context is an
        // AppCompatActivity.
        warningDialog.show(
            (context as AppCompatActivity).supportFragmentManager,
            warningDialog.tag
        )
    }

    // This matches class_id against class_uid and toggles my_class, so calling it twice restores
    // the row. If no row matches, nothing changes and nothing is redrawn.
    fun updateRowState(schoolEntityAdapterItem: SchoolEntityAdapterItem) {
        adapterSchoolClasses.list.find {
            it.class_id == schoolEntityAdapterItem.class_uid
        }?.let {
            it.my_class = !it.my_class
            adapterSchoolClasses.notifyDataSetChanged()
        }
    }
}
