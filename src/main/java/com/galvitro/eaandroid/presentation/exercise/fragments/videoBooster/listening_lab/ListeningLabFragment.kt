/*
 * Hosts the listening lab screen and hands its work to an injected presenter and view. onCreate
 * logs the screen and builds the Dagger graph. It then calls the presenter's onCreate, and the
 * later lifecycle callbacks are forwarded to the presenter. The injected view supplies the layout.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class ListeningLabFragment : Fragment() {

    @Inject
    lateinit var presenter: ListeningLabPresenter

    @Inject
    lateinit var view: ListeningLabView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VB ListeningLab")
        // Injection must finish here, before presenter.onCreate runs and before onCreateView reads
        // view.layout, or those lateinit fields throw.
        DaggerListeningLabComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .listeningLabModule(ListeningLabModule(this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout comes from the injected view object, not from inflater.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
