/*
 * Hosts the activity chart screen. It builds its Dagger graph in onCreate, returns the injected
 * view's layout as its content, and forwards lifecycle events to the presenter. The isTime flag
 * travels through the arguments bundle and is read only after the view exists, so the data load
 * starts once a layout is in place.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ChartActivityFragment : Fragment() {

    @Inject
    lateinit var presenter: ChartActivityPresenter

    @Inject
    lateinit var view: ChartActivityView

    companion object {
        /**
         * Stores isTime in the arguments so it survives fragment recreation; checkArguments reads
         * it back under the same key.
         */
        fun newInstance(isTime: Boolean): ChartActivityFragment {
            return ChartActivityFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("isTime", isTime)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before presenter.onCreate and before onCreateView reads view.layout,
        // since both lateinit fields are unset until then.
        DaggerChartActivityComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .chartActivityModule(ChartActivityModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the injected view's prebuilt layout instead of inflating one, so every presenter
        // call renders into this same layout.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the layout exists so the data load can draw into it; with no arguments
        // nothing is fetched.
        checkArguments()

        presenter.onViewCreated()
    }


    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun checkArguments() {
        arguments?.run {
            val isTime = getBoolean("isTime")
            presenter.getUserActivity(isTime)
        }
    }
}
