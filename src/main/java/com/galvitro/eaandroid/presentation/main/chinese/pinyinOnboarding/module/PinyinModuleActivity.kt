/*
 * Hosts the pinyin menu screen. In onCreate it builds PinyingModuleDagger, injects the view and
 * presenter, shows the view's layout and then starts the presenter. onDestroy releases the
 * presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class PinyinModuleActivity : BaseActivity() {
    @Inject
    lateinit var presenter : PinyinModulePresenter
    @Inject
    lateinit var view :PinyinModuleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before view.layout is read or the presenter is used, because
        // both are lateinit.
        DaggerPinyingModuleDagger
            .builder()
            .appComponent(EaApp.appComponent(this))
            .pinyingModule(PinyingModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)
        // Runs after setContentView, so the click streams subscribe to views already on screen.
        presenter.onCreate()
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }


    companion object {
        /**
         * Opens this screen with no extras.
         */
        fun start(activity : AppCompatActivity) {
            val intent = Intent(activity, PinyinModuleActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
