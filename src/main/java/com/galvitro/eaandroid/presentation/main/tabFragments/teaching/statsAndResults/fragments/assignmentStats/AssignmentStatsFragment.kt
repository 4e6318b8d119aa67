/*
 * Hosts the assignment stats screen. In onCreate it builds a fresh Dagger component, which injects
 * a scoped presenter and view. It then forwards onCreate, onViewCreated and onDestroy to the
 * presenter. The view object inflates its layout when it is constructed during injection, so
 * onCreateView only returns that prebuilt layout.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class AssignmentStatsFragment : Fragment() {

    @Inject
    lateinit var presenter: AssignmentStatsPresenter
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: AssignmentStatsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerAssignmentStatsDagger.builder()
            .appComponent(EaApp.appComponent(context!!))
            .assignmentStatsModule(AssignmentStatsModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.view.layout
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
