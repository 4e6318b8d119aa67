/*
 * Screen that lists Hanzi catalog sections, wired by a Dagger component built in onCreate.
 * Injection must happen before the view's layout is set and before the presenter starts listening
 * for clicks. The lifecycle callbacks are forwarded to the presenter, which reloads the catalog on
 * each resume.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class HanziCatalogActivity : BaseActivity() {

    @Inject
    lateinit var view: HanziCatalogView
    @Inject
    lateinit var presenter: HanziCatalogPresenter

    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, HanziCatalogActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Hanzi Catalog")
        // Components are built per activity, so the scoped view and presenter live as long as this
        // activity.
        val component = DaggerHanziCatalogComponent.builder().appComponent(EaApp.appComponent(this))
                .hanziCatalogModule(HanziCatalogModule(this)).build()
        component.inject(this)
        // view.layout exists only after inject, which is why this follows component.inject.
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
