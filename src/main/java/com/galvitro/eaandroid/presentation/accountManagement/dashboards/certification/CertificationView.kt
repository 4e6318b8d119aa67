/*
 * Owns the certification screen's layout, inflated once at construction, and turns the presenter's
 * calls into UI changes. It fills the back label, title, description and exam list, starts the
 * exam detail activity, and forwards back presses to the host activity. Back clicks are exposed as
 * an Observable that the presenter throttles and subscribes to.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Exam
import com.galvitro.eaandroid.data.database.entities.Certification
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.adapters.CertificationsAdapter
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam.CertificationExamActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CertificationView (
    private val fragment: CertificationFragment
){
    val layout: View
    val context : Context

    init {
        // The layout is inflated with a null parent, so the XML root's layout params are not
        // applied to any parent here.
        layout = View.inflate(fragment.context, R.layout.fragment_certification, null)
        this.context = fragment.requireContext()

    }

    fun initCertifications(certifications: Certification,selectCertificationExamSubject:PublishSubject<Exam>){
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack).hideAtLength(SessionManager.strings.back.length)

        // The back label and the toolbar title come from SessionManager.strings, not from
        // resources.
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack).text =  SessionManager.strings.back
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.certification
        // The two headers are joined with " \n ", so "A" and "B" show as "A " and " B" on two
        // lines.
        val description =certifications.header1+" \n "+certifications.header2

            layout.findViewById<TextView>(R.id.tvCertificationDescription).text  = certifications.header1
            // The TextView keeps this last assignment, the combined description.
            layout.findViewById<TextView>(R.id.tvCertificationDescription).text  = description

        // A new layout manager and adapter are set on every call, so each emitted certification
        // replaces the whole exam list.
        layout.findViewById<RecyclerView>(R.id.rvCertificationExams).layoutManager = LinearLayoutManager(context)
        // The adapter receives the presenter's subject, so exam taps flow straight to the
        // presenter.
        val  adapter = CertificationsAdapter(context,certifications.exams,selectCertificationExamSubject)
        layout.findViewById<RecyclerView>(R.id.rvCertificationExams).adapter  = adapter

    }



    fun showCertificationExamDetails(){
        // No exam is passed here; the presenter has already put it in
        // SessionManager.selectedCertificationExam.
        CertificationExamActivity.simpleStart(
            context
        )
    }


    fun actionBack(): Observable<Any> {
        // Emits once for each tap on backView while subscribed; the presenter does the throttling.
        return RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    }


    fun backToDashboardScreen() {
        // If the fragment has no activity, nothing happens.
        fragment.activity?.onBackPressed()
    }
}
