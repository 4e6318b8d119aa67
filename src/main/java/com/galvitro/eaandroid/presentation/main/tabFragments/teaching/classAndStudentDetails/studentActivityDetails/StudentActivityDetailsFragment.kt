/*
 * Hosts the student activity details screen. In onCreate it builds a StudentActivityDetailsDagger
 * component, injects the presenter and view, and starts the presenter. The injected view's layout
 * is then returned as the fragment's view, and the view-created and destroy callbacks are passed
 * on to the presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class StudentActivityDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: StudentActivityDetailsPresenter

    @Inject
    lateinit var detailsView: StudentActivityDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached, and injection must finish before
        // presenter.onCreate() reads the fields.
        DaggerStudentActivityDetailsDagger.builder()
            .appComponent(EaApp.appComponent(context!!))
            .studentActivityDetailsModule(StudentActivityDetailsModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return detailsView.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
