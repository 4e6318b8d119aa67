/*
 * Hosts the student panel tab, leaving layout to StudentPanelView and behaviour to
 * StudentPanelPresenter, both injected in onCreate. The order of lifecycle calls matters:
 * injection must finish before onCreateView reads the view's layout, the presenter starts only
 * after the view exists, and the presenter is torn down in onDestroy.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class StudentPanelFragment : Fragment() {

    @Inject
    lateinit var presenter: StudentPanelPresenter

    @Inject
    lateinit var studentPanelView: StudentPanelView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a fragment re-created after a configuration change is tracked
        // again.
        ScreenTracker.trackMyScreen("Student Panel")
        // initializing
        DaggerStudentPanelComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .studentPanelModule(StudentPanelModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is built by the view
        return studentPanelView.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy rather than onDestroyView, so the presenter lives as long as the
        // fragment, not its view.
        presenter.onDestroy()
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by all instances and survives fragment
         * re-creation within the process.
         */
        var showLoaderFirstTime = false
    }
}
