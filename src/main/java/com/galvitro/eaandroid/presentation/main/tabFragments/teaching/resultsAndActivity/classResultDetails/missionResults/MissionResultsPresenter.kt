/*
 * Turns a class results response into the mission results screen and filters its student lists by
 * search text. onViewCreated sets up the view, loads the fragment's cached response when the
 * fragment reports no update, and starts the search stream. updateResultsInfo stores the response
 * in data and picks which view content to show from resultType. Later searches read that stored
 * response, so nothing is filtered until a non-null response has arrived. Subscriptions, including
 * the search stream and any passed to initChartManager, live in compositeDisposables until
 * onDestroy clears them.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.StudentResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults.entity.AssesmentDetailsShort

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MissionResultsPresenter(private val fragment: MissionResultsFragment,
                              private val view: MissionResultsView,
                              private val rxSchedulers: RxSchedulers,
                              private val compositeDisposables: CompositeDisposable,
                              val resultType: Int?,
                              val activityArguments: ResultsAndActivityArguments?) {
    /**
     * Holds the last non-null response, which both rendering and searching read.
     */
    var data: ResultsTeacherActivityResponse? = null
    var classId: String = ""
    var model: MissionResultModel = MissionResultModel()

    fun onViewCreated() {
        view.initSearchListener()
        // The students adapter is set up before verifyForNewData can push a list into it through
        // updateResultsInfo.
        view.initStudentsAdapter()
        verifyForNewData()
        actionSearchByKeyword()
        updateResultsInfo(null)
    }

    fun onCreate() {
    }

    fun onDestroy() {
        // clear disposes every subscription collected here, but the container stays usable for
        // later additions.
        compositeDisposables.clear()
    }

    /**
     * A null response returns at once and keeps the earlier data. A resultType that matches no
     * branch still stores the response but changes nothing on screen.
     */
    internal fun updateResultsInfo(data: ResultsTeacherActivityResponse?) {
        if (data == null)
            return
        this.data = data
        when (resultType) {
            HomeworkType.ASSIGNMENT -> {
                val assignmentChartData: List<AssignmentClassResults> = model.getAssignmentChartData(this.data!!, HomeworkType.ASSIGNMENT)
                val overviewResults: List<StatsAndResultsPlayed> = model.getOverviewResults(this.data!!, activityArguments?.className ?: "")
                // A null count falls back to 0 for the title.
                view.setAssignmentTitle(data.students_from_class_number?.toInt() ?: 0)
                view.hideContentForAssignments()
                view.initChartManager(compositeDisposables, assignmentChartData, HomeworkType.ASSIGNMENT)
                view.updateStudentsList(this.data!!.students_from_class!!, MAX_GRADE)
                view.initOverviewAdapter(overviewResults)
                view.initOverviewPieChart(this.data!!, activityArguments?.className ?: "")
            }
            HomeworkType.ASSESSMENT_TEST -> {
                view.hideContentForAssessmentTest()
                view.initAssesmentResults()
                // A missing assessments list is treated as empty, so the results show no entries.
                view.updateAssessmentResults(AssesmentDetailsShort.from(data.all_assessments_from_class
                        ?: mutableListOf()))
            }
            HomeworkType.LEARNING_TRACK -> {
                view.setLearningTrackTitle(data.all_assigned_learning_tracks_missions_from_class_number?.toInt() ?: 0)
                view.hideContentForLearningTrack()
                val assignmentChartData: List<AssignmentClassResults> = model.getAssignmentChartData(this.data!!, HomeworkType.LEARNING_TRACK)
                view.setMissionProgress(data.all_assigned_learning_tracks_missions_from_class_status)
                view.initChartManager(compositeDisposables, assignmentChartData, HomeworkType.LEARNING_TRACK)
                view.updateStudentsList(this.data!!.students_from_class!!, MAX_GRADE)
            }
            HomeworkType.SKILL_BOOSTER -> {
                view.setSkillBoosterMissionTitle(data.all_assigned_skill_boosters_missions_from_class_number?.toInt() ?: 0)
                view.hideContentForSkillBooster()
                val assignmentChartData: List<AssignmentClassResults> = model.getAssignmentChartData(this.data!!, HomeworkType.SKILL_BOOSTER)
                view.setMissionProgress(data.all_assigned_skill_boosters_missions_from_class_status)
                view.initChartManager(compositeDisposables, assignmentChartData, HomeworkType.SKILL_BOOSTER)
                view.updateStudentsList(this.data!!.students_from_class!!, MAX_GRADE)
            }
        }
    }

    private fun verifyForNewData() {
        // The fragment's cached response is rendered only while its dataUpdated flag is false.
        if (!fragment.dataUpdated) {
            updateResultsInfo(fragment.data)
        }
    }

    private fun actionSearchByKeyword() {
        // throttleLast emits only the newest query in each 400 ms window, so typing "a", "an",
        // "ana" within one window filters once, for "ana". An error is logged and ends the stream,
        // so later searches are ignored.
        view.onSearchViewAction
                .throttleLast(400, TimeUnit.MILLISECONDS)
                .filter { it.first.length >= 0 }
                .subscribeOn(rxSchedulers.androidUI())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ filterStudentsAndUpdate(it.first, it.second) }, {
                    Timber.e("Could not search %s", it.localizedMessage)
                }).disposeBy(compositeDisposables)
    }

    /**
     * The search runs against the stored response rather than the list on screen, so each query
     * starts from the full data. An empty query matches every entry, because contains("") is true.
     */
    private fun filterStudentsAndUpdate(textToSearch: String, tab: Int?) {
        if (this.data == null)
            return
        when(tab) {
            HomeworkType.ASSESSMENT_TEST -> {
                // The list is rebuilt from the raw response on every call, so earlier filters do
                // not pile up. Names and emails are matched case-sensitively here.
                val list: List<AssesmentDetailsShort> = AssesmentDetailsShort.from(data?.all_assessments_from_class
                        ?: mutableListOf())
                for (item in list)
                    item.students = item.students?.filter {
                        it.name?.contains(textToSearch) == true || it.email?.contains(textToSearch) == true
                    }
                view.updateAssessmentResults(list)
            }
            else -> {
                // Other tabs match student_name or users_mail without regard to case, so "ANA"
                // finds "ana".
                val studentsFiltered: List<StudentResults> = this.data!!.students_from_class!!.filter {
                    it.student_name?.toLowerCase()?.contains(textToSearch.toLowerCase()) == true
                            || it.users_mail?.toLowerCase()?.contains(textToSearch.toLowerCase()) == true
                }
                view.updateStudentsList(studentsFiltered, MAX_GRADE)
            }
        }
    }
}

/**
 * The grade ceiling passed with every student list update.
 */
const val MAX_GRADE = 10
