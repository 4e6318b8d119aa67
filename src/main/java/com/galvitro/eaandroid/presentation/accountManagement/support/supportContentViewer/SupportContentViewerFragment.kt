/*
 * Hosts one support content page. onCreate builds an AboutComponent to inject the presenter and
 * view, then passes the contentType argument to the presenter. onCreateView returns the view's
 * prebuilt layout. Injection has to finish before the presenter is used, and onDestroy hands
 * teardown to the presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class SupportContentViewerFragment : Fragment() {

    @Inject
    lateinit var presenter: SupportContentViewerPresenter

    @Inject
    lateinit var contentView: SupportContentViewerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerAboutComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .aboutModule(AboutModule(this@SupportContentViewerFragment))
            .build()
            .inject(this@SupportContentViewerFragment)
        val contentType = arguments?.getString("contentType")
        // A missing or blank argument is passed as an empty string, so the presenter's onCreate
        // always receives a non-null value.
        presenter.onCreate(if (!contentType.isNullOrBlank()) contentType else "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = contentView.layout

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
