/*
 * Hosts the downloads screen. On creation it logs the screen, builds the Dagger graph that injects
 * the presenter and view, and then forwards lifecycle events to the presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject

class DownloadsFragment : Fragment() {

    @Inject lateinit var presenter: DownloadsPresenter
    @Inject lateinit var view: DownloadsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Downloads")

        // Injection must run before presenter.onCreate() and before onCreateView reads
        // view.layout, since both fields are lateinit. context!! throws if the fragment is not
        // attached.
        DaggerDownloadsComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .downloadsModule(DownloadsModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    /**
     * Returns the layout that DownloadsView inflated when it was constructed, instead of inflating
     * a new one here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startCircularReveal()

        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
