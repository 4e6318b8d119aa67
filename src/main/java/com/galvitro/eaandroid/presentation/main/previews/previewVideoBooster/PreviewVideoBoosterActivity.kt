/*
 * Hosts the video booster preview screen. onCreate builds the Dagger component, injects the
 * presenter and view, sets the content from view.layout, and only then calls presenter.onCreate,
 * because both fields are lateinit and unset before injection. onDestroy forwards to the presenter
 * so its subscriptions are cleared. The companion offers three ways to launch the screen.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class PreviewVideoBoosterActivity: BaseActivity() {

    @Inject
    lateinit var presenter: PreviewVideoBoosterPresenter

    @Inject
    lateinit var view: PreviewVideoBoosterView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module receives this activity, which is how the injected view is bound to it.
        DaggerPreviewVideoBoosterComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .previewVideoBoosterModule(PreviewVideoBoosterModule(this))
            .build().inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    companion object {

        /**
         * Starts the screen with a shared-element scene transition. The pair links sharedView to
         * the transition name "VideoSkillImageTransition", which is matched against a view with
         * the same transition name in the started screen.
         */
        fun start(activity: AppCompatActivity, sharedView: View) {
            val intent = Intent(activity, PreviewVideoBoosterActivity::class.java)

            val pair = Pair.create<View, String>(
                sharedView, "VideoSkillImageTransition"
            )

            ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, pair).run {
                    activity.startActivity(intent, toBundle())
                }
        }

        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, PreviewVideoBoosterActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK starts the activity in a new task if needed, even though an
            // Activity is the caller here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, PreviewVideoBoosterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
