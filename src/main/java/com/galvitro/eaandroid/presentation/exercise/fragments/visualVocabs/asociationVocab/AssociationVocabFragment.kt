/*
 * Hosts the association vocabulary exercise screen. It builds its own Dagger component, gets the
 * presenter and view injected, and passes its onCreate and onDestroy calls on to the presenter.
 * The screen's layout comes from the injected view instead of being inflated here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class AssociationVocabFragment : Fragment() {

    @Inject
    lateinit var presenter: AssociationVocabPresenter

    // JVM getter renamed so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: AssociationVocabView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate, and both run before onCreateView, so
        // the presenter has already set up the view by the time its layout is returned.
        DaggerAssociationVocabComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .associationVocabModule(AssociationVocabModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the layout held by the injected view; the inflater and container are not used.
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
