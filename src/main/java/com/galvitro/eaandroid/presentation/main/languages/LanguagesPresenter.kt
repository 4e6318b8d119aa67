/*
 * Drives the lingua selection screen by wiring view events and three PublishSubjects into Rx
 * chains, while holding the selected language and the cached user and preferences. onCreate
 * translates the view and runs continueSetup. continueSetup subscribes every handler before it
 * populates the view, so emissions from the freshly built list are handled. Confirming a choice
 * does one of three things: opens a profile setup form, submits a preset profile, or switches to a
 * profile the user already has. The submit and switch paths close the activity once they finish.
 * All subscriptions go into one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.languages

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.api.models.Subdomain
import com.galvitro.eaandroid.data.api.models.UserLinguaProfile
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.api.response.LinguaProfileResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.local.LocalLanguagesService
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository
import com.galvitro.eaandroid.presentation._common.dialogs.ALSACIEN_LIST
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSutdent
import com.galvitro.eaandroid.presentation._common.extension.isTeacher

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import java.util.concurrent.TimeUnit

const val FRENCH_NATIVE_NAME = "Français"

class LanguagesPresenter(private val view: LanguagesView,
                         private val rxSchedulers: RxSchedulers,
                         private val compositeDisposables: CompositeDisposable,
                         private val languagesLocal: LocalLanguagesService,
                         private val offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                         private val userApi: UserApi,
                         private val studyApi: StudyApi,
                         private val languageApi: LanguageApi,
                         private val linguaRepo: LinguaRepository,
                         private val rxBus: RxBus) {

    var localPhotoVocabExercise : LocalPhotoVocabExercise? = null

    fun onCreate() {
        translateInterface()
        // The callback is empty, so nothing in this presenter reacts to the result.
        UserExerciseDataSync.getLinguas { }
    }

    fun getLinguaList() {
        // A single dummy item starts the chain so that the API call runs on the network scheduler.
        // The result only has its size logged, and errors are ignored.
        val subscribe = Observable.just("")
            .observeOn(rxSchedulers.network())
            .flatMap { linguaRepo.getLinguasFromApi() }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { list ->
                    Timber.w("LinguaList size " + list.size)
                },
                {
                })
        subscribe.disposeBy(compositeDisposables)
    }

    /**
     * Subscribes the subjects and the button first, then populates the view. Last, it shows the
     * stored lingua as the selected language.
     */
    private fun continueSetup() {

        onLanguageSelected()
        onLinguaProfileSetupAction()
        onSubmitLinguaProfile()
        onSelectLanguageClicked()

        view.populateLanguagesView()

        // first throws NoSuchElementException if no language returned has an abbreviation equal to
        // userPreferences.lingua.
        languagesLocal.getAllLanguages(user, userPreferences.lingua).first { it.abbreviation == userPreferences.lingua }
            .let {
                populateLanguageData(it, true)
            }

    }

    fun onDestroy() {
        // clear disposes every collected subscription but leaves the container usable for new
        // ones.
        compositeDisposables.clear()
    }

    /**
     * Property initializers run in declaration order during construction. So user and
     * userPreferences are read once, when Dagger builds the presenter, before onCreate reaches
     * continueSetup.
     */
    val user = offlineWelcomeDataRepository.getUser()
    /**
     * populateLanguageData and the list-tap handler assign this. continueSetup assigns it at
     * startup, before any button click can read it.
     */
    private lateinit var selectedLanguage: Language
    /**
     * onLanguageSelected consumes this subject, throttled to one emission per 100 ms.
     */
    var languageSubject: PublishSubject<Language> = PublishSubject.create()
    /**
     * Handed to the languages adapter. Each language it emits fetches the profile setup and opens
     * the profile form.
     */
    var linguaProfileSetupSubject: PublishSubject<Language> = PublishSubject.create()
    /**
     * Fed by the profile form and by the preset-profile branch. onSubmitLinguaProfile sends each
     * emitted profile to the API.
     */
    var submitLinguaProfileSubject: PublishSubject<LinguaProfile> = PublishSubject.create()
    private val userPreferences = offlineWelcomeDataRepository.getCurrentUserPreferencesWithCheck()

    /**
     * Filled in when the chosen language has no profile yet. onSubmitLinguaProfile appends it to
     * user.linguasProfile after the server accepts the submission.
     */
    private var userLinguaProfile = UserLinguaProfile()

    private fun onSelectLanguageClicked() {
        // throttleFirst lets the first click through and drops further clicks for
        // BUTTON_DELAY_DURATION, which is 1 second. retry resubscribes to the click stream after
        // any error.
        view.onSelectLanguageAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .retry()
            .subscribe(
                {
                    if (view.checkConnectivity()) {

                        handleSelectLinguaSelection()

                    } else {
                        view.showNoInternet()
                    }
                },
                { throwable: Throwable ->
                    Timber.e(throwable)
                })
            .disposeBy(compositeDisposables)
    }

    /**
     * The branch depends on two things: whether the user already has a profile with the selected
     * abbreviation, and whether the user is a teacher or a student. With no profile and neither
     * role, the form opens. With no profile and either role, a preset profile is submitted. With
     * an existing profile, the screen switches straight to it.
     */
    private fun handleSelectLinguaSelection() {
        // The translation fetch starts first and runs independently of the branch chosen below.
        getInterfaceLanguageStrings()
        if (user!!.linguasProfile.filter { it.abbreviation == selectedLanguage.abbreviation }.isEmpty() && !user.isTeacher() && !user.isSutdent()) {
            userLinguaProfile.abbreviation = selectedLanguage.abbreviation
            userLinguaProfile.name = selectedLanguage.language
            userLinguaProfile.nativeName = selectedLanguage.language
            getLinguaProfileSetup(selectedLanguage)
        } else if (user.linguasProfile.filter { it.abbreviation == selectedLanguage.abbreviation }.isEmpty()) {
            userLinguaProfile.abbreviation = selectedLanguage.abbreviation
            userLinguaProfile.name = selectedLanguage.language
            userLinguaProfile.nativeName = selectedLanguage.language
            val role = ArrayList<String>()
            role.add("13955")
            val diploma = ArrayList<String>()
            diploma.add("14007")
            // Emitting here goes straight into onSubmitLinguaProfile's chain, so teachers and
            // students never see the form. Every one of them gets the same fixed values.
            submitLinguaProfileSubject.onNext(LinguaProfile(0L, "A2", diploma, role, selectedLanguage.abbreviation))
        } else {
            saveUserSubdomain(selectedLanguage.abbreviation)
            rxBus.send(selectedLanguage)
            updateDataForLinguaChange(selectedLanguage.abbreviation)
        }

        // This sets lingua on the object that SessionManager returns; no save call follows in this
        // method.
        val userPrefs = SessionManager.userPreferences
        userPrefs.lingua = selectedLanguage.abbreviation
    }


    /**
     * Shows the loader, stores the new lingua and saves the preferences. It then reloads the
     * welcome data and closes the activity 1.2 seconds after that reload's callback runs.
     */
    private fun updateDataForLinguaChange(newLingua : String) {
        view.showLoader()

        userPreferences.lingua = newLingua

        // && binds tighter than ||, so French is forced in two cases. The first is ALSACIEN when
        // the interface language is not in ALSACIEN_LIST. The second is SIGN_LANGUAGE, whatever
        // the interface language is. For example, switching to sign language sets both the
        // interface and the translation to French.
        if (newLingua == LinguaType.ALSACIEN.language && !ALSACIEN_LIST.contains(userPreferences.interfaceLanguage)
            || newLingua == LinguaType.SIGN_LANGUAGE.language) {
            userPreferences.interfaceLanguageNativeName =
                "Français"
            userPreferences.translationLanguageNativeName =
                "Français"
            userPreferences.interfaceLanguage = LinguaType.FRENCH.language
            userPreferences.translationLanguage = LinguaType.FRENCH.language

            // Only this branch also pushes the changed preferences into SessionManager.
            SessionManager.userPreferences = userPreferences
            offlineWelcomeDataRepository.saveUserPreferences(userPreferences)
        } else {
            offlineWelcomeDataRepository.saveUserPreferences(userPreferences)
        }
        val welcomeBackgroundCalls = WelcomeBackgroundCalls

        welcomeBackgroundCalls.getAllWelcomeData {
            closeActivityWithDelay(newLingua)
        }
    }

    private fun closeActivityWithDelay(newLingua : String) {
        // Posting to the main looper makes the close run on the UI thread 1200 ms later, on
        // whatever thread the welcome-data callback ran.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view.closeActivity(newLingua, userPreferences)
        }, 1200)
    }

    private fun onLanguageSelected() {
        // Whenever the tapped language differs from the stored lingua, the new lingua is saved and
        // the session data is refetched for it. The list is then always redrawn with the tapped
        // language shown as selected, because hideSelectedLanguage is false here.
        languageSubject.throttleFirst(BUTTON_DELAY_DURATION_IN_MILISECONDS, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { language ->
                selectedLanguage = language
                if (userPreferences.lingua != language.abbreviation) {
                    userPreferences.lingua = language.abbreviation
                    offlineWelcomeDataRepository.saveUserPreferences(userPreferences)
                    updateUserDataWithNewLingua()
                }

                populateLanguageData(language, false)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateUserDataWithNewLingua() {
        // Fetches session data for the current domain, lingua and interface language. A user with
        // a non-empty name is marked logged in and saved, and that user's cefr, if present, goes
        // to SessionManager. Errors are only logged.
        val subscribe = userApi.getUserSessionData(userPreferences.domain, userPreferences.lingua, userPreferences.interfaceLanguage)
            .observeOn(rxSchedulers.network())
            .doOnError { throwable ->
                Timber.e(throwable)
            }.subscribe(
                { user: User? ->
                    if (user != null && !user.name.isNullOrEmpty()) {
                        user.isLogged = true
                        offlineWelcomeDataRepository.saveUser(user)
                        user.cefr?.let { SessionManager.cefr = it }
                    }
                },
                { throwable ->
                    Timber.e(throwable.cause)
                })
        subscribe.disposeBy(compositeDisposables)
    }

    private fun onLinguaProfileSetupAction() {
        // Each language triggers a setup fetch. The form then opens on the UI thread with
        // submitLinguaProfileSubject, so it can submit. The inner subscription joins the same
        // container, so onDestroy also cancels fetches still in flight.
        linguaProfileSetupSubject.observeOn(rxSchedulers.androidUI())
            .doOnNext { language ->
                val subscribe = languageApi.getLinguaProfileSetup()
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe(
                        { linguaProfile: LinguaProfileSetup ->
                            view.openLinguaProfile(linguaProfile, language, submitLinguaProfileSubject)
                        },
                        { throwable: Throwable -> Timber.e(throwable.cause) }
                    )
                subscribe.disposeBy(compositeDisposables)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun getLinguaProfileSetup(language: Language) {
        // Same fetch as onLinguaProfileSetupAction, but called directly from the select button for
        // a language that has no profile.
        val subscribe = languageApi.getLinguaProfileSetup()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { linguaProfile: LinguaProfileSetup? ->
                    view.openLinguaProfile(
                        linguaProfile!!,
                        language,
                        submitLinguaProfileSubject
                    )
                },
                { throwable: Throwable -> Timber.e(throwable.cause) }
            )
        subscribe.disposeBy(compositeDisposables)
    }

    private fun onSubmitLinguaProfile() {
        // Each profile is sent to the API. A non-blank message means success, and the steps run in
        // this order: show the toast unless the user is a teacher or student, save the subdomain,
        // store and sync the lingua, close the activity, broadcast the language, and finally
        // append userLinguaProfile to the cached user and save it. A blank message shows
        // response.error instead.
        submitLinguaProfileSubject.observeOn(rxSchedulers.background())
            .doOnNext { profile ->
                val subscribe = languageApi.saveLinguaProfile(profile)
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe(
                        { response: LinguaProfileResponse ->

                            if (response.message.isNotBlank()) {
                                if (!user.isSutdent() && !user.isTeacher()) {
                                    view.showToast(response.message)
                                }
                                saveUserSubdomain(selectedLanguage.abbreviation)
                                updateUserPreferencesWithLingua(selectedLanguage.abbreviation)
                                view.closeActivity(selectedLanguage.abbreviation, userPreferences)
                                rxBus.send(selectedLanguage)
                                user!!.linguasProfile = user.linguasProfile + userLinguaProfile
                                offlineWelcomeDataRepository.saveUser(user)
                            } else
                                view.showToast(response.error)

                        },
                        { throwable: Throwable -> Timber.e(throwable.cause) })

                subscribe.disposeBy(compositeDisposables)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Saves the lingua into the preferences, then records it as SessionManager.currentLingua and
     * starts a background sync with these preferences.
     */
    private fun updateUserPreferencesWithLingua(newLingua: String) {
        userPreferences.lingua = newLingua
        offlineWelcomeDataRepository.saveUserPreferences(userPreferences)
        updateDataInBackground(userPreferences)
    }

    private fun updateDataInBackground(userPreferences: UserPreferences) {
        SessionManager.currentLingua = userPreferences.lingua
        UserExerciseDataSync.syncDataInBackground(userPreferences)
    }

    private fun populateLanguageData(language: Language, hideSelectedLanguage: Boolean) {
        // Rebuilds the list from every language available for the user and current lingua, then
        // sets up the selected-language header. The header is hidden only when lastSubdomain is
        // null or empty and hideSelectedLanguage is true, which is the startup call. In every
        // other case, the language is removed from the list and shown in the header. For example,
        // a user with an empty lastSubdomain sees only the list at startup, but tapping a language
        // fills the header.
        view.initLanguagesAdapter(languagesLocal.getAllLanguages(user, userPreferences.lingua).toMutableList(),
                linguaProfileSetupSubject, offlineWelcomeDataRepository)
        selectedLanguage = language
        Timber.i("User last subdomain " + user!!.lastSubdomain)
        if (user.lastSubdomain.isNullOrEmpty() && hideSelectedLanguage) {
            view.hideSelectedLinguaIfNull()
        } else {
            view.showSelectedLingua()
            view.removeLanguageListItem(language)

            view.populateSelectedLanguage(language)
        }
    }


    /**
     * Each call runs continueSetup, which adds a new set of subscriptions; onCreate calls it once.
     */
    fun translateInterface() {
        view.translateInterface()
        continueSetup()
    }

    fun getInterfaceLanguageStrings() {
        // Corrects the interface and translation languages on the preferences before the fetch. No
        // observeOn is applied, so the translations are saved on whatever thread the API emits on.
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        val subscribe = languageApi.getLanguageTranslations()
            .subscribe(
                { translations: InterfaceTranslations? ->
                    offlineWelcomeDataRepository.saveInterfaceLanguageStrings(translations!!) },
                { throwable: Throwable -> Timber.e(throwable) })
        subscribe.disposeBy(compositeDisposables)
    }

    private fun saveUserSubdomain(newDomain: String) {
        // When the response arrives, lastSubdomain is set from userPreferences.lingua as it stands
        // at that moment, not from newDomain. Errors are only logged.
        val subscribe = studyApi.saveSubdomain(Subdomain(newDomain))
            .observeOn(rxSchedulers.network())
            .doOnError { Timber.w("ERROR ---> Saving user subdomain checkpoint -> " + userPreferences.lingua) }
            .subscribe { response: StatusResponse ->
                Timber.w("User subdomain checkpoint status-> " + response.message)
                Timber.w("User subdomain checkpoint -> " + userPreferences.lingua)
                user!!.lastSubdomain = userPreferences.lingua
                offlineWelcomeDataRepository.saveUser(user)
            }
        subscribe.disposeBy(compositeDisposables)
    }

    companion object {
        /**
         * Throttle windows: 1 second for the select button and 100 ms for list taps.
         */
        const val BUTTON_DELAY_DURATION = 1L
        const val BUTTON_DELAY_DURATION_IN_MILISECONDS = 100L
    }
}
