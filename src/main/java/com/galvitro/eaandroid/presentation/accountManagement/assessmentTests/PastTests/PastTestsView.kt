/*
 * Owns the past-tests layout and every UI action the presenter drives. When built, it inflates the
 * layout and takes the companion test data. It fills a vertical list of past assessments whose
 * taps feed the presenter's subject. It exposes the CEFR button's clicks as an Observable and
 * shows the CEFR and name dialogs as child fragments. A diploma URL is handed to the system
 * through an ACTION_VIEW intent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Assessment
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.data.api.response.DiplomaRequestData
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.adapter.PastTestsAdapter
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.CefrLevelsDialog
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PastTestsView(private val fragment: PastTestsFragment) {

    /**
     * Inflated with no parent, so the fragment can return this view directly from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_past_tests, null)
    val context: Context = fragment.requireContext()
    /**
     * Read once at construction, so reassigning the companion field after injection does not reach
     * this view.
     */
    val testData: AssessmentTestsModel = PastTestsFragment.assessmentTestData
    /**
     * Each dialog is a single instance, reused every time it is shown.
     */
    val dialog = CefrLevelsDialog()
    val nameDialog = NameCertificationDialog()

    fun initView(clickSubject: PublishSubject<Assessment>) {
        layout.findViewById<TextView>(R.id.cefrLevels).text = SessionManager.strings.seeAllCefrLevelsBtn
        initRecycler(clickSubject)
    }

    fun initRecycler(clickSubject: PublishSubject<Assessment>) {

        val pastTestsRecycler = layout.findViewById<RecyclerView>(R.id.pastTestsRecycler)
        pastTestsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Only assessments that have a CEFR level are listed
        val list : MutableList<Assessment> =  testData.past_assessments.filter {
            // isNullOrEmpty drops both null and empty levels. For example, levels null, "" and
            // "B1" keep only the "B1" assessment.
            !it.cefr_level.isNullOrEmpty()
        }.toMutableList()

        // The adapter gets the presenter's clickSubject, so row taps go straight to the presenter.
        val adapter = PastTestsAdapter(context, list, clickSubject)
        pastTestsRecycler.adapter = adapter

    }

    /**
     * Each call makes a new click stream on the button; the presenter subscribes to it once in
     * onCreate.
     */
    fun actionCefrLevels(): Observable<Any> =
            RxView.clicks(layout.findViewById<TextView>(R.id.cefrLevels))

    fun showCefrDialog() {
        // The levels are reassigned before every show, so the dialog always uses this view's test
        // data.
        dialog.cefrLevels = testData.cefr_levels
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    fun showNameCertificationDialog(assessment: Assessment,
                                    diplomaSubject: PublishSubject<DiplomaRequestData>) {
        // A second tap while the dialog is still attached would make showNow throw for an
        // already-added fragment.
        if (nameDialog.isAdded) return
        nameDialog.currentAssessment = assessment
        nameDialog.diplomaSubject = diplomaSubject
        // showNow commits synchronously, so isAdded turns true at once and the guard above catches
        // even an immediate repeat tap.
        nameDialog.showNow(fragment.childFragmentManager, nameDialog.tag)
    }

    fun showDiplomaInWebView(url: String) {
        // The system picks an app for the URL. startActivity throws ActivityNotFoundException if
        // nothing can handle it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
