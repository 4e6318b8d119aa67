/*
 * Hosts the current-test screen: onCreate builds a Dagger component that injects a presenter and a
 * view, then starts the presenter, and later lifecycle callbacks forward to it so its
 * subscriptions end in onDestroy.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest.CurrentTestModule
import com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest.DaggerCurrentTestComponent

import javax.inject.Inject

class CurrentTestFragment : Fragment() {

    companion object {
        /**
         * Shared by all instances; CurrentTestView reads it once when constructed, so callers must
         * assign it before onCreate or the default empty model is shown.
         */
        var assessmentTestData: AssessmentTestsModel = AssessmentTestsModel()
    }

    @Inject
    lateinit var presenter: CurrentTestPresenter

    @Inject
    lateinit var view: CurrentTestView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate, since both lateinit fields are unset
        // until then and the view inflates its layout while being built.
        DaggerCurrentTestComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .currentTestModule(CurrentTestModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the layout inflated at injection time instead of inflating here.
        return view.layout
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
