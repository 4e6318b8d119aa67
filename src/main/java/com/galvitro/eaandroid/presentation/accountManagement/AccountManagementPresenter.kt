/*
 * Presenter for the account-management menu: it loads the menu, the interface-language list and
 * the translated strings, reacts to menu picks, and handles language changes and logout. onCreate
 * sets up listeners on languageSubject, dismissDialogSubject and the interface-strings stream,
 * then starts the badge and strings fetches. onCreateView fills the language dialog from the
 * database, or from the API when the stored list is empty. A language picked in the dialog arrives
 * through languageSubject and is routed by isInterfaceOrTranslation, which optionSelected sets
 * before showing the dialog. Every subscription goes into compositeDisposable, which onDestroy
 * clears along with pending handler callbacks.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.database.entities.dashboard.convertRawBadges
import com.galvitro.eaandroid.data.local.LocalLanguagesService
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.UpdateBestOfCatalogs
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsListener
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * The injected compositeDisposable collects every subscription made here, so its lifetime is tied
 * to onDestroy.
 */
class AccountManagementPresenter(
    private val userApi: UserApi,
    private val studyApi: StudyApi,
    private val languageApi: LanguageApi,
    private val view: AccountManagementView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val sharedPrefUtil: SharedPrefUtil,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val localDashboardRepository: LocalDashboardRepository,
    private var videoVocabRepository: VideoVocabRepository,
    private var visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val compositeDisposable: CompositeDisposable
) : MenuOptionsListener{

    /**
     * Volatile because the success callback in updateUserDataWithNewLingua writes it from a
     * subscriber observed on the network() scheduler, while initMenuOptions calls read it
     * elsewhere.
     */
    @Volatile
    var user: User? = welcomeRepo.getUser()
    /**
     * True sends a language picked in the dialog through interface handling, false through
     * translation handling only; optionSelected sets it before the dialog opens.
     */
    var isInterfaceOrTranslation = true
    /**
     * Starts as the repository snapshot, is changed in place and saved, and is replaced by a fresh
     * repository read after each translation change.
     */
    var userPreferences = welcomeRepo.getCurrentUserPreferences()

    /**
     * These subjects are handed to the view's dialogs, which emit into them; this presenter
     * subscribes to the first two in onCreate.
     */
    var dismissDialogSubject = PublishSubject.create<Boolean>()
    var languageSubject = PublishSubject.create<InterfaceLanguage>()
    var submitLinguaProfileSubject = PublishSubject.create<LinguaProfile>()

    /**
     * Flattens the submenu of every enum value, and is rebuilt when stored interface strings
     * change so the labels follow the new language.
     */
    private var allMenuOptions = MenuOptionsEnum.values().flatMap { it.getOptionSubmenu() }

    /**
     * Bound to the main looper so delayed menu refreshes run there; onDestroy removes anything
     * still pending.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * The listeners are subscribed before getInterfaceLanguageStrings starts its fetch, and the
     * translation list is only set up when the repository returns a non-null list.
     */
    fun onCreate() {

        getSkillBoosterBadges()
        onChangeInterfaceLanguage()
        setDbListenerToInterfaceStringsChange()
        onDismissDialogEvent()
        getInterfaceLanguageStrings()

        view.initMenuOptions(user, userPreferences, this)

        welcomeRepo.getTranslationLanguagesConverted()?.let {
            view.setupDialogTranslationList(it)
        }

    }

    fun onCreateView() {
        getInterfaceLanguageFromDB()
    }


    override fun optionSelected(option: MenuOptionsEnum.MenuSuboptions) {

        // Labels are matched against the strings held at call time, so a choice is recognised in
        // the current interface language; anything unmatched opens a dashboard screen.
        val strings = SessionManager.strings


        when (option.baseOption) {
            strings.selectInterfaceLanguage -> {
                isInterfaceOrTranslation = true
                view.showDialog(true)

            }
            strings.selectTranslationLanguage -> {
                isInterfaceOrTranslation = false
                view.showDialog(false)
            }
            strings.rate_the_app -> view.openGooglePlayStore()
            strings.logout -> {
                handleLogoutAction()
            }
            else -> view.openDashboardsFragments(option.baseOption)


        }
    }

    /**
     * Local session data, the API hash and both repository caches are cleared before the
     * authentication screen opens.
     */
    private fun handleLogoutAction() {
        SessionManager.restartMain = false
        sharedPrefUtil.removeApiHash()
        welcomeRepo.signOutUsers()
        welcomeRepo.clearLocalDataForLoggedUser()
        videoVocabRepository.clearAll()
        visualSkillBoosterRepository.clearAll()
        view.openAuthenticationScreen()
    }

    override fun tipsSwitch(selected: Boolean) {
        // Uses the uid of the preferences held at call time; the call runs independently of the
        // view.
        val d = welcomeRepo.enableDisableTips(selected, userPreferences.uid)
            .observeOn(rxSchedulers.background())
            .subscribe()

        d.disposeBy(compositeDisposable)
    }




    private fun getInterfaceLanguageFromDB() {
        val interfaceLanguages = welcomeRepo.getInterfaceLanguages()

        // The stored list is asserted non-null; an empty list triggers a network fetch instead of
        // showing an empty dialog.
        if (interfaceLanguages!!.isEmpty()) getInterfaceLanguageFromApi()
        else
            view.setupDialogList(interfaceLanguages.toMutableList(), userPreferences.lingua, dismissDialogSubject, languageSubject)
    }

    private fun getInterfaceLanguageFromApi() {
        // The domain comes from SessionManager rather than the local preferences, and the list is
        // saved in the background step before the dialog is built on the UI step.
        val d = languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .observeOn(rxSchedulers.background())
            .doOnNext {
                welcomeRepo.saveInterfaceLanguageList(it)
                welcomeRepo.getInterfaceLanguageStrings()
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.setupDialogList(it.toMutableList(), userPreferences.lingua, dismissDialogSubject, languageSubject)
            }, {

            })

        d.disposeBy(compositeDisposable)
    }


    /**
     * Each response is converted and then replaces the stored badges; errors are only logged.
     */
    private fun getSkillBoosterBadges(){
        val d = studyApi.getSkillBoosterBadges()
            .observeOn(rxSchedulers.background())
            .doOnNext { localSkillBoosterBadges ->
                localSkillBoosterBadges.convertRawBadges()
                updateLocalSkillBoosterBadgesData(localSkillBoosterBadges)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e(it.localizedMessage) }
            .subscribe()

        d.disposeBy(compositeDisposable)
    }


    private fun updateLocalSkillBoosterBadgesData(localSkillBoosterBadges: LocalSkillBoosterBadges) {
        // Clearing first keeps badges missing from the new response from surviving alongside it.
        localDashboardRepository.clearLocalSkillBoosterBadgesData()
        localDashboardRepository.saveLocalSkillBoosterBadgesData(localSkillBoosterBadges)
    }

    private fun onChangeInterfaceLanguage() {
        val d = languageSubject.observeOn(rxSchedulers.androidUI()).subscribe({
            actionsOnChangeInterfaceLanguage(it)
        }, {

        })

        d.disposeBy(compositeDisposable)
    }

    /**
     * Example: with lingua "fr", picking interface "fr-FR" matches startsWith and clears the
     * translation language, while picking "en" also makes "en" the translation language. In the
     * interface branch the loader is hidden later by the delayed strings refresh or by a failed
     * strings fetch. Both branches end with a refresh of language-dependent data.
     */
    private fun actionsOnChangeInterfaceLanguage(interfaceLanguage: InterfaceLanguage) {
        view.showLoader()
        if (isInterfaceOrTranslation) {
            handleInterfaceLanguage(interfaceLanguage)

            //If the selected language is the studied language, drop the translation language
            if (interfaceLanguage.abbreviation.startsWith(userPreferences.lingua)) {
                clearTranslationLanguage()
            } else {
                handleTranslationLanguage(interfaceLanguage)
            }
        } else {
            handleTranslationLanguage(interfaceLanguage)
            view.initMenuOptions(user, userPreferences, this)
            view.hideLoader()

        }
        updateLanguageDependentData()
    }

    private fun setDbListenerToInterfaceStringsChange() {
        val d = welcomeRepo.getInterfaceLanguageStringsFlowable().observeOn(rxSchedulers.androidUI()).subscribe({
            // Each emission posts its own one-second delayed rebuild of the menu, then hides the
            // loader.
            handler.postDelayed({
                allMenuOptions = MenuOptionsEnum.values().flatMap { it.getOptionSubmenu() }
                view.initMenuOptions(user, userPreferences, this)
                view.hideLoader()

            }, 1000)
        },{

        })
        d.disposeBy(compositeDisposable)
    }

    private fun handleInterfaceLanguage(interfaceLanguage: InterfaceLanguage) {
        // Nothing happens when the same language is picked again. Otherwise the preferences,
        // SharedPreferences, session state and translated strings are all updated to match.
        if (interfaceLanguage.abbreviation != userPreferences.interfaceLanguage) {
            userPreferences.interfaceLanguage = interfaceLanguage.abbreviation
            userPreferences.interfaceLanguageNativeName = interfaceLanguage.nativeName
            userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
            welcomeRepo.saveUserPreferences(userPreferences)

            sharedPrefUtil.saveLastUsedLanguage(interfaceLanguage.abbreviation, interfaceLanguage.nativeName)
            SessionManager.userPreferences.interfaceLanguage = interfaceLanguage.abbreviation
            getInterfaceLanguageStrings()
        }
    }

    fun getInterfaceLanguageStrings() {
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        // SessionManager.strings is replaced in the background step, so setMenuTitle on success
        // already sees the new strings; a failure only hides the loader.
        val d = languageApi.getLanguageTranslations()
            .observeOn(rxSchedulers.background())
            .doOnNext {
                welcomeRepo.saveInterfaceLanguageStrings(it)
                SessionManager.strings = it
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ view.setMenuTitle() }, { view.hideLoader() })
        d.disposeBy(compositeDisposable)
    }

    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        Timber.w("${interfaceLanguage.objectToString()}")

        // The loader is hidden here only when the picked native name equals the current interface
        // native name.
        if (interfaceLanguage.nativeName == userPreferences.interfaceLanguageNativeName)
            view.hideLoader()

        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        welcomeRepo.saveUserPreferences(userPreferences)
        // The reload makes the in-memory preferences match whatever the repository holds after the
        // checked save.
        userPreferences = welcomeRepo.getCurrentUserPreferences()
    }

    private fun clearTranslationLanguage() {
        // Both fields are set to empty strings and saved, so no translation language remains
        // selected.
        userPreferences.translationLanguage = ""
        userPreferences.translationLanguageNativeName = ""

        welcomeRepo.saveUserPreferences(userPreferences)
    }

    private fun updateLanguageDependentData() {
        // All fetches start at once and none waits for another; the bus event is sent right away,
        // not after they finish, and each failure is only logged.
        updateUserDataWithNewLingua()
        WelcomeBackgroundCalls.getAllWelcomeData { }

        updateSupportContent()
        updateCertification()
        updateGrammarRules()
        rxBus.send(UpdateBestOfCatalogs())
    }

    private fun openSelfAssessment() {
        val d = languageApi.getLinguaProfileSetup()
            .observeOn(rxSchedulers.network())
            .subscribe({
                view.openSelfAssessmentDialog(it, LocalLanguagesService().getAlsacienLanguage(), submitLinguaProfileSubject)
            }, {
                Timber.e(it.cause)
            })

        d.disposeBy(compositeDisposable)
    }

    private fun updateUserDataWithNewLingua() {
        // The request uses the current domain, lingua and interface language. A reply is accepted
        // only when its name is non-null and non-empty, so a name of "" leaves the stored user
        // unchanged.
        val d = userApi.getUserSessionData(
            userPreferences.domain,
            userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
            .observeOn(rxSchedulers.network())
            .subscribe({
                if (it?.name?.isEmpty() == false) {
                    it.isLogged = true
                    user = it
                    welcomeRepo.saveUser(it)
                }
            }, {
                Timber.e(it, "Could NOT update user's data.")
            })

        d.disposeBy(compositeDisposable)
    }

    private fun updateSupportContent() {
        // On success the downloaded content is passed to the repository; failures are only logged,
        // so older stored content is not replaced.
        val d = studyApi.getSupportContent()
            .observeOn(rxSchedulers.network())
            .subscribe({
                welcomeRepo.saveSupportContent(it)
            }, {
                Timber.e(it, "Could not download support content")
            })

        d.disposeBy(compositeDisposable)
    }

    private fun updateCertification() {
        val d = studyApi.getCertifications()
            .observeOn(rxSchedulers.network())
            .subscribe({
                welcomeRepo.saveCertification(it)
            }, {
                Timber.e(it, "Could not download certification")
            })

        d.disposeBy(compositeDisposable)
    }

    private fun updateGrammarRules() {
        val d = studyApi.getGrammarRules()
            .observeOn(rxSchedulers.network())
            .subscribe({
                welcomeRepo.saveGrammarRules(it)
            }, {
                Timber.e(it, "Could not download Grammar Rules")
            })

        d.disposeBy(compositeDisposable)
    }

    private fun onDismissDialogEvent() {
        val d = dismissDialogSubject.observeOn(rxSchedulers.androidUI()).subscribe({}, {})

        d.disposeBy(compositeDisposable)
    }


    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable, and removing all
        // callbacks stops a pending delayed menu refresh from reaching the view.
        compositeDisposable.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
