/*
 * Hosts the past-tests screen. In onCreate it builds the Dagger graph, which creates this
 * fragment's single view and presenter, and then starts the presenter. onCreateView returns the
 * layout that the view already inflated, and onViewCreated plays a circular reveal before
 * notifying the presenter. onDestroy lets the presenter drop its subscriptions. Callers must set
 * the companion test data before onCreate runs, because the view copies it when injection creates
 * it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject

class PastTestsFragment : Fragment() {

    @Inject lateinit var presenter: PastTestsPresenter

    // Getter renamed on the JVM so it does not clash with Fragment.getView()
    @get:JvmName("getPastTestsView")
    @Inject lateinit var view: PastTestsView

    companion object {
        // Test data handed over to the view when the fragment is opened
        var assessmentTestData = AssessmentTestsModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before presenter.onCreate, because presenter is lateinit.
        // context!! throws if the fragment is not attached yet.
        DaggerPastTestsComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .pastTestsModule(PastTestsModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout was inflated once, when the view was built during injection, so no inflater
        // work happens here.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startCircularReveal()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions stay alive until the fragment itself is destroyed, not just its view.
        presenter.onDestroy()
    }
}
