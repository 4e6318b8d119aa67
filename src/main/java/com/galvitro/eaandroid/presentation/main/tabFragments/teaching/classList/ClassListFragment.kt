/*
 * Fragment for a class list that hands its layout to ClassListView and its behavior to
 * ClassListPresenter, both injected by Dagger. Injection happens in onCreate, so both fields are
 * set before onCreateView reads the view's layout. After the view exists, the fragment passes the
 * custom-class flag from its arguments to the presenter and only then starts it. newInstance is
 * the way to set that flag.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ClassListFragment : Fragment() {

    @Inject
    lateinit var presenter: ClassListPresenter
    @Inject
    lateinit var view: ClassListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, because reading the lateinit view earlier would
        // throw.
        DaggerClassListComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .classListModule(ClassListModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = view.getLayout()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab type is set first so that the presenter already knows it when onViewCreated
        // runs.
        checkArguments()
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter's subscriptions end with the view; onViewCreated adds them again.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released with the fragment as well as with its view.
        presenter.onDestroy()
    }

    private fun checkArguments() {
        // A fragment made without newInstance has no arguments, so the setter is skipped and the
        // presenter keeps its own default.
        if (arguments != null) {
            val isCustomTab = arguments!!.getBoolean(ARG_CLASS_TYPE)
            presenter.setIsCustomClassTab(isCustomTab)
        }
    }

    companion object {
        private const val ARG_CLASS_TYPE = "isCustomClass"

        fun newInstance(isCustomClass: Boolean): ClassListFragment {
            return ClassListFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean(ARG_CLASS_TYPE, isCustomClass)
                arguments = bundle
            }
        }
    }
}
