/*
 * Hosts the user activity screen: on creation it builds its Dagger component, receives the shared
 * view and presenter, and forwards lifecycle events to the presenter. The layout already exists
 * once the view is injected, so onCreateView only returns it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class UserActivityFragment : Fragment() {

    @Inject lateinit var presenter           : UserActivityPresenter
    @Inject lateinit var userView            : UserActivityView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the fragment to be attached, since context!! throws otherwise; building the
        // view here also inflates the layout, which presenter.onCreate then needs for its click
        // subscription.
        DaggerUserActivityComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .userActivityModule(UserActivityModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = userView.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated()
    }

    override fun onDestroy() {
        // Subscriptions are cleared before the superclass tears the fragment down.
        presenter.onDestroy()
        super.onDestroy()
    }
}
