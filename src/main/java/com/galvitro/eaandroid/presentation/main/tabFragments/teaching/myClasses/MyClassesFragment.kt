/*
 * Fragment that hosts the my-classes screen. On creation it builds the Dagger graph, which injects
 * a presenter and a view, and it gives the view's layout to the framework. Once the view exists,
 * it passes its boolean argument to the presenter and then starts the presenter. On destroy it has
 * the presenter drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class MyClassesFragment : Fragment() {

    @Inject lateinit var presenter: MyClassesPresenter
    @Inject lateinit var myClassesView: MyClassesView

    companion object {
        const val ARG_KEY = "isMyClassesOrAdministrative"

        /**
         * Stores the flag under ARG_KEY so checkArguments can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(isMyClasses: Boolean): MyClassesFragment {
            return MyClassesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_KEY, isMyClasses)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerMyClassesComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .myClassesModule(MyClassesModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View = myClassesView.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before presenter.onViewCreated so the flag is set when the presenter starts;
        // with no arguments the presenter keeps its default of true.
        checkArguments()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    private fun checkArguments() {
        arguments?.let {
            presenter.setMainClassType(it.getBoolean(ARG_KEY))
        }
    }
}
