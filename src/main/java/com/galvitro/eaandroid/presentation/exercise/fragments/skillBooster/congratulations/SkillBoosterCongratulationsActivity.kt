/*
 * Shows the skill booster congratulations screen. start launches it with a plain intent that
 * carries no extras. onCreate records the screen, injects the presenter and view through a Dagger
 * component built from the app component and a module holding this activity, sets the view's
 * layout as content, and starts the presenter. onDestroy lets the presenter drop its
 * subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class SkillBoosterCongratulationsActivity : BaseActivity() {

    @Inject
    lateinit var presenterSkillBooster: SkillBoosterCongratulationsPresenter
    @Inject
    lateinit var viewSkillBooster: SkillBoosterCongratulationsView

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SkillBoosterCongratulationsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Congratulations")

        DaggerSkillBoosterCongratulationsComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .skillBoosterCongratulationsModule(SkillBoosterCongratulationsModule(this))
                .build()
                .inject(this)

        // The content view has to come after injection, because the layout is read from the
        // injected view.
        setContentView(viewSkillBooster.layout)

        presenterSkillBooster.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterSkillBooster.onDestroy()
    }
}
