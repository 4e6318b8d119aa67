/*
 * Hosts the home tab. It logs the screen, injects presenter and view via a component built from
 * the app component and a module holding this fragment, and passes onCreate, onViewCreated,
 * onResume and onDestroy on to the presenter. The presenter's onCreate runs before the fragment
 * has any view hierarchy.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class HomeFragment : Fragment() {

    @Inject lateinit var presenter: HomePresenter
    @Inject lateinit var view: HomeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Home")

        // Injection has to finish before presenter.onCreate, which reads the injected view.
        DaggerHomeComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .homeModule(HomeModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    /**
     * HomeView inflates its layout once, so this returns that same view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the returned layout has become the fragment's view, so the presenter can fill
        // it.
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwarded after super.onDestroy, so the fragment is already past onDestroyView.
        presenter.onDestroy()
    }
}
