/*
 * Hosts the skill booster badges screen as a fragment. In onCreate it builds its Dagger component,
 * gets the injected presenter and view, and starts the presenter. It returns the view's prebuilt
 * layout as its content, and it stops the presenter before it is destroyed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class SkillBoosterBadgesFragment : Fragment() {

    // presenter / view
    @Inject
    lateinit var presenter: SkillBoosterBadgesPresenter
    @Inject
    lateinit var boosterView: SkillBoosterBadgesView

    // lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate runs, since both lateinit fields are
        // unset until then; context!! throws if the fragment has no context yet.
        DaggerSkillBoosterBadgesComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .skillBoosterBadgesFragmentModule(SkillBoosterBadgesFragmentModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    /**
     * The layout is inflated once, when the view object is built, so each call returns that same
     * View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        boosterView.layout

    override fun onDestroy() {
        // Clears the presenter's subscriptions before the fragment is torn down, so later
        // emissions cannot reach the destroyed view.
        presenter.onDestroy()
        super.onDestroy()
    }
}
