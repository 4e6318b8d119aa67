/*
 * Hosts the teacher panel. On creation it builds a Dagger component that injects a presenter and a
 * view object, and then starts the presenter. It gives the framework the view object's prebuilt
 * layout instead of inflating one.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.utils.views.startCircularReveal

import javax.inject.Inject

class TeacherPanelFragment : Fragment() {


    @Inject lateinit var presenter: TeacherPanelPresenter
    @Inject lateinit var view: TeacherPanelView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Teacher Panel")
        // context!! throws if the fragment is not attached; the module receives this fragment so
        // the scoped view and presenter are built around it.
        DaggerTeacherPanelComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .teacherPanelModule(TeacherPanelModule(this))
                .build()
                .inject(this)

        // Must follow inject, because presenter is lateinit and unset until then.
        presenter.onCreate()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the injected view object's layout; the inflater and container are not used.
        return this.view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The circular reveal runs only when this session flag is set.
        if (SessionManager.loadTeacherDataManagerFlag)
            view.startCircularReveal()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Presenter teardown is tied to onDestroy, pairing with its start in onCreate.
        presenter.onDestroy()
    }
}
