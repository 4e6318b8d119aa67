/*
 * Thin fragment shell for the vocab quick screen: a Dagger component built from the app component
 * injects the presenter and a view object, and each lifecycle step is forwarded to the presenter.
 * The view object supplies the layout itself, so this fragment holds no UI logic.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class VideoBoosterVocabQuickFragment : Fragment() {

    @Inject
    lateinit var presenter: VocabQuickPresenter
    @Inject
    lateinit var view: VocabQuickView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("VB Vocab QuickView")

        // Injection has to finish here, before `presenter.onCreate()` and before `onCreateView`
        // reads `view`.
        DaggerVocabQuickViewComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .vocabQuickViewModule(VocabQuickViewModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Returns the layout built by the injected view object; nothing is inflated here.
        return this.view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after the layout is attached, so the presenter can work with it.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }
}
