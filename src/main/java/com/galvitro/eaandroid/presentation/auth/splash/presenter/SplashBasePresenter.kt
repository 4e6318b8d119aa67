/*
 * Runs the splash screen from first launch to the next screen. onCreate loads interface strings
 * and the translation language list, then probes the server with an interface-language request. A
 * 503 error shows a maintenance dialog; a success or any other error runs setup, which initialises
 * the score sync objects and checks for a stored user. Without a usable stored hash, the session
 * is fetched while the intro frames play. When the frames are done and isUserDataPending is false,
 * checkStoredCredentials picks the next screen. Password-change and web-login deep links enter
 * through onAppOpenedWithUrlScheme, and every subscription goes into compositeDisposables, which
 * onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.auth.splash.presenter

import android.graphics.drawable.Drawable
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.PasswordModel
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSetupEntity
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PhotoVocabScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.SkillBoosterScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.StarterLabScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.extractApiHash
import com.galvitro.eaandroid.presentation._common.extension.isFlavor
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.md5
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashLinguaView
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Open for flavor subclasses. checkForStoredUserData casts this to SplashJeunEstPresenter or
 * SplashLinguaPhonePresenter for those app types, so for those types the instance must be that
 * subclass.
 */
open class SplashBasePresenter(
    private val view: SplashBaseView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Set true by the stored-user shortcut, by a session reply with a non-empty name, or by an
     * UnknownHostException while the stored user has a non-blank apiHash; checkStoredCredentials
     * reads it.
     */
    var isApiHashValid = false
    /**
     * Set when the session user has no recognised lastSubdomain; in checkStoredCredentials it wins
     * over isApiHashValid.
     */
    private var openLanguageSelectionAutomatically = false
    /**
     * Starts blank; the stored-user shortcut in checkForStoredUserData runs only once this holds a
     * non-blank value.
     */
    var apiHashValue: String = ""
    var user: User? = welcomeDataRepository.getUser()
    var passwordSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Read at construction, with id 0L when no user is stored; authenticateUserFromWeb replaces it
     * with the preferences for id 0L.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user?.id ?: 0L)
    /**
     * Saved by onAppOpenedWithUrlScheme so startChangePasswordProcedure can take the api hash from
     * it later.
     */
    private var changePasswordUrl: String = ""
    /**
     * Volatile because getUserData's callbacks write it while the intro's interval ticks read it.
     */
    @Volatile
    private var isUserDataPending = false

    fun onCreate() {
        Timber.w("APP_VARIANT ${ApplicationInfo.APP_TYPE.type}")
        // Must come before the API calls below, which read the domain from
        // SessionManager.userPreferences.
        SessionManager.userPreferences = userPreferences
        getInterfaceLanguageStrings()
        getTranslationLanguageFromApi()
        testCallToDetermineIfServerIsUp()
    }

    private fun initialSetup() {
        initSyncObject()
        checkForStoredUserData()
    }

    /**
     * Called only from the online branch of the stored-user shortcut.
     */
    private fun getLanguagesForApi() {
        getInterfaceLanguageStrings()
        getLinguaProfileSetup()
        getInterfaceLanguageFromApi()
        getTranslationLanguageFromApi()
    }

    private fun initSyncObject() {
        SkillBoosterScoreSync.initMembersFromAppComponent()
        StarterLabScoreSync.initMembersFromAppComponent()
        PhotoVocabScoreSync.initMembersFromAppComponent()
        UserExerciseDataSync.initMembersFromAppComponent()
    }

    /**
     * Routes to language selection, then career tutorial check when the hash is valid, otherwise
     * to authentication after dropping the stored hash.
     */
    fun checkStoredCredentials() {
        if (openLanguageSelectionAutomatically) {
            view.showMainScreenWithBundle(openLanguageSelectionAutomatically)
        } else {
            if (isApiHashValid) {
                checkForCareerTrackTutorial()
            } else {
                sharedPrefUtil.removeApiHash()
                view.showAuthenticationScreen()
            }
        }
    }

    /**
     * Each call adds another subscriber to passwordSubject; an empty string restarts the activity
     * and any other value is taken as the new password.
     */
    fun onPasswordChangeEvent() {
        passwordSubject.doOnNext {
        }.subscribe {
            if (it == "") {
                view.restartActivity()
            } else {
                startChangePasswordProcedure(it)
            }
        }.disposeBy(compositeDisposables)
    }

    private fun getInterfaceLanguageFromApi() {
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .subscribe({
                welcomeDataRepository.saveInterfaceLanguageList(it)
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    private fun getTranslationLanguageFromApi() {
        languageApi.getTranslationLanguageList(SessionManager.userPreferences.domain)
            .subscribe({
                welcomeDataRepository.saveTranslationLanguageList(it)
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    private fun getLinguaProfileSetup() {
        languageApi.getLinguaProfileSetup()
            .observeOn(rxSchedulers.network())
            .subscribe({
                welcomeDataRepository.saveLinguaProfileSetup(LinguaProfileSetupEntity(0, it))
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Reacts in doOnError, and the empty error consumer in subscribe only absorbs the error. For
     * example, a message containing "503" shows the dialog, while a timeout still runs
     * initialSetup, just like a success.
     */
    private fun testCallToDetermineIfServerIsUp() {
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .doOnError {
                //503 error code
                if (it.localizedMessage.contains("503")) {
                    //show maintenance dialog
                    view.showMaintenanceDialog()
                } else {
                    initialSetup()
                }
            }
            .subscribe({
                initialSetup()
            }, {
            }).disposeBy(compositeDisposables)
    }

    /**
     * A url is passed only by the change-password deep link; the dialog opens after the strings
     * are saved.
     */
    open fun getInterfaceLanguageStrings(url: String? = null) {
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        languageApi.getLanguageTranslationsNoToken()
            .subscribe({
                welcomeDataRepository.saveInterfaceLanguageStrings(it)
                SessionManager.strings = it
                if (url.isNotNull()) {
                    view.showChangePasswordDialog(url!!, passwordSubject)
                    onPasswordChangeEvent()
                }
            }, {
                Timber.w("Error getting interface Strings:${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    /**
     * The hash from the link is stored before the request, and the new password is sent as its md5
     * value; success restarts the activity.
     */
    private fun startChangePasswordProcedure(newPassword: String) {
        val hash = changePasswordUrl.extractApiHash()
        sharedPrefUtil.saveApiHash(hash)
        userApi.changePassword(PasswordModel(newPassword.md5()))
            .subscribe({
                view.restartActivity()
            }, {
                Timber.e(it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Stores the response on OnBoardingActivity and marks the tutorial saved; if it was already
     * displayed, or the call fails, the main screen opens, otherwise the tutorial screen does.
     */
    private fun checkForCareerTrackTutorial() {
        UserExerciseDataSync.getCareerTutorialData({
            OnBoardingActivity.careerTutorialResponse = it
            sharedPrefUtil.saveCareerTutorial()
            if (it.displayed) {
                view.showMainScreen()
            } else {
                view.showCareerTutorialActivity()
            }
        }, { view.showMainScreen() })
    }

    /**
     * The two checks are independent, so a url containing both substrings starts both flows; the
     * loader is shown for any url.
     */
    fun onAppOpenedWithUrlScheme(url: String) {
        view.showLoader()
        if (url.contains(CHANGE_PASSWORD)) {
            changePasswordUrl = url
            getInterfaceLanguageStrings(url)
        }
        if (url.contains(AUTHENTICATE_USER)) {
            authenticateUserFromWeb(url)
        }
    }

    /**
     * Clears the old hash, signs out users and wipes local data before saving the hash from the
     * link, and then fetches the session with default preferences for id 0L.
     */
    fun authenticateUserFromWeb(url: String) {
        sharedPrefUtil.removeApiHash()
        welcomeDataRepository.signOutUsers()
        welcomeDataRepository.clearLocalDataForLoggedUser()
        val hash = url.extractApiHash()
        sharedPrefUtil.saveApiHash(hash)
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(0L)
        getUserDataWithWebLink()
    }

    /**
     * A stored user plus a non-blank apiHashValue skips the intro; offline goes straight to the
     * main screen. Otherwise the session fetch and the intro animation run at the same time.
     */
    fun checkForStoredUserData() {
        welcomeDataRepository.getUser()?.let { welcomeUser ->
            if (apiHashValue.isNotBlank()) {
                if (isFlavor(ApplicationInfo.ApplicationType.QIOZ)) {
                    view.showLoader()
                }
                isApiHashValid = true
                welcomeUser.apiHash = apiHashValue
                welcomeDataRepository.saveUser(welcomeUser)
                if (!Utils.isNetworkConnected(view.context)) {
                    view.showMainScreen()
                } else {
                    checkForCareerTrackTutorial()
                    getLanguagesForApi()
                }
                return
            }
        }
        getUserData()
        // Compares the type strings case-insensitively by uppercasing both sides.
        when (ApplicationInfo.APP_TYPE.type.uppercase()) {
            ApplicationInfo.ApplicationType.JEUNEST.type.uppercase() -> (this as SplashJeunEstPresenter).animateIntro()
            ApplicationInfo.ApplicationType.LINGUAPHONE.type.uppercase() -> (this as SplashLinguaPhonePresenter).animateIntro()
            else -> displayIntro()
        }
    }

    /**
     * Makes two session requests. The first reply's lastSubdomain, kept unchanged if null, and its
     * id update and save the preferences; the second, using the updated lingua, yields the user
     * that is saved before the activity restarts.
     */
    private fun getUserDataWithWebLink() {
        userApi.getUserSessionData(
            userPreferences.domain,
            userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
            .observeOn(rxSchedulers.network())
            .doOnError {
                (it as? UnknownHostException)?.let {
                    if (welcomeDataRepository.getUser()?.apiHash?.isNotBlank() == true) {
                        isApiHashValid = true
                    }
                }
                Timber.e(it)
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                userPreferences.lingua = it.lastSubdomain ?: userPreferences.lingua
                userPreferences.uid = it.id
                welcomeDataRepository.saveUserPreferences(userPreferences)
            }
            .observeOn(rxSchedulers.network())
            .flatMap {
                userApi.getUserSessionData(
                    userPreferences.domain,
                    userPreferences.lingua,
                    userPreferences.interfaceLanguage
                )
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                welcomeDataRepository.saveUser(it)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.restartActivity()
            }, {
                Timber.e(it.cause)
            }).disposeBy(compositeDisposables)
    }

    /**
     * isUserDataPending is set before the request and cleared in both callbacks, so displayIntro
     * stops waiting either way.
     */
    private fun getUserData(urlErrorNumber: String? = null) {
        isUserDataPending = true
        userApi.getUserSessionData(
            userPreferences.domain, userPreferences.lingua, userPreferences.interfaceLanguage
        )
            .observeOn(rxSchedulers.network())
            .doOnError {
                (it as? UnknownHostException)?.let {
                    if (welcomeDataRepository.getUser()?.apiHash?.isNotBlank() == true) {
                        isApiHashValid = true
                    }
                }
                Timber.e(it)
            }
            .subscribe({ user ->
                if (user?.name?.isNotEmpty() == true) {
                    user.isLogged = true
                    welcomeDataRepository.saveUser(user)
                    UserExerciseDataSync.syncDataInBackground(userPreferences)
                    Timber.i("API_HASH Valid!")
                    isApiHashValid = true
                    if (!user.lastSubdomain.isNullOrBlank() && Constants.learningLanguagesAbbreviate.contains(
                            user.lastSubdomain!!
                        )
                    ) {
                        Timber.w("Last subdomain: ${user.lastSubdomain}")
                        view.showMainScreen()
                    } else {
                        openLanguageSelectionAutomatically = true
                        if (isFlavor(ApplicationInfo.ApplicationType.LINGUA)) {
                            (view as SplashLinguaView).openSelectLinguaScreen()
                        }
                    }
                } else {
                    Timber.e("API_HASH invalid!")
                }
                urlErrorNumber?.let {
                    Timber.w("User changed password")
                    view.restartActivity()
                }
                isUserDataPending = false
            }, {
                isUserDataPending = false
                Timber.e(it.cause)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Shows one asset frame per 40 ms tick, so 50 files take about two seconds. Later ticks wait
     * for isUserDataPending to become false, then route and clear all disposables, which also
     * stops this interval.
     */
    fun displayIntro() {
        var counter = 0
        val files = FileUtil.getFiles(view.context, ASSETS_INTRO_DIRECTORY)

        Observable.interval(40, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (counter < files.size) {
                    // use closes the asset stream after decoding; a null drawable is skipped, but
                    // counter still advances.
                    view.context.assets.open("$ASSETS_INTRO_DIRECTORY/${files[counter]}").use {
                        Drawable.createFromStream(it, null)
                    }?.let { level ->
                        view.setLogoImage(level)
                    }
                    counter++
                } else if (!isUserDataPending) {
                    checkStoredCredentials()
                    onDestroy()
                }
            }.disposeBy(compositeDisposables)
    }


    fun onDestroy() {
        // clear disposes everything, including requests still in flight, but keeps the container
        // usable for new subscriptions.
        compositeDisposables.clear()
    }

    companion object {
        const val AUTHENTICATE_USER = "authenticate_user"
        const val CHANGE_PASSWORD = "changepassword"
        /**
         * Picked once, when the companion object is initialised, by whether the flavor is QIOZ.
         */
        val ASSETS_INTRO_DIRECTORY =
            if (isFlavor(ApplicationInfo.ApplicationType.QIOZ)) "LogoAnimationImages" else "LinguaAnimationImages"
    }
}
