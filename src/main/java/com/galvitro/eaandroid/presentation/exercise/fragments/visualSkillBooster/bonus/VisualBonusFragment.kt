/*
 * Hosts the bonus video screen. onCreate records the screen, builds the Dagger graph, injects the
 * view and presenter, and then starts the presenter. Later lifecycle callbacks are passed on to
 * the presenter. Injection must finish before presenter.onCreate and onCreateView, because both
 * read the lateinit fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VisualBonusFragment : Fragment() {

    @Inject lateinit var presenter: VisualBonusPresenter
    @Inject lateinit var visualBonusView: VisualBonusView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SCREEN TRACKER
        ScreenTracker.trackMyScreen("SB Video")

        // DI
        DaggerVisualBonusComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .visualBonusModule(VisualBonusModule(this))
                .build()
                .inject(this)

        // PRESENTER
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the layout that the scoped view already built, so the same view object the
        // presenter drives is the one shown.
        return visualBonusView.layout
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
