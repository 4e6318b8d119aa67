/*
 * Subscribes to the repository's class-and-student results and turns the first result of each list
 * into overview items and two header labels for the view. Whether class-wide or single-student
 * figures are shown depends on SessionManager.selectedClassAndStudent. A stream error falls back
 * to an empty ClassAndStudentResults, so the view still leaves its loading state. The subscription
 * lives in the composite that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AllClasses
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.data.local.StatsResultsLocal
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class OverviewDetailsPresenter(
        private val view: OverviewDetailsView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository
) {

    fun onCreate() {
        getClassAndStudentResults()
    }

    private fun getClassAndStudentResults() {
        classAndStudentDetailsRepository

                .getAllClassAndStudentResults().skip(1) // skip the first emission
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // An empty list is replaced by a default ClassAndStudentResults, so the view
                    // is still populated.
                    populateAdapterByTypeSelected(if (it.isNotEmpty()) it[0] else ClassAndStudentResults())
                }, {
                    Timber.e("Error getting class/student results")
                    populateAdapterByTypeSelected(ClassAndStudentResults())
                })

                .disposeBy(compositeDisposables)
    }

    private fun populateAdapterByTypeSelected(classResults: ClassAndStudentResults) {

        val allClasses: AllClasses
        var className = ""
        var studentName = ""

        // In class mode the all_classes totals are used. The header shows the class name with the
        // shared all-classes string as its second label.
        if (SessionManager.selectedClassAndStudent.isClassSelected) {

            allClasses = classResults.overview.all_classes

            className = classResults.info.class_name
            studentName = SessionManager.strings.all_classes

        } else {

            // In student mode a new AllClasses is built from the class-level myClass figures, and
            // its myClass slot is filled with the student's `me` figures. The labels are swapped,
            // so className holds the student name and studentName holds the class name.
            allClasses = AllClasses().apply {

                videoBooster = classResults.overview.myClass.videoBooster
                photoVocab = classResults.overview.myClass.photoVocab
                starterLab = classResults.overview.myClass.starterLab
                skillBooster = classResults.overview.myClass.skillBooster
                average = classResults.overview.myClass.average
                myClass = classResults.overview.me
            }

            className = classResults.info.student_name
            studentName = classResults.info.class_name
        }

        // The items are built before the not-available substitution below, so the adapter receives
        // the names as they were read.
        val items = StatsResultsLocal().getOverviewClassResults(
                allClasses,
                className,
                studentName
        )

        // Both labels are checked against class_name in either mode. If it is empty, both labels
        // show notAvailable, even when student_name is set.
        className = if (classResults.info.class_name.isEmpty()) SessionManager.strings
                .notAvailable else className
        studentName = if (classResults.info.class_name.isEmpty()) SessionManager.strings
                .notAvailable else studentName

        view.hideShimmerLayout()
        view.initOverviewAdapter(items)
        view.populateView(allClasses, className, studentName)

    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

}
