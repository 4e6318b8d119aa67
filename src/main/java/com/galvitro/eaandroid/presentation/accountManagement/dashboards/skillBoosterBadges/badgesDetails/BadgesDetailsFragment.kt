/*
 * Hosts the badge details screen. On creation it builds its Dagger component, gets the presenter
 * and view, and starts the presenter before any view exists. onCreateView only hands back the
 * prebuilt layout, and onDestroy releases the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class BadgesDetailsFragment : Fragment() {
    @Inject
    lateinit var presenter: BadgesDetailsPresenter

    @Inject
    lateinit var view: BadgesDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerBadgesDetailsComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .badgesDetailsFragmentModule(BadgesDetailsFragmentModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the same layout instance on every call, because the view object is built once
        // per component.
        return view.layout
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
