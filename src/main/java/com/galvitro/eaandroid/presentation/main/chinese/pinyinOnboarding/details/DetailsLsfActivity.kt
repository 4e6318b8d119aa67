/*
 * Hosts the LSF details pager: onCreate builds and injects a per-activity Dagger component, shows
 * the view's layout, gives the presenter the start tab from the intent and then starts the
 * presenter, which also receives resume, destroy and back events.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import javax.inject.Inject

class DetailsLsfActivity : BaseActivity() {
    @Inject
    lateinit var presenter: DetailsLsfPresenter

    @Inject
    lateinit var view: DetailsLsfView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since view and presenter are lateinit and are read on the
        // next lines.
        DaggerDetailsLsfComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .detailsLsfModule(DetailsLsfModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        // Runs before presenter.onCreate so the presenter already holds the start page; getInt
        // gives 0 when the key is missing.
        getExtras()
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    private fun getExtras() {
        intent.extras?.let {
            presenter.pagerPosition = it.getInt("tabIndex")
        }
    }

    /**
     * super is not called, so back only closes the screen if the presenter does so.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun start(activity: AppCompatActivity, tabIndex: Int = 0) {
            //saves the current pager position in the table of contents
            IntroductionLsfActivity.position = tabIndex

            // The tab index also rides in the intent, where getExtras reads it back.
            val intent = Intent(activity, DetailsLsfActivity::class.java)
            intent.putExtra("tabIndex", tabIndex)
            activity.startActivity(intent)
        }
    }
}
