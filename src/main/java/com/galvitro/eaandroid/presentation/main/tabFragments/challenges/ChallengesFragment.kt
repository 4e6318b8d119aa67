/*
 * Hosts the challenges screen. onCreate builds the Dagger graph, injects the presenter and view,
 * then starts the presenter. The injected view object supplies the layout, which opens with a
 * circular reveal. onDestroy tells the presenter to drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject

class ChallengesFragment : Fragment() {

    @Inject lateinit var presenter: ChallengesPresenter
    @Inject lateinit var view: ChallengesView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Challenges")
        // Injection has to finish before presenter.onCreate below, because both lateinit fields
        // are read there. context!! requires the fragment to be attached already.
        DaggerChallengesComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .challengesModule(ChallengesModule(this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    /**
     * The layout comes from the injected view object rather than being inflated here, so inflater
     * and container are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startCircularReveal()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's subscriptions live until the fragment itself is destroyed, not just its
        // view.
        presenter.onDestroy()
    }
}
