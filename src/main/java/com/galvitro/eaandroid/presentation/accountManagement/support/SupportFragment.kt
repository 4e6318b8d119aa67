/*
 * Hosts the support screen: onCreate builds the Dagger graph, injects the view and presenter and
 * starts the presenter's subscriptions, onCreateView returns the view's prebuilt layout, and
 * onDestroy stops the presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class SupportFragment : Fragment() {
    @Inject
    lateinit var view: SupportView

    @Inject
    lateinit var presenter: SupportPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate subscribes to view events and before
        // onCreateView returns view.layout.
        DaggerSupportComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .supportModule(SupportModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the injected SupportView; the inflater is not used.
        return view.layout
    }

    override fun onDestroy() {
        // The presenter's subscriptions are cleared before the fragment's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }
}
