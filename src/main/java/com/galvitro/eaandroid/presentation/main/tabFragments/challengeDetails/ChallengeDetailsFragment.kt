/*
 * Hosts the challenge details screen. onCreate builds the Dagger component with this fragment,
 * injects the presenter and view, and then starts the presenter. onCreateView returns the injected
 * view's layout. onDestroy lets the presenter drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ChallengeDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: ChallengeDetailsPresenter
    @Inject
    lateinit var view: ChallengeDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before presenter.onCreate below, because both lateinit fields are
        // unset until then. context!! throws if the fragment is not attached.
        DaggerChallengeDetailsComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .challengeDetailsModule(ChallengeDetailsModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions, so no background result reaches the view after
        // destruction.
        presenter.onDestroy()
    }

}
