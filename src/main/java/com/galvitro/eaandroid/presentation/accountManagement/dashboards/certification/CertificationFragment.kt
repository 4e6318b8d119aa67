/*
 * Hosts the certification screen. In onCreate it builds the Dagger component, injects the
 * presenter and the view, then starts the presenter. onCreateView returns the layout the view
 * inflated during injection, and onDestroy lets the presenter drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class CertificationFragment : Fragment() {


    @Inject
    lateinit var presenter:CertificationPresenter

    @Inject
    lateinit var certificationView:CertificationView


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Injection has to finish before presenter.onCreate and onCreateView use the fields, and
        // context!! throws if the fragment is not attached.
        DaggerCertificationComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .certificationModule(CertificationModule(this))
            .build()
            .inject(this)


        presenter.onCreate()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        return certificationView.layout

    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
