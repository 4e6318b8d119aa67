/*
 * Hosts the assessment tests screen. It builds its own Dagger component in onCreate and returns
 * the injected view's layout as its content. It forwards create, resume and destroy to the
 * presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class AssessmentTestsFragment: Fragment() {
    @Inject lateinit var presenter: AssessmentTestsPresenter
    @Inject lateinit var view: AssessmentTestsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate, because reading an unset lateinit field
        // throws; context!! throws if the fragment is not attached yet.
        DaggerAssessmentTestsComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .assessmentTestsModule(AssessmentTestsModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onResume() {
        presenter.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
