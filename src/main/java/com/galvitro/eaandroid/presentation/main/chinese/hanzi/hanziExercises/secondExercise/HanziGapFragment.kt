/*
 * Hosts the second Hanzi exercise. On creation it logs the screen, builds a fresh Dagger component
 * that injects the scoped view and presenter, and then starts the presenter. The injected view
 * supplies the layout, and destroying the fragment stops the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

@Suppress("LateinitUsage")
class HanziGapFragment : Fragment() {

    @Inject lateinit var presenter: HanziGapPresenter
    @Inject lateinit var view: HanziGapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Hanzi Exercise 2")

        // Injection must come before presenter.onCreate(), because reading an unassigned lateinit
        // field throws.
        DaggerHanziGapComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .hanziGapModule(HanziGapModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Returns the layout the injected view already holds rather than inflating one here.
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
