/*
 * Hosts the topic screen, building its view and presenter with Dagger and tying the presenter to
 * the activity lifecycle. The companion's isFirst flag is shared page state: callers choose which
 * list opens first, and the presenter reads and flips it.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.DaggerIntroductionLsfDagger
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.IntroductionLsfModule

import javax.inject.Inject

class IntroductionLsfActivity : BaseActivity() {
    companion object {
        var position: Int = 0
        var isFirst: Boolean = true
        fun start(activity: Activity) {
            val intent = Intent(activity, IntroductionLsfActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Sets the shared flag before launching because the presenter reads the companion field,
         * not the intent extra. FLAG_ACTIVITY_NEW_TASK is required when the context is not an
         * Activity.
         */
        fun start(activity: Context, isFirst: Boolean) {
            this.isFirst = isFirst;
            val intent = Intent(activity, IntroductionLsfActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("isFirst", isFirst)
            activity.startActivity(intent)

        }
    }

    @Inject
    lateinit var view: IntroductionLsfView

    @Inject
    lateinit var presenter: IntroductionLsfPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since view and presenter are lateinit and reading them
        // before injection throws.
        DaggerIntroductionLsfDagger.builder()
            .appComponent(EaApp.appComponent(this))
            .introductionLsfModule(IntroductionLsfModule(this))
            .build().inject(this)

        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the click, selection and repository subscriptions so their callbacks stop
        // reaching the finished activity.
        presenter.destroy()
    }

}
