/*
 * Fragment for the Starter Lab word jigsaw exercise that hands its work to an injected presenter,
 * while the injected view object supplies the layout. It logs a screen view, builds its Dagger
 * component, and then forwards onCreate, onViewCreated and onDestroy to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class StarterLabWordJigsawFragment : Fragment() {

    @Inject
    lateinit var presenter: StarterLabWordJigsawPresenter

    @Inject
    lateinit var jigsawView: StarterLabWordJigsawView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SL WordJigsaw")
        // Injection must finish before presenter.onCreate below and before onCreateView reads
        // jigsawView. The context!! call throws if the fragment is not yet attached.
        DaggerStarterLabWordJigsawComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .starterLabWordJigsawModule(StarterLabWordJigsawModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No layout is inflated here: the layout is the existing one held by the
        // StarterLabWordJigsawView that the module built from this fragment.
        return jigsawView.layout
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
