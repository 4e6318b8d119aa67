/*
 * Hosts the suggested-exercises or recent-activity screen and passes its lifecycle on to
 * SuggestedPresenter. onCreate builds a new Dagger component for each fragment, injects the
 * presenter and the view, and starts the presenter. onCreateView returns the layout that the
 * injected SuggestedView built, and onViewCreated and onDestroy tell the presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType
import javax.inject.Inject

class SuggestedFragment : Fragment() {

    @Inject lateinit var presenter: SuggestedPresenter
    @Inject lateinit var view: SuggestedView

    companion object {

        /**
         * Static holder shared by every instance; the presenter reads its own separate
         * SuggestedPresenter.type, not this one.
         */
        lateinit var type: ExpandCarouselEventType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs an attached context because of the !! assertion, and injection must finish before
        // presenter.onCreate touches the injected fields.
        DaggerSuggestedComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .suggestedModule(SuggestedModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = this.view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
