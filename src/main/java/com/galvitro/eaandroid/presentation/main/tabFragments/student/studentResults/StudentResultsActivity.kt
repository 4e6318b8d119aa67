/*
 * Hosts the student results screen. The static start helper puts the results arguments into the
 * intent. onCreate then builds the Dagger graph, whose module reads those arguments back. Finally
 * it shows the injected view's layout and hands control to the presenter, which is also told when
 * the activity is destroyed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import java.io.Serializable
import javax.inject.Inject

class StudentResultsActivity : BaseActivity() {

    @Inject
    lateinit var presenter: StudentResultsPresenter

    @Inject
    lateinit var view: StudentResultsView

    @Inject
    lateinit var model: StudentResultsModel

    companion object {

        const val ACTIVITY_SESSION = "activity session"

        fun start(context: Context, activityArguments: ResultsAndActivityArguments?) {
            val intent = Intent(context, StudentResultsActivity::class.java)
            // Setting FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The cast picks the Serializable overload of putExtra. StudentResultsModule reads the
            // value back under the same key, and a null argument is stored as a null extra.
            intent.putExtra(ACTIVITY_SESSION, activityArguments as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before setContentView and presenter.onCreate, because view and
        // presenter are lateinit and would throw if read before being set.
        DaggerStudentResultsComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .studentResultsModule(StudentResultsModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
