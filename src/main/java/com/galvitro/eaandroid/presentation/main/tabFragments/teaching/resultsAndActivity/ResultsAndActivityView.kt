/*
 * Owns the inflated results layout and gives the presenter display methods and event streams. The
 * constructor localizes the labels, sets placeholder dates and hooks up the period picker handler,
 * whose change callback is relayed through actionPeriodChanged. The presenter calls
 * initTestAdapter, updateActivities and setFromToDefault. Tapping a class row opens
 * ClassResultDetailsActivity with that class and the displayed period.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.ClassResponse
import com.galvitro.eaandroid.data.api.models.teaching.PeriodData
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.PeriodPikerHandler
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.ResultStatusAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ClassResultDetailsActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_results_and_activity.view.*

class ResultsAndActivityView(private val testFragment: ResultsAndActivityFragment) {
    val layout: View = View.inflate(testFragment.context, R.layout.fragment_results_and_activity, null)
    // requireContext throws if the fragment is not attached, so this view can only be built after
    // attachment, as happens in the fragment's onCreate.
    val context: Context = testFragment.requireContext()

    // A PublishSubject replays nothing, so period changes emitted before the presenter subscribes
    // in onViewCreated are lost.
    val actionPeriodChanged = PublishSubject.create<Any>()
    

    // Row taps pass back the class ID and name, which are used to open the details screen.
    private val resultsAdapter = ResultStatusAdapter() {classID, className ->  showClassesResult(classID, className) }
    private val periodPikerHandler = PeriodPikerHandler()

    init {
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.results_activity
        layout.findViewById<TextView>(R.id.periodTitle).text = SessionManager.strings.period
        layout.findViewById<TextView>(R.id.periodFrom).text = SessionManager.strings.from
        layout.findViewById<TextView>(R.id.periodTo).text = SessionManager.strings.to_a
        layout.findViewById<TextView>(R.id.classesTitle).text = SessionManager.strings.classes
        layout.findViewById<TextView>(R.id.noClasses).text = SessionManager.strings.no_teaching_classes

        setDefaultPeriodStartEndDates()
        periodPikerHandler.layout = layout
        setPeriodPicker()
        // A period change only sends a signal; the presenter then reads the dates back from the
        // text views.
        periodPikerHandler.onPeriodChangeAction = {
            actionPeriodChanged.onNext("")
        }
    }

    private fun setDefaultPeriodStartEndDates() {
        // These placeholders stay until setFromToDefault replaces them after the first successful
        // load.
        layout.periodStartDate.text = "__/__/____"
        layout.periodEndDate.text = "__/__/____"
    }

    private fun setPeriodPicker() {
        periodPikerHandler.setListeners()

        // Opens the picker with the currently displayed dates; while they are still the
        // placeholders, show() leaves it closed.
        layout.timeIntervalFrame.setClickListenerWithDelay(400) {
            val from = layout.periodStartDate.text.toString()
            val to = layout.periodEndDate.text.toString()
            periodPikerHandler.show( from, to )
        }
    }

    fun initTestAdapter() {
        with(layout.classRecycler){
            setLayoutManagerLinearVertical()
            adapter = resultsAdapter
        }
    }

    fun updateActivities(classesResults: List<ClassResponse>) {
        // An empty list hides the recycler but keeps its space, and it leaves the adapter's
        // previous items in place.
        if (classesResults.isEmpty()){
            layout.classRecycler.invisible()
            layout.noClasses.show()
        } else {
            resultsAdapter.updateItems(classesResults)
            layout.classRecycler.show()
            layout.noClasses.hide()
        }
    }

    fun displayLoader(isLoading: Boolean) {
        if (isLoading)
            layout.loader.show()
        else
            layout.loader.hide()
    }

    fun actionBack(): Observable<Any> {
        // Emits on each click of the toolbar back button; the presenter applies the throttling.
        return RxView.clicks(layout.toolbarSimpleBack)
    }

    fun goBack() {
        // Passes a fresh TeacherPanelFragment instance to the helper.
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun getFromPeriod(): String {
        // Returns the displayed text, which is the placeholder if no default period was ever set.
        return layout.periodStartDate.text.toString()
    }

    fun getToPeriod(): String {
        return layout.periodEndDate.text.toString()
    }

    fun showError(message: String){
        Toast.makeText(testFragment.context, message, Toast.LENGTH_LONG).show()
    }

    fun setFromToDefault(defaultPeriod: PeriodData) {
        // start_date and end_date are strings converted with toLong, so a non-numeric value throws
        // NumberFormatException here.
        layout.periodEndDate.text = DateUtil.getAssignmentDateTime(defaultPeriod.end_date.toLong())

        val startDateArray = DateUtil.getAssignmentDateTime(defaultPeriod.start_date.toLong()).split("/").toMutableList()

        // The start year is never earlier than 2010
        if (startDateArray[2].toInt() < 2010) startDateArray[2] = "2010"

        // Rejoins the slash-separated parts. For example, a formatted start of 01/02/2005 becomes
        // 01/02/2010, while 01/02/2015 is kept unchanged.
        layout.periodStartDate.text = "${startDateArray[0]}/${startDateArray[1]}/${startDateArray[2]}"

    }

    internal fun showClassesResult( classID: String, className:String) {
        val args  = ResultsAndActivityArguments().apply {
            this.classId = classID
            this.className = className
            // The details screen receives the period text as it is displayed, not timestamps.
            this.start_date = layout.periodStartDate.text.toString()
            this.end_date = layout.periodEndDate.text.toString()
        }
        ClassResultDetailsActivity.start(context, args)
    }

}
