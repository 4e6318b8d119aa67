/*
 * Hosts the gap-fill skills test screen. It builds its own Dagger graph in onCreate and takes its
 * layout from the injected view. It forwards each lifecycle call to the presenter. Injection must
 * come before presenter.onCreate, because both fields are lateinit.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class GapSkillsTestFragment : Fragment() {

    @Inject
    lateinit var presenter: GapSkillsTestPresenter

    @Inject
    lateinit var gapView: GapSkillsTestView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached, but onCreate runs after attach, so the
        // context is set here.
        DaggerGapSkillsTestComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .gapSkillsTestModule(GapSkillsTestModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return gapView.getLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(paramGap: Int) =
            GapSkillsTestFragment().apply {
                // The int stored under ARG_PARAM_GAP is read by the presenter as its starting
                // points total.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM_GAP, paramGap)
                }
            }
    }
}
