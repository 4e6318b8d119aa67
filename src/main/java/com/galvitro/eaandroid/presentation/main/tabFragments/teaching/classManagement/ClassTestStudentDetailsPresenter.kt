/*
 * Runs the student-details screen for one class test. It loads the test by ID, wires the back and
 * cancel clicks, and routes a cancel through a confirmation dialog into the remove-test API call.
 * The dialog answers through a PublishSubject that this class owns and subscribes to. Every
 * subscription goes into one CompositeDisposable, which is cleared in onDestroy.
 * setSelectedAssessmentTestID must be called before onViewCreated, and currentClassTest must be
 * loaded before a removal can build its request.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.api.request.teaching.classUser.RemoveClassTestRequest
import com.galvitro.eaandroid.data.api.response.isStatusError
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ClassTestStudentDetailsPresenter(private val view: ClassTestStudentDetailsView,
                                       private val rxSchedulers: RxSchedulers,
                                       private val assessmentApi: AssessmentApi,
                                       private val classTestRepo: ClassTestRepository,
                                       private val welcomeRepo: OfflineWelcomeDataRepository,
                                       private val compositeDisposable: CompositeDisposable) {

    private var userPreferences: UserPreferences? = welcomeRepo.getCurrentUserPreferences()
    /**
     * Stays empty until the fragment passes the ID from its arguments.
     */
    private var selectedAssessmentTestID = ""
    private var isOngoing = false
    /**
     * Set only when the load returns a test; the removal request reads its IDs.
     */
    private var currentClassTest: ClassTest? = null
    /**
     * One subject is shared by every dialog shown. As a PublishSubject, it only delivers answers
     * given after onSelectionSubject subscribes.
     */
    private var selectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun onViewCreated() {
        loadClassTest()
        onBackAction()
        onCancelTestAction()
        onSelectionSubject()
    }

    private fun loadClassTest() {
        // Results are observed on the UI thread because the view callbacks touch widgets. A null
        // result leaves currentClassTest null and the screen unfilled.
        classTestRepo.loadClassTestById(selectedAssessmentTestID)
                .observeOn(rxSchedulers.androidUI())
                .doOnSuccess { classTest ->
                    if (classTest != null) {
                        currentClassTest = classTest
                        view.onViewCreated(classTest)
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposable)
    }

    private fun onBackAction() {
        view.backAction()
                .observeOn(rxSchedulers.androidUI())
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .doOnNext { view.goBack() }
                .subscribe()
                .disposeBy(compositeDisposable)
    }

    private fun onCancelTestAction() {
        view.onCancelTestAction()
                .observeOn(rxSchedulers.androidUI())
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .doOnNext { showWarningDialog(selectionSubject) }
                .subscribe()
                .disposeBy(compositeDisposable)
    }

    private fun onSelectionSubject() {
        selectionSubject.doOnNext { confirmed ->
            if (confirmed == true) {
                view.showLoader()
                removeClassApiCall()
            }
        }.subscribe().disposeBy(compositeDisposable)
    }

    private fun removeClassApiCall() {
        // Both IDs are converted to Long for the request, and the class ID must be non-null.
        val requestData = RemoveClassTestRequest(currentClassTest!!.class_id!!.toLong(), currentClassTest!!.assessment_id.toLong())
        Timber.w("TestRequest ${objectToString(requestData)}")
        // On a status error, the loader is hidden and the user stays on the screen; on success,
        // the screen navigates back.
        assessmentApi.removeClassTest(requestData)
                .doOnNext { response ->
                    if (response.isStatusError()) view.hideLoader() else {
                        view.goBack()
                    }
                }
                .doOnError { throwable ->
                    view.hideLoader()
                    throwable.printStackTrace()
                }
                .subscribe({}, {})
                .disposeBy(compositeDisposable)
    }

    fun showWarningDialog(subject: PublishSubject<Boolean>) {
        view.showWarningDialog(subject)
    }

    fun setSelectedAssessmentTestID(selectedID: String) {
        selectedAssessmentTestID = selectedID
    }

    fun setOngoingState(isOngoing: Boolean){
        this.isOngoing = isOngoing
        // The view's layout already exists when this runs, because it is inflated when the view is
        // constructed during injection.
        view.handleCancelTestBtnVisibility(isOngoing)
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the composite usable, unlike dispose().
        compositeDisposable.clear()
    }
}
