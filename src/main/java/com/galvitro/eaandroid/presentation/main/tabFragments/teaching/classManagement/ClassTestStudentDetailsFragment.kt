/*
 * Shows the student details of one class test and lets the teacher cancel it while it is ongoing.
 * The companion factory stores the test ID and the ongoing flag in the fragment arguments.
 * onCreate injects a presenter and a view through a Dagger component, and onCreateView hands back
 * the view's prebuilt layout. On the first onViewCreated, the arguments are passed to the
 * presenter before it starts, because its first load reads the stored ID; onDestroy lets the
 * presenter clear its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails.ClassTestStudentDetailsModule
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails.DaggerClassTestStudentDetailsComponent

import javax.inject.Inject

class ClassTestStudentDetailsFragment : Fragment() {

    companion object {
        val ASSESSMENT_ID_KEY = "assessmentTestID"
        val ONGOING_KEY = "isOngoing"

        /**
         * Keeping the values in the arguments Bundle lets the framework restore them when it
         * recreates the fragment.
         */
        fun newInstanceWithSelectedTestID(assessmentTestID: String, isOngoing: Boolean): ClassTestStudentDetailsFragment {
            val fragment = ClassTestStudentDetailsFragment()
            val args = Bundle()
            args.putString(ASSESSMENT_ID_KEY, assessmentTestID)
            args.putBoolean(ONGOING_KEY, isOngoing)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject lateinit var presenter: ClassTestStudentDetailsPresenter
    @Inject lateinit var view: ClassTestStudentDetailsView

    // The injected layout is kept across onDestroyView, so the presenter binds it only once.
    private var presenterViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before onCreateView reads view.layout; context is non-null
        // because onCreate runs after attach.
        DaggerClassTestStudentDetailsComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .classTestStudentDetailsModule(ClassTestStudentDetailsModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the same View instance every time, so the inflater and container are not used.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view would otherwise subscribe the presenter a second time to the same
        // buttons.
        if (presenterViewCreated) return
        presenterViewCreated = true
        // This must come before presenter.onViewCreated, or loadClassTest would query with the
        // empty default ID.
        checkArguments()
        presenter.onViewCreated()
    }

    private fun checkArguments(){
        // If arguments is null, neither setter runs: the ID stays empty and the cancel button's
        // visibility is never set.
        this.arguments?.getString(ASSESSMENT_ID_KEY)?.let { selectedID ->
            presenter.setSelectedAssessmentTestID(selectedID) }
        // getBoolean returns false when the key is absent, so only a null Bundle skips this block.
        this.arguments?.getBoolean(ONGOING_KEY)?.let { isOngoing ->
            presenter.setOngoingState(isOngoing)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here rather than in onDestroyView keeps the subscriptions on the retained
        // layout alive as long as the fragment.
        presenter.onDestroy()
    }
}
