/*
 * Drives the More screen: it handles logout and the two language pickers, and applies the language
 * picked in the dialog to the stored user preferences. onCreate wires the click streams and the
 * dialog's languageSubject, onViewCreated fills the dialog from the database or, if that is empty,
 * from the API, and onDestroy clears the subscriptions. Each language change saves the
 * preferences, refreshes the session user and welcome data, and posts UpdateBestOfCatalogs, which
 * is also posted on every pause.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.UpdateBestOfCatalogs
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MorePresenter constructor(private val view: MoreView, private val rxSchedulers: RxSchedulers,
                                private val sharedPrefUtil: SharedPrefUtil, private val userApi: UserApi,
                                private val languageApi: LanguageApi, private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                private val compositeDisposables: CompositeDisposable, private val rxBus: RxBus) {


    /**
     * Both fields are read at construction, so a stored user must exist, or the !! on its id
     * throws.
     */
    val user = welcomeDataRepository.getUser()

    var languageSubject: PublishSubject<InterfaceLanguage> = PublishSubject.create()

    /**
     * In-memory copy that the language handlers edit and save back; some paths reload it from the
     * repository after saving.
     */
    var userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

    /**
     * All subscriptions are registered here and kept in compositeDisposables until onDestroy, so
     * this must run before clicks or dialog picks can be handled.
     */
    fun onCreate() {
        view.populateWithUserPreferences(userPreferences)
        view.setupDialogSubject(languageSubject)

        onLogoutClick()
        onSelectInterfaceLanguageClick()
        onSelectTranslationLanguageClick()
        onChangeInterfaceLanguage()
    }

    fun onViewCreated(){
        translateInterface()
        getInterfaceLanguageFromDB()
    }

    fun onPause(){
        rxBus.send(UpdateBestOfCatalogs())
    }

    fun onDestroy() {
        // Reloading drops unsaved edits to userPreferences; clear, unlike dispose, leaves the
        // composite usable for a later onCreate.
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        compositeDisposables.clear()
    }

    private fun onLogoutClick() {
        // throttleFirst passes the first click and ignores further ones for BUTTON_DELAY_DURATION
        // seconds, so a burst of taps logs out once.
        view.actionLogoutClick().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            sharedPrefUtil.removeApiHash()
            welcomeDataRepository.signOutUsers()
            view.openAuthenticationScreen()
            SessionManager.currentLingua = ""
        }.disposeBy(compositeDisposables)
    }

    private fun onSelectInterfaceLanguageClick() {
        view.actionSelectInterfaceLanguage().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            // true marks the dialog as the interface-language picker, and the translation picker
            // passes false; onChangeInterfaceLanguage reads this flag back.
            view.setDialogType(true)
            view.showDialog()
        }.disposeBy(compositeDisposables)
    }

    private fun onSelectTranslationLanguageClick() {
        view.actionSelectTranslationLanguage().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.setDialogType(false)
            view.showDialog()
        }.disposeBy(compositeDisposables)
    }

    private fun getInterfaceLanguageFromDB() {
        // The !! throws if the repository returns null, while an empty list falls back to the API.
        val languageList = welcomeDataRepository.getInterfaceLanguages()!!
        when {
            languageList.isEmpty() -> {
                Timber.w("No interface language!")
                getInterfaceLanguageFromApi()
            }
            else -> {
                Timber.w("List size: ${languageList.size}")
                view.setupDialoglist(languageList.toMutableList(), userPreferences.lingua)
            }
        }
    }

    private fun getInterfaceLanguageFromApi() {
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
                .doOnNext {
                    // The fetched list is saved to the database, so later calls find it there.
                    welcomeDataRepository.saveInterfaceLanguageList(it)
                    view.setupDialoglist(it.toMutableList(), userPreferences.lingua)
                }
                .subscribe().disposeBy(compositeDisposables)
    }

    private fun onChangeInterfaceLanguage() {
        languageSubject.doOnNext {
            // Interface dialog with a pick not starting with lingua sets interface and
            // translation; a pick that does, e.g. lingua "de" and pick "de-AT", sets the interface
            // and clears translation; the translation dialog sets translation only.
            if(view.isDialogTypeInterface() && !it.abbreviation.startsWith(userPreferences.lingua)){
                handleInterfaceLanguage(it)
                handleTranslationLanguage(it)
            }else if(view.isDialogTypeInterface() && it.abbreviation.startsWith(userPreferences.lingua)){
                handleInterfaceLanguage(it)
                clearTranslationLanguage()
            }else{
                handleTranslationLanguage(it)
            }
            view.populateWithUserPreferences(userPreferences)
            updateUserDetailsAndWelcomeData()
        }.subscribe().disposeBy(compositeDisposables)
    }

    private fun updateUserDetailsAndWelcomeData() {
        updateUserDataWithNewLingua()
        rxBus.send(UpdateBestOfCatalogs())
    }

    private fun updateUserDataWithNewLingua() {
        val ds = userApi.getUserSessionData(userPreferences.domain, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.background())
                .doOnNext { user ->
                    Timber.w(user.name)
                    // A user with a null or empty name is not saved, but welcome data is reloaded
                    // anyway.
                    if (!user.name.isNullOrEmpty()) {
                        user.isLogged = true
                        welcomeDataRepository.saveUser(user)
                    }
                    WelcomeBackgroundCalls.getAllWelcomeData {}
                }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, { Timber.e(it) })

        ds.disposeBy(compositeDisposables)
    }

    private fun handleInterfaceLanguage(interfaceLanguage: InterfaceLanguage) {
        // When the pick already equals the interface language, nothing is saved and no strings are
        // fetched.
        if(interfaceLanguage.abbreviation != userPreferences.interfaceLanguage) {
            userPreferences.interfaceLanguage = interfaceLanguage.abbreviation
            userPreferences.interfaceLanguageNativeName = interfaceLanguage.nativeName
            userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
            welcomeDataRepository.saveUserPreferences(userPreferences)
            sharedPrefUtil.saveLastUsedLanguage(interfaceLanguage.abbreviation, interfaceLanguage.nativeName)
            getInterfaceLanguageStrings()
        }
    }

    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        welcomeDataRepository.saveUserPreferences(userPreferences)
        // Reloading swaps in the stored object, so in onChangeInterfaceLanguage the interface
        // handler must run before this one to keep its edits.
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
    }

    /**
     * Runs when the interface switches to a language starting with lingua; both translation fields
     * are emptied and saved.
     */
    private fun clearTranslationLanguage(){
        userPreferences.translationLanguage = ""
        userPreferences.translationLanguageNativeName = ""
        welcomeDataRepository.saveUserPreferences(userPreferences)
    }

    /**
     * Fetched UI strings are stored in the database and set on SessionManager.strings; failures
     * are only logged.
     */
    fun getInterfaceLanguageStrings() {
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        languageApi.getLanguageTranslations()
                .subscribe({
                    welcomeDataRepository.saveInterfaceLanguageStrings(it)
                    SessionManager.strings = it
                }, {
                    Timber.e(it)
                })
                .disposeBy(compositeDisposables)
    }

    private fun translateInterface(){
        view.translateInterface()
    }
}
