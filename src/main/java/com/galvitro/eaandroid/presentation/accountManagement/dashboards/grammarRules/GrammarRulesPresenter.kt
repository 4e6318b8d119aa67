/*
 * Drives the grammar rules screen. It loads the grammar rules from the offline repository and
 * hands them to the view, together with a subject that list items push clicks into. It also reacts
 * to back and rule clicks. All three subscriptions go into one CompositeDisposable that onDestroy
 * clears. The user and preferences are read once, when the presenter is constructed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class GrammarRulesPresenter(
    private val view: GrammarRulesView,
    private val rxSchedulers: RxSchedulers,
    private val userApi: UserApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Read during construction, so the repository must already hold a user; a null result throws
     * here, before onCreate runs.
     */
    val user: User = welcomeDataRepository.getUser()!!
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * Passed to the adapter through initViews; onGrammarRuleClick subscribes to it.
     */
    private val selectGrammarRuleSubject = PublishSubject.create<GrammarRules>()

    fun onCreate() {
        onBackClicked()
        getGrammarRules()
        onGrammarRuleClick()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getGrammarRules() {
        welcomeDataRepository.getAllGrammarRules()
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e(it.localizedMessage) }
            .doOnNext {
                // Runs for every emitted list, so each emission rebuilds the adapter and rechecks
                // the tooltip.
                view.initViews(it, selectGrammarRuleSubject)
                view.showTooltip(user.hasTooltipsAccess(userPreferences))
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onGrammarRuleClick() {
        selectGrammarRuleSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                // Throttling keeps only the first click in each one-second window, so a double tap
                // marks and navigates once; the try block keeps a failing repository call from
                // ending the click stream.
                try {
                    welcomeDataRepository.markGrammarRuleAsSelectedOne(it.id)
                    view.showGrammarRuleExercises()
                } catch (e: Exception) {
                    Timber.e(e.localizedMessage)
                }
            }
            .doOnError { Timber.e(it.localizedMessage) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                 view.backToDashboardScreen()
            }
            .disposeBy(compositeDisposables)
    }
}
