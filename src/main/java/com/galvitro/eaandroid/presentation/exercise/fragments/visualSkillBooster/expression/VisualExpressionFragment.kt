/*
 * Hosts the visual expression exercise screen. On creation it builds its Dagger component, gets
 * the presenter and view injected and starts the presenter. Its layout comes from the injected
 * view, and the presenter is torn down in onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class VisualExpressionFragment : Fragment() {
    @Inject
    lateinit var presenter: VisualExpressionPresenter

    @Inject
    lateinit var view: VisualExpressionView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before presenter.onCreate because both lateinit fields are unset
        // until inject. context!! throws if the fragment is not attached yet.
        DaggerVisualExpressionComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .visualExpressionModule(VisualExpressionModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the layout held by the injected view object instead of inflating one here.
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's Rx subscriptions so its streams stop with the fragment.
        presenter.onDestroy()
    }
}
