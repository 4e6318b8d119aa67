/*
 * Runs the skill booster preview screen, whose layout comes from an injected view and whose
 * behaviour lives in an injected presenter. onCreate builds a Dagger component from the app-wide
 * component plus a module holding this activity, injects both fields, shows view.layout, then
 * calls presenter.onCreate; resume and destroy are passed on to the presenter as well. The
 * companion object offers three launchers: with a shared-element transition, plainly from an
 * activity, or from any Context.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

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

class PreviewSkillBoosterActivity : BaseActivity() {
    @Inject
    lateinit var view: PreviewSkillBoosterView
    @Inject
    lateinit var presenter: PreviewSkillBoosterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before setContentView and the presenter call, because both lateinit
        // fields stay unset until inject fills them, and reading one earlier throws
        // UninitializedPropertyAccessException.
        DaggerPreviewSkillBoosterComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .previewSkillBoosterModule(PreviewSkillBoosterModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.presenter.onDestroy()
    }

    companion object {

        fun start(activity: AppCompatActivity, sharedView: View) {
            val intent = Intent(activity, PreviewSkillBoosterActivity::class.java)

            // The shared-element animation only pairs up if this name equals the transitionName of
            // the matching view in the opened screen.
            val pair = Pair(sharedView, "skillBoosterImageTransition")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pair
            )

            activity.startActivity(intent, options.toBundle())
        }

        fun simpleStart(activity: AppCompatActivity) {
            val intent = Intent(activity, PreviewSkillBoosterActivity::class.java)

            activity.startActivity(intent)
        }

        /**
         * Unlike the activity overloads, this one passes no transition options.
         */
        fun start(context: Context) {
            val intent = Intent(context, PreviewSkillBoosterActivity::class.java)
            context.startActivity(intent)
        }
    }

}
