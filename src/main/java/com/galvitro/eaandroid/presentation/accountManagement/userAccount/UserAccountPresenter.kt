/*
 * Runs the account screen. It reads the stored user once, when the presenter is built. It turns
 * throttled click streams from UserAccountView into dialogs and reacts to the results those
 * dialogs send back on two PublishSubjects. An edit result goes to UserApi; on success the changed
 * field is written into the user, saved through the repository and rendered again. A delete
 * confirmation calls StudyApi, then clears the stored API hash, signs users out and opens
 * authentication. onCreate must run first to register the subscriptions, and all of them,
 * including the per-request network ones, sit in the shared CompositeDisposable that onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class UserAccountPresenter(
    private val view: UserAccountView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val userApi: UserApi,
    private val studyApi: StudyApi,
    private val compositeDisposables: CompositeDisposable
) {

    /**
     * Loaded once when the presenter is built; edits change this same instance before it is saved,
     * so the saved and rendered values match what was sent.
     */
    val user: User? = welcomeDataRepository.getUser()
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

    /**
     * Handed to the delete dialog, which emits on it to confirm; onDeleteAccountSelected is its
     * only subscriber here.
     */
    private val confirmDeleteAccountSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Handed to the edit dialog; each UserUpdateData emitted here becomes one profile-edit request
     * in onApplyChangesClick.
     */
    private val applyChangesSubject: PublishSubject<UserUpdateData> = PublishSubject.create()

    //USER MANUAL
    private val showTooltip = user.hasTooltipsAccess(userPreferences)

    /**
     * Renders the user first, then registers the click and subject subscriptions; the app-type
     * setup runs last, so its changes apply to a layout that is already filled.
     */
    fun onCreate() {
        user?.let {
            view.initView(it, showTooltip)
        }

        // Subscribes to delete-account row clicks, which open the confirmation dialog.
        onBackClicked()
        onDeleteAccountSelected()
        onEmailClick()
        onApplyChangesClick()
        onBackPress()
        onBackTextPress()
        determineSetupForApplicationType()
    }

    /**
     * Only QIOZ and LINGUA subscribe to username clicks; JEUNEST shows the ID row instead, and any
     * other type gets no extra setup, so there a tap on the username row does nothing.
     */
    fun determineSetupForApplicationType() {
        when (ApplicationInfo.APP_TYPE) {
            ApplicationInfo.ApplicationType.QIOZ -> {
                view.handleSetupForQioz()
                onUserNameClick()
            }
            ApplicationInfo.ApplicationType.LINGUA -> {
                view.handleSetupForLingua()
                onUserNameClick()
            }

            ApplicationInfo.ApplicationType.JEUNEST -> {
                view.handleSetupForJeunest(user!!)
            }

            else -> {
            }
        }
    }

    fun onDestroy() {
        // clear disposes every subscription, including edit and delete requests still in flight,
        // so no callback reaches the view afterwards, and it leaves the container usable.
        compositeDisposables.clear()
    }

    private fun onBackPress() {
        // throttleFirst passes the first tap and drops the rest for BUTTON_DELAY_DURATION seconds,
        // so a double tap goes back only once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.goBack()
            }.disposeBy(compositeDisposables)
    }

    private fun onBackTextPress() {
        // Same navigation as the toolbar icon, bound to the back text row.
        view.actionBackText()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.goBack()
            }.disposeBy(compositeDisposables)
    }


    private fun onUserNameClick() {
        // Registered only from determineSetupForApplicationType; the dialog is prefilled with
        // user.name and reports on applyChangesSubject.
        view.actionSelectUsername()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.showEditAccountDialog(EditAccountProperty.USERNAME, applyChangesSubject, user!!.name)
            }.disposeBy(compositeDisposables)
    }

    private fun onEmailClick() {
        // The dialog is prefilled with the current mail and reports on the same subject as the
        // username edit.
        view.actionSelectEmail()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.showEditAccountDialog(EditAccountProperty.EMAIL, applyChangesSubject, user!!.mail)
            }.disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        view.actionSelectDeleteAccount()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Passing the subject lets the dialog's confirmation reach
                // onDeleteAccountSelected.
                view.showDeleteDialog(confirmDeleteAccountSubject)
            }.disposeBy(compositeDisposables)
    }

    private fun onDeleteAccountSelected() {
        // A one-second throttle stops duplicate confirmations: emissions at 0 s and 0.4 s trigger
        // one deletion, and one at 1.2 s triggers another.
        confirmDeleteAccountSubject.throttleFirst(1L, TimeUnit.SECONDS)
            .doOnNext {
                deleteUserAccount()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onApplyChangesClick() {
        applyChangesSubject.throttleFirst(1L, TimeUnit.SECONDS)
            .doOnNext {
                // Each emission starts its own request, added to the shared disposable so
                // onDestroy cancels it; results are observed on the UI thread because the handler
                // updates views.
                userApi.editUserProfile(it)
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe(
                        { response ->
                            Timber.w(response.message)
                            view.showToast(response.message)
                            // Any property other than USERNAME counts as an email change, so an
                            // EMAIL update writes it.email into mail.
                            when (it.accountProperty) {
                                EditAccountProperty.USERNAME -> {
                                    user?.userName = it.username
                                }
                                else -> {
                                    user?.mail = it.email
                                }
                            }
                            // Saving before rendering again keeps the stored user equal to the
                            // screen; initView reapplies both values from the changed object.
                            welcomeDataRepository.saveUser(user!!)
                            view.initView(user, showTooltip)
                        },
                        { e -> Timber.e(e) }
                    )
                    .disposeBy(compositeDisposables)

            }
            .doOnError { e -> Timber.e(e.localizedMessage) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }


    private fun deleteUserAccount() {
        // A single seed emission starts the chain; the delete call runs on the network scheduler
        // and the response is handled on the UI thread.
        Observable.just("")
            .observeOn(rxSchedulers.network())
            .flatMap { studyApi.deleteUserAccount() }
            .observeOn(rxSchedulers.background())
            .doOnError {
                Timber.w(it)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                val response = it as (StatusResponse)
                view.showToastMessage(response.message)
                // The local hash and users are cleared before navigation, so authentication opens
                // only after sign-out.
                sharedPrefUtil.removeApiHash()
                welcomeDataRepository.signOutUsers()
                view.openAuthenticationScreen()
            }.disposeBy(compositeDisposables)

    }


}
