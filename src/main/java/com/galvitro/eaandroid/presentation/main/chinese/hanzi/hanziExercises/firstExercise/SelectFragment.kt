/*
 * Hosts the first Hanzi exercise screen. onCreate builds a new SelectComponent, injects the view
 * and presenter, then starts the presenter. onCreateView returns the view's layout, and onDestroy
 * stops the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class SelectFragment : Fragment() {

    @Inject lateinit var selectView: SelectView
    @Inject lateinit var presenter: SelectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Hanzi Exercise 1")

        // Injection must finish before presenter.onCreate below, because both lateinit fields stay
        // unset until inject returns.
        DaggerSelectComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .selectModule(SelectModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = selectView.layout

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }
}
