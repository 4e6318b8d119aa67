/*
 * Shows a bottom sheet listing the students engaged in one mission, with an engaged/total count in
 * the title. setupDialog inflates the layout, sizes it, shows a placeholder title and attaches an
 * empty adapter typed by the mission. It then starts a single request through the app-wide
 * MissionRepository. The response arrives on the UI scheduler, refills the adapter and rewrites
 * the title with counts. The subscription is held in a CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.AssignmentProgressResponse
import com.galvitro.eaandroid.data.api.response.getEngagedStudents
import com.galvitro.eaandroid.data.api.response.totalStudents
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Bottom sheet listing the students engaged in a mission, loaded from
 * coaching/missions/students-progress for the mission set by setMissionDetails.
 */
class MissionStudentsEngagedDialog : AppCompatDialogFragment() {
    lateinit var contentView: View
    /**
     * Null until setMissionDetails runs; if it is still null at setup, no request is made and the
     * adapter gets a null type.
     */
    private var mission: MissionStudentDetails? = null
    private lateinit var studentsAdapter: StudentsEngagedAdapter
    /**
     * clear() rather than dispose() is used on it, so it still accepts subscriptions if the view
     * is set up again.
     */
    private val compositeDisposable = CompositeDisposable()

    fun setMissionDetails(mission: MissionStudentDetails) {
        this.mission = mission
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Order matters: contentView is assigned before the helpers that search it, and initAdapter
     * runs before loadStudents so the success callback finds studentsAdapter initialized.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        contentView = View.inflate(context, R.layout.dialog_assignment_exercise_detail, null)
        dialog.setContentView(contentView)
        configureDialogLayout(dialog)
        setScrollViewHeight()
        populateTitleBar(null)
        initAdapter()
        contentView.findViewById<TextView>(R.id.actionClose).setOnClickListener { dismiss() }
        loadStudents()
    }

    private fun configureDialogLayout(dialog: Dialog) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setScrollViewHeight() {
        val screenHeight = getPx(requireContext().resources.configuration.screenHeightDp)
        // The scroll area's height is the screen height less getPx(80), with both values passed
        // through getPx.
        contentView.findViewById<NestedScrollView>(R.id.scrollView).layoutParams.height = screenHeight - getPx(80)
    }

    private fun populateTitleBar(response: AssignmentProgressResponse?) {
        contentView.findViewById<View>(R.id.title).hide()
        contentView.findViewById<View>(R.id.subtitle).hide()
        contentView.findViewById<View>(R.id.exerciseImage).hide()
        contentView.findViewById<TextView>(R.id.simpleTitle).show()
        // For example, if getEngagedStudents() gives 3 and totalStudents() gives 10, the title is
        // the label, a newline, then 3/10.
        contentView.findViewById<TextView>(R.id.simpleTitle).text =
            if (response == null) SessionManager.strings.engagedStudents
            else "${SessionManager.strings.engagedStudents}\n${response.getEngagedStudents()}/${response.totalStudents()}"
    }

    private fun initAdapter() {
        // mission?.type is read once here, so a mission set after setup does not change the
        // adapter's type.
        studentsAdapter = StudentsEngagedAdapter(requireContext(), ArrayList(), mission?.type)
        contentView.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = SpeedyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = studentsAdapter
        }
    }

    private fun loadStudents() {
        val currentMission = mission ?: return
        // The repository and schedulers come straight from the app component rather than through
        // injection into this dialog.
        val appComponent = EaApp.appComponent(requireContext())
        val rxSchedulers = appComponent.rxSchedulers()
        // Errors are only logged; the list stays empty and the title keeps its placeholder without
        // counts.
        compositeDisposable.add(
            appComponent.missionRepository().getStudentEngagement(currentMission)
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                    { response ->
                        studentsAdapter.students = response.students
                        studentsAdapter.updateItems(response.students)
                        populateTitleBar(response)
                    },
                    { Timber.e("Get mission students error:${it.localizedMessage}") }
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops a pending request so its callback cannot write to contentView or the
        // adapter after the view is gone.
        compositeDisposable.clear()
    }
}
