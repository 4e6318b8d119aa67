/*
 * Owns the screen's layout and its RecyclerView setup, and opens the student-details screen when
 * the presenter asks for it. The layout is inflated in the constructor, which runs when Dagger
 * builds this object during the fragment's onCreate. initClassesAdapter wraps the students adapter
 * in alpha and scale entry animations. The fragment reference is used for context, for the parent
 * fragment and for the view lifecycle.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.ClassAndStudentDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails.adapter.ClassStudentsAdapter
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class ClassStudentsDetailsView(val fragment: ClassStudentsDetailsFragment) {

    /**
     * The layout is inflated with no parent, so the fragment returns it from onCreateView as its
     * root.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_class_students_details, null)
    /**
     * requireContext throws if the fragment is not attached. Construction therefore has to happen
     * after attachment.
     */
    val context: Context = fragment.requireContext()

    fun initClassesAdapter(students: MutableList<OrganizationEntity>, currentClass: OrganizationClass, onStudentItemClick: PublishSubject<Info>) {

        val adapter = ClassStudentsAdapter(context, students, currentClass, onStudentItemClick)

        val linearLayoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val alphaAdapter = AlphaInAnimationAdapter(adapter)

        // Each call replaces both the layout manager and the adapter, so repeated loads rebuild
        // the list.
        layout.findViewById<RecyclerView>(R.id.studentsRecyclerView).layoutManager =
            linearLayoutManager

        layout.findViewById<RecyclerView>(R.id.studentsRecyclerView).adapter =
            ScaleInAnimationAdapter(alphaAdapter).apply {
                // Each item scales in over 1000 ms with an overshoot tension of 2.
                // setFirstOnly(true) limits the animation to an item's first appearance, so
                // scrolling back does not replay it.
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
    }

    fun openStudentDetailsFragment() {
        (fragment.parentFragment as? ClassAndStudentDetailsFragment)?.view?.closeFragment()
        MainFragmentTransitionHelper.showAnimateBottomToTopFragments(
            ClassAndStudentDetailsFragment.newInstance(
                false
            )
        )
    }

    /**
     * viewLifecycleOwner is only available between the fragment's onCreateView and onDestroyView.
     * Reading this property outside that window throws.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner
}
