/*
 * Drives the dashboards screen: on creation it adapts the visible options to the app flavor and
 * the user's restrictions, fetches dashboard activity in the background, and turns option clicks
 * into navigation. Every subscription goes into one CompositeDisposable, so onDestroy, called by
 * the fragment, stops them all at once. The user is read eagerly from the offline repository when
 * the presenter is constructed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.hasOnlySkillBoosterRestriction
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterAndStarterLabsRestriction
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DashboardsFragmentPresenter constructor(
    private val view: DashboardsFragmentView,
    private val userApi: UserApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Read once at construction; the repository must already hold a user, or the non-null
     * assertion throws and construction fails.
     */
    val user: User = welcomeDataRepository.getUser()!!
    val userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate() {
        handleAppFlavor()
        checkUserAccessLevel()
        updateUserActivity()

        onLearnedExpressionsOptionClick()
        onGrammarRulesOptionClick()
        onSkillBoosterBadgesOptionClick()
        onCertificationOptionClick()
        onActivityOptionClick()
        onBackClicked()
    }

    /**
     * Flavors other than the three listed leave the view as inflated.
     */
    private fun handleAppFlavor() {
        when (ApplicationInfo.APP_TYPE) {
            ApplicationInfo.ApplicationType.LINGUA -> view.handleLingua()
            ApplicationInfo.ApplicationType.QIOZ -> view.handleQioz(isUserPremium())
            ApplicationInfo.ApplicationType.JEUNEST -> view.handleJeunest()
            else -> {}
        }
    }

    /**
     * True when the session's main role matches any of the three premium roles.
     */
    private fun isUserPremium() =
        UserRoles.PREMIUM_STUDENT.isSelectedRole(SessionManager.userMainRole) ||
            UserRoles.PREMIUM_TEACHER.isSelectedRole(SessionManager.userMainRole) ||
            UserRoles.PREMIUM_AUTONOMOUS.isSelectedRole(SessionManager.userMainRole)


    /**
     * Sets the shared schoolApi on UserExerciseDataSync before using it, then asks for activity as
     * of the current Unix time and stores the reply in the repository; the error handler is empty,
     * so a failed call leaves stored data as it was.
     */
    private fun updateUserActivity() {
        UserExerciseDataSync.schoolApi = EaApp.appComponentGlobal().schoolApi()
        val d = UserExerciseDataSync.schoolApi.getDashboardActivity(DateUtil.getCurrentTimeUnix())
            .subscribe({
                welcomeDataRepository.updateUserActivity(it)
            }, {})

        d.disposeBy(compositeDisposables)
    }

    private fun checkUserAccessLevel() {
        // Either restriction hides the badges row; with the Qioz flavor it may already be hidden
        // for non-premium users, and nothing here shows it again.
        if (user.hasSkillBoosterAndStarterLabsRestriction() || user.hasOnlySkillBoosterRestriction()) {
            view.hideSkillBoosterBadges()
        }
    }

    /**
     * throttleFirst passes the first click and drops further clicks until
     * Constants.BUTTON_DELAY_DURATION seconds have passed, so a double tap opens one screen; index
     * 0 picks the learned expressions screen in openDashboardsFragments.
     */
    private fun onLearnedExpressionsOptionClick() {
        val d = view.actionLearnedExpressionsSelected().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openDashboardsFragments(0)
        }

        d.disposeBy(compositeDisposables)
    }

    /**
     * Index 1 maps to the grammar rules screen in the view.
     */
    private fun onGrammarRulesOptionClick() {
        val d = view.actionGrammarRulesSelected().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openDashboardsFragments(1)
        }

        d.disposeBy(compositeDisposables)
    }

    private fun onSkillBoosterBadgesOptionClick() {
        val d = view.actionSkillBoosterBadgesSelected().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openDashboardsFragments(2)
        }

        d.disposeBy(compositeDisposables)
    }

    private fun onCertificationOptionClick() {
        val d = view.actionCertificationSelected().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openDashboardsFragments(3)
        }

        d.disposeBy(compositeDisposables)
    }

    private fun onActivityOptionClick() {
        val d = view.actionActivitySelected().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openDashboardsFragments(4)
        }

        d.disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        val d = view.actionBack().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.backToAccountManagement()
        }

        d.disposeBy(compositeDisposables)
    }

    /**
     * clear disposes the click streams and any pending activity request while leaving the
     * container reusable.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }
}
