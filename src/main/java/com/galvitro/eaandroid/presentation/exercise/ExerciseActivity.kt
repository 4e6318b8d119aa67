/*
 * Hosts an exercise screen. onCreate builds a Dagger component from the app component and an
 * ExerciseModule bound to this activity, sets the injected view's layout as content, then starts
 * the presenter and the score controller. Those two share one scoped ExerciseView, and onDestroy
 * stops both before the activity is torn down.
 */
package com.galvitro.eaandroid.presentation.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject
import kotlin.system.exitProcess

class ExerciseActivity : BaseActivity() {

    @Inject
    lateinit var presenter: ExercisePresenter

    @Inject
    lateinit var scoreUiController: ExerciseUiScoreController

    @Inject
    lateinit var view: ExerciseView

    companion object {
        /**
         * Intent extra key that ExerciseModule reads to hand the exercise type string to the
         * presenter.
         */
        const val EXERCISE_TYPE = "exerciseType"

        fun start(context: Context, exerciseType: String) {
            val starter = Intent(context, ExerciseActivity::class.java)
            // NEW_TASK lets this start from a non-activity Context, and REORDER_TO_FRONT brings an
            // existing instance of this activity forward instead of stacking a new one.
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            starter.putExtra(EXERCISE_TYPE, exerciseType)
            context.startActivity(starter)

        }

        fun start(activity: AppCompatActivity, sharedView: View) {
            val intent = Intent(activity, ExerciseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // The destination layout must give its shared view this same transition name for the
            // scene transition to match. This launch path adds no exercise type extra.
            val pairs = Pair.create(sharedView, "photoVocabImageTransition")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs)
            activity.startActivity(intent, options.toBundle())
        }

        fun reorderToFront(context: Context) {
            val navigationIntent = Intent(context, ExerciseActivity::class.java)
            navigationIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(navigationIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.adjustFontScale(this, resources.configuration, 1.1f)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Injection must come before setContentView, because view, presenter and scoreUiController
        // are lateinit and stay unset until inject returns.
        DaggerExerciseComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .exerciseModule(ExerciseModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        presenter.onCreate()
        scoreUiController.onCreate()

    }

    override fun onDestroy() {
        // The score controller's onDestroy clears its bus subscription. Calling both before
        // super.onDestroy stops them while the activity is not yet destroyed.
        presenter.onDestroy()
        scoreUiController.onDestroy()
        super.onDestroy()
    }

    private fun initCustomErrorCatching() {
    }

    // Restarts the app from the splash screen and kills the current process
    private fun exerciseErrorHandling(thread: Thread?, throwable: Throwable?) {
        val newIntent = Intent(this, SplashActivity::class.java)
        newIntent.putExtra("isCrashed", true)
        newIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        finish()
        exitProcess(0)
    }

}
