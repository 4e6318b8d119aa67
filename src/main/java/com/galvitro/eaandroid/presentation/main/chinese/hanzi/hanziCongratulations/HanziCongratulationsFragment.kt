/*
 * Hosts the Hanzi congratulations screen. onCreate logs the screen, builds the Dagger graph,
 * injects the view and presenter, and starts the presenter. onCreateView returns the layout the
 * view already inflated, and onDestroy releases the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class HanziCongratulationsFragment : Fragment() {

    @Inject
    lateinit var presenter: HanziCongratulationsPresenter
    @Inject
    lateinit var view: HanziCongratulationsView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Hanzi Congratulations")
        DaggerHanziCongratulationsComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .hanziCongratulationsModule(HanziCongratulationsModule(this))
                .build()
                .inject(this)

        // This must follow inject, because the presenter subscribes to clicks on the layout the
        // view inflated when Dagger built it.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
