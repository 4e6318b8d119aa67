/*
 * Hosts the third Hanzi exercise with the same lifecycle as the second. onCreate logs the screen,
 * builds a new component, injects the scoped view and presenter, and starts the presenter.
 * onCreateView hands back the view's prebuilt layout, and onDestroy releases the presenter's
 * subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

@Suppress("LateinitUsage")
class DragAndDropFragment : Fragment() {

    @Inject lateinit var presenter: DragAndDropPresenter
    @Inject lateinit var view: DragAndDropView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Hanzi Exercise 3")

        DaggerDragAndDropComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .dragAndDropModule(DragAndDropModule(this))
            .build()
            .inject(this)

        // Runs after inject(this), since reaching the lateinit presenter earlier would throw.
        presenter.onCreate()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
