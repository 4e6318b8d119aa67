/*
 * Loads one student's results for a class and drives the results screen from them. onCreate starts
 * the network load, subscribes every throttled view click stream, sets up both chart managers and
 * subscribes to two subjects that the class picker dialog emits into. Each loaded response is
 * stored in model.response, which later click handlers read to build their lists. Picking a class
 * in the dialog reloads results for that class and refreshes only the overview section. Every
 * subscription is added to the shared CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.MissionInfo
import com.galvitro.eaandroid.data.api.models.teaching.ResultsStudentActivityResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class StudentResultsPresenter(
    private val view: StudentResultsView,
    private val model: StudentResultsModel,
    private val resultsRepo: ResultsAndActivityRepository,
    private val rxSchedulers: RxSchedulers,
    private val activityArguments: ResultsAndActivityArguments?,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Handed to the picker dialog; each emission clears the highlighted view in onDismissDialog.
     */
    private val dismissDialogSubject = PublishSubject.create<Boolean>()
    /**
     * Carries the class title picked in the dialog, which onClassSelectedFromPicker maps back to a
     * class and reloads.
     */
    private val orderSubject = PublishSubject.create<String>()

    fun onCreate() {
        loadStudentResults()
        initViewActions()
        view.initChartManager(compositeDisposables)
        view.initBarChartManager(compositeDisposables)
        onDismissDialog()
        onClassSelectedFromPicker()
    }

    fun initViewActions() {
        onLast7DaysClicked()
        onFromStartClicked()
        onBadgesClicked()
        onDiplomasClicked()
        onSeeAllClicked()
        onAssignmentsClicked()
        onAssessmentTestsClicked()
        onLearningTrackMissionsClicked()
        onSkillBoosterMissionsClicked()
        onClassPickerClicked()
        onTopBackClicked()

    }

    private fun loadStudentResults() {


        // Missing ids end the load with nothing requested, so the loader is never hidden. The
        // dates are not checked here and are force-unwrapped inside flatMap.
        if (activityArguments?.classId == null || activityArguments.studentId == null) return
        // The empty item only starts the chain. The first observeOn moves the repository call to
        // the network scheduler, and the second brings the result back to the UI scheduler for the
        // view calls.
        val disposable = Flowable.just("").observeOn(rxSchedulers.network())
            .flatMap {
                resultsRepo.getStudentResults(
                    activityArguments.start_date!!,
                    activityArguments.end_date!!,
                    activityArguments.classId!!,
                    activityArguments.studentId!!
                )
            }.observeOn(rxSchedulers.androidUI()).subscribe(
                { response ->
                    model.response = response
                    // The model must hold and process the response before initViews, which asks it
                    // for missions with badges.
                    model.processInitialResponse()

                    initViews(response)
                    // updateOverviewSection stores and processes the same response again, so the
                    // initial load processes it twice.
                    updateOverviewSection(response)

                },
                { error -> Timber.e(error, "Could not load the classes results") })
        disposable.disposeBy(compositeDisposables)

    }

    /**
     * Fills the parts of the screen that class changes never refresh: top data, line chart and the
     * first rewards list. The rewards list opens on badges, the same flag the badges tab passes.
     * Both graph fields are force-unwrapped.
     */
    fun initViews(response: ResultsStudentActivityResponse) {
        view.initTopGeneralData(response)
        view.setResponseObjectInLineChartManager(response.dashboard_graph!!)
        view.setupLineGraphFromStart()
        view.initRewardsAdapter(model.getMissionsWithBadges(), true)
        view.populateBarChart(response.gradesGraph!!)
        view.hideLoader()
    }

    fun updateWithNewClassData() {
        // Uses the class chosen in the picker (model.getSelectedClass()) rather than the classId
        // argument. The same guard still requires both ids.
        if (activityArguments?.classId == null || activityArguments.studentId == null) return
        // Only the overview is refreshed, but model.response is replaced, so later badge, diploma
        // and mission clicks use the newly chosen class.
        val disposable =
            Flowable.just("").observeOn(rxSchedulers.network())
                .flatMap {
                    resultsRepo.getStudentResults(
                        activityArguments.start_date!!,
                        activityArguments.end_date!!,
                        model.getSelectedClass().nid,
                        activityArguments.studentId!!
                    )
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                    { response ->
                        updateOverviewSection(response)
                    },
                    { error ->
                        Timber.e(error, "Could not load the classes results")
                    }
                )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * The averages and class titles are read before model.response is replaced below. After a
     * class change they therefore come from the model as the previous response left it. The
     * overview list takes the new response directly.
     */
    fun updateOverviewSection(response: ResultsStudentActivityResponse) {
        view.hideShimmerLayout()
        // The flag is only ever set to true here, never reset.
        if (model.getClassesTitles().size <= 1) view.studentHasOnlyOneClass = true

        view.populateAverageGradeForStudentAndClass(model.getAverageScoresWithCheck())

        view.initAssignmentOverviewAdapter(model.getProcessedListForOverviewAdapter(response))
        view.updateBarChart(response.gradesGraph!!)
        model.response = response

        model.processInitialResponse()
    }

    private fun onLast7DaysClicked() {
        // throttleFirst lets the first click through and drops the others for
        // Constants.BUTTON_DELAY_DURATION seconds. Every click stream below uses the same
        // throttle. false selects the last-seven-days interval.
        val disposable = view.last7DaysClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.activityIntervalSelected(false)

        }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onFromStartClicked() {
        val disposable = view.fromStartClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            // true selects the from-start interval.
            view.activityIntervalSelected(true)
        }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onBadgesClicked() {
        val disposable = view.badgesClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            try {
                // The tab is switched before the list is built, so a failure leaves the badges tab
                // selected with the old adapter contents. The filtered copy keeps model.response
                // unchanged.
                view.activityRewardsSelected(true)
                // Keeps only skill booster missions whose badge was obtained. A null progress or
                // flag throws and is logged.
                val list =
                    ArrayList(
                        model.response.skillBoosterMissions!!.filter { obj ->
                            obj.auth_student_progress!!.badge_obtained!!
                        }).toMutableList()
                view.initRewardsAdapter(list, true)
            } catch (e: Exception) {
                Timber.e(e, "Could not show badges")
            }
        }
        disposable.disposeBy(compositeDisposables)

    }

    private fun onDiplomasClicked() {
        val disposable = view.diplomasClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            try {
                view.activityRewardsSelected(false)
                // Diplomas come from learning track missions, filtered on diploma_obtained, the
                // way badges come from skill boosters.
                val list =
                    ArrayList(
                        model.response.learningTracksMissions!!.filter { obj ->
                            obj.auth_student_progress!!.diploma_obtained!!
                        }).toMutableList()
                view.initRewardsAdapter(list, false)
            } catch (e: Exception) {
                Timber.e(e, "Could not show diplomas")
            }
        }
        disposable.disposeBy(compositeDisposables)

    }

    private fun onSeeAllClicked() {
        val disposable = view.seeAllClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {

        }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onAssignmentsClicked() {
        val disposable = view.assignmentsClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            // Only the assignment section is shown here; the mission and assessment handlers hide
            // these views again.
            view.showAssignmentViews()
            view.populateAssignmentSection()
        }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onAssessmentTestsClicked() {
        val disposable =
            view.assessmentTestClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
                // Unlike the mission handlers, this call has no try block around the force-unwrap.
                view.showAssessmentTestsSection(model.response.all_assessments_from_class!!)
                view.hideAssignmentViews()

            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onLearningTrackMissionsClicked() {
        val disposable =
            view.learningTracksMissionsClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
                try {
                    view.showLearningTracksSection()
                    view.hideAssignmentViews()
                    // Both mission kinds share this adapter; the section shown decides which list
                    // is in it.
                    view.initMissionProgressAdapter(model.response.learningTracksMissions!!)
                } catch (e: Exception) {
                    Timber.e(e, "Could not show learning track missions")
                }

            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onSkillBoosterMissionsClicked() {
        val disposable =
            view.skillBoosterMissionsClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
                try {
                    view.showSkillBoostersSection()
                    view.hideAssignmentViews()
                    view.initMissionProgressAdapter(model.response.skillBoosterMissions!!)
                } catch (e: Exception) {
                    Timber.e(e, "Could not show skill booster missions")
                }
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onClassPickerClicked() {
        val disposable = view.classPickerClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            // The dialog receives both subjects and reports dismissal and the chosen title through
            // them, rather than returning a value.
            view.showOrderDialog(
                dismissDialogSubject,
                orderSubject,
                SessionManager.strings.select_a_class,
                model.getClassesTitles()
            )
        }
        disposable.disposeBy(compositeDisposables)
    }


    private fun onDismissDialog() {
        val disposable = dismissDialogSubject.observeOn(rxSchedulers.androidUI()).subscribe {
            view.dismissHighlightedView()
        }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onClassSelectedFromPicker() {
        // observeOn keeps the view calls on the UI scheduler, whatever thread the dialog emits on.
        val disposable = orderSubject.observeOn(rxSchedulers.androidUI()).subscribe({
            view.showShimmerLayout()
            // Must precede updateWithNewClassData, which reads model.getSelectedClass().nid.
            model.setClassSelectedIndexByName(it)
            // The title shown is the raw string from the dialog, even if no class matched that
            // name.
            view.updateClassTitle(it)
            updateWithNewClassData()

        }, { error ->
            Timber.e(error, "error onOrderSubject")
        }
        )
        disposable.disposeBy(compositeDisposables)
    }

    private fun onTopBackClicked() {
        val disposable =view.topBackClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            // Closes the screen; onDestroy is expected to run afterwards and clear the
            // subscriptions.
            view.closeActivity()

        }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * clear disposes every subscription but leaves the container usable, unlike dispose, so the
     * presenter could subscribe again.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }
}
