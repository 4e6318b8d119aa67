/*
 * Hosts the More tab. onCreate logs the screen, injects presenter and view, and starts the
 * presenter. The view supplies the layout, which plays a circular reveal when created, and later
 * callbacks forward pause and destroy to the presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject

class MoreFragment : Fragment() {

    @Inject lateinit var presenter: MorePresenter
    @Inject lateinit var view: MoreView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("More")

        // Injection must finish here, before presenter.onCreate runs and onCreateView reads
        // view.layout.
        DaggerMoreComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .moreModule(MoreModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reveal starts before the presenter fills the view.
        view.startCircularReveal()
        presenter.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
        // After creation, only pause and destroy reach the presenter; resume is not forwarded.
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
