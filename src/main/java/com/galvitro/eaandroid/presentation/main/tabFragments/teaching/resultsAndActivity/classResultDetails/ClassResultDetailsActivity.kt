/*
 * Opens the class result details screen. start() packs the arguments into the intent as a
 * Serializable extra. onCreate builds the Dagger component, whose module reads that extra, and
 * injects the presenter and view. The presenter is then driven through onCreate, onViewCreated and
 * onDestroy alongside the activity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import java.io.Serializable

import javax.inject.Inject

class ClassResultDetailsActivity : BaseActivity() {

    @Inject
    lateinit var presenter: ClassResultDetailsPresenter

    @Inject
    lateinit var view: ClassResultDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before setContentView, because view is only set by inject.
        DaggerClassResultDetailsComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .classResultDetailsModule(ClassResultDetailsModule(this))
                .build().inject(this)

        setContentView(view.layout)

        presenter.onCreate()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


    companion object {
        const val ACTIVITY_SESSION: String = "activity session"
        fun start(activity: Context, activityArguments: ResultsAndActivityArguments?) {

            val intent = Intent(activity, ClassResultDetailsActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity Context, and REORDER_TO_FRONT
                // brings an existing instance forward instead of stacking another one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // A null argument is stored as a null extra, which the module reads back as null.
                putExtra(ACTIVITY_SESSION, activityArguments as Serializable?)
            }

            activity.startActivity(intent)
        }
    }
}
