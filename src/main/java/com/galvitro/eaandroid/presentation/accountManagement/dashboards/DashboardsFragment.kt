/*
 * Hosts the dashboards screen, wiring a presenter and a view object built by Dagger; the view owns
 * the inflated layout and the presenter owns all subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class DashboardsFragment : Fragment() {

    @Inject
    lateinit var presenter: DashboardsFragmentPresenter

    @Inject
    lateinit var view: DashboardsFragmentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate, since both fields are lateinit; the
        // view's layout is inflated here, before onCreateView returns it.
        DaggerDashboardsFragmentComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .dashboardsFragmentModule(DashboardsFragmentModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        view.layout

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
