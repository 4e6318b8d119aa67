package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests.adapter.ClassTestAdapter
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import kotlinx.android.synthetic.main.fragment_my_classes.view.*

class OngoingTestsView(
        private val fragment: OngoingTestsFragment,
        private val isOngoing: Boolean) {

    // Replaced on every populateTestList call, so it holds the adapter for the latest list.
    private lateinit var classTestAdapter: ClassTestAdapter

    // Read at construction, so the fragment must already be attached, or requireContext throws.
    val context: Context = fragment.requireContext()
    // Inflated without a parent, so root layout params apply only once it is attached.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_my_classes, null)

    // Each call builds a fresh adapter and layout manager, wrapping the item adapter in fade-in,
    // then scale-in animation.
    fun populateTestList(list: MutableList<ClassTest>, actionSubject: PublishSubject<Any>) {
        classTestAdapter = ClassTestAdapter(context, list, actionSubject, isOngoing)
        val classesAdapter = AlphaInAnimationAdapter(classTestAdapter)
        layout.classesRecycler.run {
            layoutManager = SpeedyLinearLayoutManager(this@OngoingTestsView.context, RecyclerView.VERTICAL, false)
            adapter = ScaleInAnimationAdapter(classesAdapter).apply {
                // Items scale in over 700 ms with an overshoot of tension 1, only on first
                // appearance.
                setDuration(700)
                setInterpolator(OvershootInterpolator(1f))
                setFirstOnly(true)
            }
        }
    }

    fun hideEmptyText() {
        layout.emptyList.hide()
    }

    fun showEmptyText() {
        // Text is set on every show from the current SessionManager strings.
        layout.emptyList.text = SessionManager.strings.no_scheduled_assessments
        layout.emptyList.show()
    }

    // LiveData observers tied to this stop when the fragment's view is destroyed.
    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun openClassAssessmentDetails(assessmentId: String, isOngoingState: Boolean) {
        // Slides in student details for this assessment from the right, passing the ongoing flag
        // on.
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(ClassTestStudentDetailsFragment.newInstanceWithSelectedTestID(assessmentId, isOngoingState))
    }
}
