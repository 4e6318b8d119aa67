/*
 * Hosts a web page for an assessment test or a credits link, built from a Dagger component at
 * creation. The companion's start methods set SessionManager.isUserTakingATest and may attach a
 * URL extra, which AssessmentTestModule reads when it builds the presenter.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class AssessmentTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Assessment Test")
        // Injection has to finish first; view and presenter are lateinit and would throw if read
        // before it.
        DaggerAssessmentTestComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .assessmentTestModule(AssessmentTestModule(this)).build().inject(this)
        setContentView(view.layout)
        // Runs after setContentView, so the presenter works with a layout that is already
        // attached.
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    @Inject
    lateinit var presenter: AssessmentTestPresenter
    @Inject
    lateinit var view: AssessmentTestView

    companion object {
        fun start(activity: Context) {
            SessionManager.isUserTakingATest = true
            val intent = Intent(activity, AssessmentTestActivity::class.java)
            // NEW_TASK allows a start from a non-Activity context. REORDER_TO_FRONT brings an
            // existing instance forward instead of creating a new one, and then onCreate and the
            // module's intent read do not run again.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * Extra key shared with AssessmentTestModule, which passes its value to the presenter as
         * url.
         */
        const val CREDITS_URL = "creditsUrl"
        fun startWithUrl(context: Context, url: String) {
            SessionManager.isUserTakingATest = true
            val intent = Intent(context, AssessmentTestActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(CREDITS_URL, url)
            context.startActivity(intent)
        }

        fun startWithUrlNoTest(context: Context, url: String) {
            // Same launch as startWithUrl, but records that no test is being taken.
            SessionManager.isUserTakingATest = false
            val intent = Intent(context, AssessmentTestActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(CREDITS_URL, url)
            context.startActivity(intent)
        }

        /**
         * Six lowercase language names exposed for other code.
         */
        val LANGUAGES: List<String> = listOf(
            "english",
            "french",
            "spanish",
            "german",
            "portuguese",
            "chinese"
        )
    }
}
