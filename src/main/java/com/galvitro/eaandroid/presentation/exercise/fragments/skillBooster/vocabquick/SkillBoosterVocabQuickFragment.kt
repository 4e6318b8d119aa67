/*
 * Hosts the vocab quick step of a skill booster. On create it logs the screen, builds its Dagger
 * component to inject a view and a presenter, and then passes each lifecycle event on to the
 * presenter. The view object already owns the layout, so onCreateView only returns it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class SkillBoosterVocabQuickFragment : Fragment() {

    @Inject lateinit var viewSkillBooster: SkillBoosterVocabQuickView
    @Inject lateinit var presenterSkillBooster: SkillBoosterVocabQuickPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Vocab Quick")
        // Injection must finish before the presenter is used on the next line. context!! throws if
        // the fragment is not yet attached.
        DaggerSkillBoosterVocabQuickViewComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .skillBoosterVocabQuickViewModule(SkillBoosterVocabQuickViewModule(this))
            .build()
            .inject(this)
        presenterSkillBooster.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewSkillBooster.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterSkillBooster.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterSkillBooster.onDestroy()
    }
}
