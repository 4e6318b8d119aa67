/*
 * Drives the profile screen in one of two modes chosen by objectivesType: choosing motivation and
 * professional options, or picking a self-assessed level. onCreate loads the setup and wires
 * subjects that the view pushes selections into, and their handlers keep the selected keys in
 * fields. The apply stream builds a request from those fields and sends it. It returns to account
 * management on success or failure. onDestroy clears every subscription.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.LinguaProfileOption
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.api.response.LinguaProfileResponse
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSelfAssessment
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.TimeUnit

class LanguageObjectivesPresenter(
    private val view: LanguageObjectivesView,
    private val rxSchedulers: RxSchedulers,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
    private val objectivesType: Boolean
) {
    /**
     * Set when a chosen motivation key is in proOptions; it decides where focus goes after three
     * selections.
     */
    private var isProOptionsEnabled = false
    /**
     * Assigned in the setup success callback. The subjects reach the view only after that, so the
     * handlers can read it.
     */
    lateinit var linguaProfileSetup: LinguaProfileSetup
    var user: User? = welcomeDataRepository.getUser()
    val userPreferences: UserPreferences = welcomeDataRepository.getCurrentUserPreferences()
    /**
     * Key of the first option in the last level emission; stays empty until the view emits.
     */
    private var selectedLevel = ""
    private var selectedProOptions = mutableListOf<String>()
    private var selectedMotivationOptions = mutableListOf<String>()
    private val selectedLevelSubject = PublishSubject.create<List<LinguaProfileOption>>()
    private val selectedProOptionsSubject = PublishSubject.create<List<LinguaProfileOption>>()
    private val selectedMotivationOptionsSubject = PublishSubject.create<List<LinguaProfileOption>>()

    fun onCreate() {
        fetchLinguaProfileSetup()

        onMotivationOptionSelected()
        onProOptionSelected()
        onLevelSelected()
        onBtnApplyChangesClick()
        onBackClicked()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * Errors are only logged, which leaves the screen without options and linguaProfileSetup
     * unassigned.
     */
    private fun fetchLinguaProfileSetup() {
        languageApi.getLinguaProfileSetup()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    linguaProfileSetup = it

                    if (objectivesType) {
                        handleResponseForLanguageObjectives()
                    } else {
                        handleResponseForSelfAssessment()
                    }

                }, {
                    Timber.e(it)
                })
                .disposeBy(compositeDisposables)
    }

    private fun handleResponseForLanguageObjectives() {
        // Each options map becomes a list whose items are flagged when their key is in the
        // server's selected list.
        view.initViewsForLanguageObjectives(
                linguaProfileSetup,
                getListFromHashMap(linguaProfileSetup.motivationOptions.options, linguaProfileSetup.motivationOptions.selected),
                getListFromHashMap(linguaProfileSetup.proCategory.options, linguaProfileSetup.proCategory.selected),
                selectedMotivationOptionsSubject,
                selectedProOptionsSubject
        )
    }

    private fun handleResponseForSelfAssessment() {
        // Starts from the level stored on the local user; a null user or cefr throws here.
        var cefr = welcomeDataRepository.getUser()!!.cefr!!

        // map the user's level to the estimate level option keys
        when (cefr) {
            "B1" -> cefr = "B1_B2"
            "B2" -> cefr = "B1_B2"
            "C2" -> cefr = "C1"
        }

        // Example: a stored cefr of B2 becomes B1_B2, so the B1_B2 option is preselected, while A1
        // or C1 pass through unchanged.
        view.initViewsForSelfAssessment(
                linguaProfileSetup,
                getListFromHashMap(linguaProfileSetup.estimateLevel.options, mutableListOf(cefr)),
                selectedLevelSubject
        )
    }

    private fun onMotivationOptionSelected() {
        selectedMotivationOptionsSubject
                .doOnNext {
                    // Each emission replaces the selection as the full current set of chosen
                    // options; nothing is merged.
                    selectedMotivationOptions.clear()

                    for (option in it) {
                        selectedMotivationOptions.add(option.key)
                    }

                    val chosenMotivationOptions = mutableListOf<String>()

                    for (option in it) {
                        chosenMotivationOptions.add(option.key)
                    }

                    // if at least one PRO option is chosen
                    if (!Collections.disjoint(chosenMotivationOptions, linguaProfileSetup.motivationOptions.proOptions)) {
                        view.setProOptionsLayoutVisibility(true)
                        isProOptionsEnabled = true

                    } else {
                        view.setProOptionsLayoutVisibility(false)
                        isProOptionsEnabled = false
                    }

                    // Example: three choices including a pro key focus the pro options, three with
                    // none focus the apply button, and fewer than three move no focus.
                    if (it.size >= 3 && isProOptionsEnabled) {
                        view.focusProOptionsView()

                    } else if (it.size >= 3 && !isProOptionsEnabled) {
                        view.focusApplyChangesBtn()
                    }

                    // An empty selection disables the apply button, so objectives cannot be saved
                    // without a motivation.
                    if (it.size == 0) {
                        view.setBtnState(false)

                    } else {
                        view.setBtnState(true)
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onProOptionSelected() {
        selectedProOptionsSubject
                .doOnNext {
                    selectedProOptions.clear()

                    for (option in it) {
                        selectedProOptions.add(option.key)
                    }

                    if (it.size >= 3) {
                        view.focusApplyChangesBtn()
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onLevelSelected() {
        selectedLevelSubject
                .subscribe({
                    // Only the first option is kept. An empty emission throws
                    // IndexOutOfBoundsException, which the error callback logs, and that ends this
                    // subscription.
                    selectedLevel = it[0].key
                }, {
                    Timber.e(it)
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * Builds one option per map entry, in the map's iteration order, and marks it selected when
     * its key is in selectedOptions. Example: options A1 and A2 with selected [A2] give A1
     * unselected and A2 selected.
     */
    private fun getListFromHashMap(hashMapOptions: Map<String, String>, selectedOptions: List<String>): MutableList<LinguaProfileOption> {
        val linguaProfileOptions = mutableListOf<LinguaProfileOption>()

        for (item in hashMapOptions) {
            val option = LinguaProfileOption(item.key, item.value)

            option.isSelected = selectedOptions.contains(item.key)

            linguaProfileOptions.add(option)
        }
        return linguaProfileOptions
    }

    private fun onBtnApplyChangesClick() {
        // throttleFirst lets one click through per BUTTON_DELAY_DURATION seconds, so rapid taps
        // send one request.
        view.actionBtnApplyChangesClick()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.network())
                .flatMap {
                    if (objectivesType) {
                        sendLanguageObjectives()
                    } else {
                        sendSelfAssessment()
                    }
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    view.backToAccountManagement()

                }, {
                    Timber.e(it)
                    view.backToAccountManagement()
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * Sends the keys collected by the selection handlers along with the preferred lingua; an
     * unselected category goes as an empty list.
     */
    private fun sendLanguageObjectives(): Observable<LinguaProfileResponse> {
        val linguaProfile = LinguaProfile()
        linguaProfile.motivationCategory = selectedMotivationOptions
        linguaProfile.proCategory = selectedProOptions
        linguaProfile.profileLingua = userPreferences.lingua

        return languageApi.saveLinguaProfile(linguaProfile)
    }

    private fun sendSelfAssessment(): Observable<LinguaProfileResponse> {
        val linguaProfileSelfAssessment = LinguaProfileSelfAssessment()
        linguaProfileSelfAssessment.estimate_level = selectedLevel
        linguaProfileSelfAssessment.profileLingua = userPreferences.lingua

        // The user is saved before the request is subscribed, so a failed request still keeps the
        // local change; a null user throws at the save.
        user?.cefr = selectedLevel //persist in db new user level
        welcomeDataRepository.saveUser(user!!)

        return languageApi.saveLinguaProfileSelfAssessment(linguaProfileSelfAssessment)
    }

    private fun onBackClicked() {
        view.actionBack()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.backToAccountManagement()
                }
                .disposeBy(compositeDisposables)
    }
}
