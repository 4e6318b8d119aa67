/*
 * Fragment that builds its own Dagger graph in onCreate, returns the injected view's layout as its
 * content, and ties the presenter's start and teardown to its own lifecycle.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class TestFragment : Fragment() {

    @Inject
    lateinit var presenter: TestPresenter

    @Inject
    lateinit var view: TestView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish before the presenter or view is touched; the module gets this
        // fragment so TestView can read its context.
        DaggerTestComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .testModule(TestModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return view.getLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
