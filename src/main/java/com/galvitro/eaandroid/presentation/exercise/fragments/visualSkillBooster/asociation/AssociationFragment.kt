/*
 * Runs the association exercise screen. On creation it builds a Dagger component, receives an
 * injected presenter and view, and then starts the presenter. The view's layout becomes the
 * fragment's content, and the presenter is told when the fragment is destroyed.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class AssociationFragment : Fragment() {

    @Inject
    lateinit var presenter: AssociationPresenter

    // Getter renamed so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: AssociationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before presenter.onCreate below, because lateinit fields throw
        // until they are set.
        DaggerAssociationComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .associationModule(AssociationModule(this))
            .build()
            .inject(this)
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
