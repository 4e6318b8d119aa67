/*
 * Builds and fills the current-test layout from the model held in CurrentTestFragment's companion,
 * and exposes two buttons' clicks as RxBinding Observables for the presenter. initView picks the
 * description and whether the start button shows; openTestActivity and showCefrDialog are what the
 * presenter runs on those clicks.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.CefrLevelsDialog
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class CurrentTestView(
    private val fragment: CurrentTestFragment
) {
    /**
     * Inflated with no parent at construction, so the layout exists before the fragment's
     * onCreateView asks for it.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_current_tests, null)
    val context: Context = fragment.requireContext()
    /**
     * Reference taken once at construction; a model assigned to the companion afterwards is not
     * seen by this view.
     */
    val testData: AssessmentTestsModel = CurrentTestFragment.assessmentTestData
    val dialog: CefrLevelsDialog = CefrLevelsDialog()

    fun initView() {
        // With no current assessment the start button is hidden and the early return leaves every
        // text unset.
        if (testData.current_assessment == null) {
            layout.findViewById<Button>(R.id.startTest).hide()
            return
        }
        // test_available picks the description: start-test text with a visible button, or
        // actual-level text with a hidden one.
        if (testData.current_assessment!!.test_available) {
            setDescriptionTextForTextAvailable()
            layout.findViewById<Button>(R.id.startTest).show()
        } else {
            setDescriptionTextForNoTestAvailable()
            layout.findViewById<Button>(R.id.startTest).hide()
        }

        layout.findViewById<TextView>(R.id.newTestTitle).text = testData.current_assessment!!.new_test_available
        layout.findViewById<Button>(R.id.startTest).text = testData.current_assessment!!.button_text
        layout.findViewById<TextView>(R.id.cefrTitle).text = testData.current_assessment!!.see_all_cefr_levels_title
        layout.findViewById<TextView>(R.id.cefrDescription).text = testData.current_assessment!!.see_all_cefr_levels_description
        layout.findViewById<TextView>(R.id.cefrLevels).text = SessionManager.strings.seeAllCefrLevelsBtn
    }

    private fun setDescriptionTextForTextAvailable() {
        // Joins two parts with a period between: "Ready " trims to "Ready", becomes "Ready.", then
        // "Ready. " plus part two; text already ending in a period is left unchanged.
        var text = testData.current_assessment!!.start_the_test_description_1.trimEnd()
        if (!text.endsWith(".")) {
            text += "."
        }
        layout.findViewById<TextView>(R.id.newTestDescription).text = "$text ${testData.current_assessment!!.start_the_test_description_2}"
    }

    private fun setDescriptionTextForNoTestAvailable() {
        var text = testData.current_assessment!!.actual_level.trimEnd()
        if (!text.endsWith(".")) {
            text += "."
        }
        layout.findViewById<TextView>(R.id.newTestDescription).text = "$text ${testData.current_assessment!!.no_test_available}"
    }

    fun actionStartTest(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.startTest))
    }

    fun openTestActivity() {
        AssessmentTestActivity.startWithUrl(context, testData.current_assessment!!.new_test_url)
    }

    fun actionCefrLevels(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.cefrLevels))
    }

    fun showCefrDialog() {
        // Levels are reassigned on each click before showing, reusing the one dialog instance
        // created with this view.
        dialog.cefrLevels = testData.cefr_levels
        dialog.show(fragment.fragmentManager!!, dialog.tag)
    }
}
