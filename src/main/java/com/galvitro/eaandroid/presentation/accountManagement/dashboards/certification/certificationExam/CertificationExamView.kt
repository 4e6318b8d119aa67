/*
 * Builds the certification exam screen from SessionManager.selectedCertificationExam. It exposes
 * the screen's clicks as Observables for the presenter. It also offers the methods the presenter
 * calls to navigate, toggle the loader and show the result dialog. The layout is inflated once,
 * when the object is created, and the activity sets it as its content, so every method here acts
 * on that one view tree.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.SerializableObject
import com.galvitro.eaandroid.data.database.entities.Certification
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam.adapter.CertificationExamAdapter
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView.WebContentViewerActivity
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.dialog.TestCertificationResultDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_certification_exam.view.*

class CertificationExamView(private val activity: CertificationExamActivity){

    val layout: View = View.inflate(activity, R.layout.fragment_certification_exam, null)
    // One dialog instance is kept and reused each time a result is shown.
    var dialog: TestCertificationResultDialog = TestCertificationResultDialog()
    init {
        // Every text and visibility below comes from
        // SessionManager.selectedCertificationExam, so an exam must be selected before this
        // view is built.
        layout.backView.tvBack.hideAtLength(SessionManager.strings.back.length)
        layout.backView.tvBack.text = SessionManager.strings.back
        layout.toolbarSimpleTitle.text = SessionManager.selectedCertificationExam.header
        layout.btnStartPracticeTest.text = SessionManager.selectedCertificationExam.buttonText
        layout.tvCertificationExamScore.text = SessionManager.selectedCertificationExam.buttonText
        // When showBtnFirst is true, the start button shows and the score text hides; when it is
        // false, the reverse happens. Both use buttonText, so only one of them is ever visible.
        if(SessionManager.selectedCertificationExam.showBtnFirst){
            layout.tvCertificationExamScore.hide()
            layout.btnStartTestLayout.show()
        }else{
            layout.tvCertificationExamScore.show()
            layout.btnStartTestLayout.hide()
        }


        layout.rvCertificationExamContent.layoutManager = LinearLayoutManager(activity)
        // The list shows the selected exam's content entries in a vertical LinearLayoutManager.
        val adapter = CertificationExamAdapter(activity, SessionManager.selectedCertificationExam.content)
        layout.rvCertificationExamContent.adapter = adapter

    }

    // This emits on every click; the presenter applies the throttling.
    fun actionStartPracticeTest(): Observable<Any> = RxView.clicks(layout.btnStartPracticeTest)

    fun startPracticeTestWebview(data: SerializableObject) {
        WebContentViewerActivity.startWithData(activity, data)
    }
    // The presenter passes a URL already carrying api_hash and mobile parameters.
    fun startTestWithTheAssessmentWebview(url: String){
        AssessmentTestActivity.startWithUrlNoTest(activity, url)
    }

    fun showCertificationResultDialog(certification: Certification, user: User?) {
        // The start button is hidden while the result is shown.
        layout.btnStartTestLayout.hide()
        // user must not be null here, or the !! throws before the dialog opens.
        dialog.initDialogData(user!!, certification.popup_data)
        // The dialog is shown through the activity's fragment manager, so it follows that
        // activity's lifecycle.
        dialog.show(activity.supportFragmentManager, dialog.tag)

    }

    fun showLoader(){
        Utils.animateViewVisibility(layout.loader,View.VISIBLE)
    }

    fun hideLoader(){
        Utils.animateViewVisibility(layout.loader,View.GONE)
    }

    fun actionBack(): Observable<Any> = RxView.clicks(layout.backView)

    fun backToCertifications() {
        // Back goes through the activity's normal back handling.
        activity.onBackPressed()
    }

}
