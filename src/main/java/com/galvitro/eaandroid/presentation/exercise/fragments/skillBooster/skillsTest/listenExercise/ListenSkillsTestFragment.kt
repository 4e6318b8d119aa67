/*
 * Fragment hosting the listen exercise of the skill test, which builds its own Dagger graph in
 * onCreate. The presenter is started right after injection, and the injected view's layout becomes
 * the fragment's view. On destroy the presenter's subscriptions are released. A starting point
 * total is passed in through the arguments bundle.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

const val ARG_PARAM_LISTEN = "paramListen"

class ListenSkillsTestFragment : Fragment() {

    @Inject lateinit var  presenter: ListenSkillsTestPresenter
    @Inject lateinit var view: ListenSkillsTestView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = EaApp.appComponent(context!!)


        // Injection has to finish before presenter.onCreate runs, because both lateinit fields are
        // filled only here.
        DaggerListenSkillsTestComponent.builder()
            .appComponent(appComponent)
            .listenSkillsTestModule(ListenSkillsTestModule(this))
            .build().inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    companion object {

        /**
         * The int stored under ARG_PARAM_LISTEN is read back by the presenter as its starting
         * points total.
         */
        @JvmStatic
        fun newInstance( param: Int) =
            ListenSkillsTestFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM_LISTEN, param)
                }
            }
    }
}
