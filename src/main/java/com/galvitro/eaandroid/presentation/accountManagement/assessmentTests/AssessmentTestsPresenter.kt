/*
 * Drives the assessment tests screen. Each time the fragment resumes, it loads the test data from
 * AssessmentApi, hands it to both tab fragments, and asks the view to build the tabs. It also
 * routes the back button according to the session's main role. Subscriptions from both paths go
 * into one CompositeDisposable, which onDestroy clears. onCreate subscribes to back clicks, while
 * onResume issues a fresh request on every resume.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.PastTestsFragment
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AssessmentTestsPresenter(
    private val view: AssessmentTestsView,
    private val rxSchedulers: RxSchedulers,
    private val assessmentApi: AssessmentApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
    private val rxBus: RxBus
) {

    /**
     * Read once when the presenter is constructed; the !! throws if the repository has no user, so
     * construction fails in that case.
     */
    val user : User = welcomeDataRepository.getUser()!!
    /**
     * Looked up by the user's id and used only to decide whether the tooltip icon appears.
     */
    var userPreferences : UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate(){
        onBackClicked()
    }

    fun onResume() {
        Timber.w("onResume")
        getAssessmentTestData()
    }

    /**
     * clear disposes the pending request and the back-click subscription but leaves the container
     * usable.
     */
    fun onDestroy(){
        compositeDisposables.clear()
    }

    /**
     * doOnError logs a failure, and the empty error handler then swallows it, so a failed load
     * leaves the tabs unbuilt. Each successful load, including the one on every later resume,
     * calls initTab again.
     */
    private fun getAssessmentTestData(){
        assessmentApi.getAssessmentTestsData()
            .doOnError { Timber.e(it)}
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // Both tab fragments get the data through their companion fields before initTab creates
                // them.
                CurrentTestFragment.assessmentTestData = it
                PastTestsFragment.assessmentTestData = it
                view.initTab(user.hasTooltipsAccess(userPreferences), rxBus )
            }, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * throttleFirst passes the first click and drops any others within BUTTON_DELAY_DURATION
     * seconds, so a double tap navigates only once.
     */
    private fun onBackClicked(){
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Students and premium students return to the student panel; every other role
                // returns to account management.
                if(UserRoles.PREMIUM_STUDENT.isSelectedRole(SessionManager.userMainRole)||
                    UserRoles.STUDENT.isSelectedRole(SessionManager.userMainRole)) {
                    view.backToStudentPanel()
                } else {
                    view.backToAccountManagement()
                }
            }
            .disposeBy(compositeDisposables)
    }
}
