/*
 * Hosts the hanzi details screen. On create it logs the screen name, injects its view and
 * presenter through a Dagger component, sets the view's layout and hands control to the presenter.
 * In onDestroy it has the presenter end its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class HanziDetailsActivity : BaseActivity() {

    @Inject
    lateinit var presenter: HanziDetailsPresenter

    @Inject
    lateinit var view: HanziDetailsView


    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(
                Intent(activity, HanziDetailsActivity::class.java)
            )
        }

        fun start(context: Context) {
            context.startActivity(
                Intent(context, HanziDetailsActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Hanzi Exercise Preview");

        // Injection must run before view and presenter are touched, because both are lateinit and
        // throw until set.
        DaggerHanziDetailsComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .hanziDetailsModule(HanziDetailsModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)

        // This is called after setContentView so the view's controls exist when the presenter
        // subscribes to them.
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
