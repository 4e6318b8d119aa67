/*
 * Runs the starter labs preview screen with the same inject, then set layout, then notify
 * presenter sequence as the other preview screens. onCreate builds a Dagger component from the app
 * component and a module holding this activity, injects the view and presenter, shows view.layout
 * and calls presenter.onCreate, and onDestroy is passed on. No resume callback reaches the
 * presenter here. Launching works either with a shared-element transition or plainly.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class PreviewStarterLabsActivity : BaseActivity() {
    @Inject
    lateinit var view: PreviewStarterLabsView
    @Inject
    lateinit var presenter: PreviewStarterLabsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView and presenter.onCreate, since both lateinit fields
        // are empty until inject runs.
        DaggerPreviewStarterLabsComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .previewStarterLabsModule(PreviewStarterLabsModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    companion object {

        fun start(activity: AppCompatActivity, sharedView: View) {
            val intent = Intent(activity, PreviewStarterLabsActivity::class.java)

            // This name must match the transitionName on the target view in the opened layout, or
            // no shared-element animation plays.
            val pair = Pair(sharedView, "starterLabsImageTransition")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pair
            )

            activity.startActivity(intent, options.toBundle())
        }

        fun simpleStart(activity: AppCompatActivity) {
            val intent = Intent(activity, PreviewStarterLabsActivity::class.java)

            activity.startActivity(intent)
        }

    }
}
