/*
 * Hosts the screen for a single certification exam. It builds its Dagger graph, sets the view's
 * inflated layout as content and forwards lifecycle events to the presenter. Injection must run
 * first in onCreate, because setContentView and presenter.onCreate both use the injected objects.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class CertificationExamActivity : AppCompatActivity(){

    @Inject lateinit var presenter: CertificationExamPresenter
    @Inject lateinit var view: CertificationExamView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerCertificationExamComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .certificationExamModule(CertificationExamModule(this))
            .build()
            .inject(this)

        // The layout was inflated when the view was constructed during injection, so it is ready
        // here.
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

    companion object {
        /**
         * No extras are passed; the screen reads the chosen exam from
         * SessionManager.selectedCertificationExam instead.
         */
        fun simpleStart(activity: Context) {
            activity.startActivity(Intent(activity, CertificationExamActivity::class.java))
        }
    }
}
