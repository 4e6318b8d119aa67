/*
 * Drives a screen that hosts the registration or login web page in a WebView and turns what that
 * page does into a local session. onCreate subscribes to three PublishSubjects and to the back
 * button: the api hash from the page, location fixes and permission-dialog choices. All of these
 * subscriptions are collected in compositeDisposables, which onDestroy clears. After each page
 * load the WebViewClient reads the api_hash cookie. A hash pushed through apiSubject triggers a
 * session-data request that either reveals the page or saves the user and preferences and
 * navigates onward. userPreferences is one mutable object shared and saved by nearly every
 * callback, so later writes replace earlier ones.
 */
package com.galvitro.eaandroid.presentation.auth.register

import android.Manifest
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.Subdomain
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.welcomeResponse.saveImagesForFirstLoad
import com.galvitro.eaandroid.data.database.entities.SupportContent
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.invalidSubdomain
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.extensions.defaultInitIfNull
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isFlavor
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo.ApplicationType.LINGUA
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo.ApplicationType.QIOZ
import com.galvitro.eaandroid.presentation.auth.register.location.LocationProvider
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * isRegister selects the flow. The registration flow must first build the page URL from a
 * location; the other flow loads webViewLink directly.
 */
class RegisterPresenter(
    private val view: RegisterView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val userApi: UserApi,
    private val studyApi: StudyApi,
    private val languageApi: LanguageApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
    private val webViewLink: String,
    private val isRegister: Boolean
) {
    /**
     * Stays null until getSupportContent succeeds. While it is null, openLinks returns false, so
     * support links fall through to normal loading.
     */
    private var supportLinks: SupportContent? = null
    val user: User? = welcomeDataRepository.getUser()
    /**
     * Loaded synchronously when the presenter is built. The same instance is then mutated and
     * saved by the callbacks below, so it acts as the shared session state.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(0L)
    /**
     * extractLanguageFromUrl matches URL path segments against these abbreviations. When this list
     * is null or empty, every URL yields "en-EA".
     */
    val interfaceLanguageAbbreviationList: List<String>? =
        welcomeDataRepository.getInterfaceLanguages()?.map { it.abbreviation }

    /**
     * Holds the hash from the api_hash cookie or from apiSubject, whichever arrived last. It is
     * copied onto each User before that user is saved.
     */
    private var apiHashValue: String = ""

    /**
     * Assigned only in the location-provider branch of initLocation. Because of that, onDestroy
     * checks isInitialized before stopping updates.
     */
    private lateinit var locationProvider: LocationProvider

    /**
     * Both clients are built once at construction and handed to every initSiteWrapper call, so
     * each page load shares the same routing logic.
     */
    private val myWebView = getCustomWebClient()
    private val myWebChromeClient = getCustomChromeClient()
    /**
     * A PublishSubject delivers only items emitted after subscription. This is why onCreate
     * subscribes to each subject before anything can emit into it.
     */
    private val apiSubject = PublishSubject.create<String>()
    private val locationSubject = PublishSubject.create<Location>()
    private val permissionSubject = PublishSubject.create<Int>()
    /**
     * view.context must be a FragmentActivity, or the cast throws during construction.
     */
    private var rxPermissions = RxPermissions(view.context as FragmentActivity)

    /**
     * The order matters. onLocationReceived subscribes before initRegisterValues starts location
     * updates, and apiSubject is published on RegisterView before onApiHashReceived subscribes to
     * it.
     */
    fun onCreate() {
        timber.log.Timber.w("Register onCreate")
        correctInterfaceLanguage()
        // Publishing the subject on RegisterView lets hashes emitted there reach
        // onApiHashReceived. Anything sent before that subscription, two lines later, is dropped.
        RegisterView.apiSubject = apiSubject
        // Passing true loads the default preferences and the last used language before the first
        // request. If the session already belongs to a named user, the flow continues without
        // showing the page.
        getUserData(true)
        onApiHashReceived()
        onLocationReceived()
        getSupportContent()
        getInterfaceLanguageStrings()
        onBackClicked()
        initRegisterValues()
        onPermissionCheck()
    }

    fun onBackPressed() {
        view.goBack()
    }

    private fun initRegisterValues() {
        if (isRegister) {
            initLocation()
        } else {
            view.initSiteWrapper(webViewLink, myWebView, myWebChromeClient)
        }
    }

    /**
     * The WebView stays hidden until a URL that carries a location has been built. It is shown
     * again by initSiteWrapper or by getUserData.
     */
    private fun initLocation() {
        view.hideWebView()
        // High accuracy, or the LINGUA flavor, waits for a real fix through locationSubject.
        // Otherwise the companion constants are used immediately, so the page always receives lat,
        // long and accuracy.
        if (Utils.isLocationHighAccuracy(view.context) || isFlavor(LINGUA)) {
            locationProvider = LocationProvider().also {
                it.initLocation(view.context, locationSubject)
                it.getLocationUpdates()
                it.startLocationUpdates()
            }
        } else {
            // Fallback location used when no high-accuracy location is available
            val hardcodedLocation = Location("")
            with(hardcodedLocation) {
                // The constants are strings and are converted here. For example, "10" becomes an
                // accuracy of 10.0f.
                latitude = HARDCODED_LATITUDE.toDouble()
                longitude = HARDCODED_LONGITUDE.toDouble()
                accuracy = HARDCODED_ACCURACY.toFloat()
            }
            view.initSiteWrapper(createURLForRegistrationWithLocation(hardcodedLocation), myWebView, myWebChromeClient)
        }
    }

    private fun onLocationReceived() {
        // locationSubject is handed only to the LocationProvider, so locationProvider is
        // initialized whenever this callback runs. Updates are stopped once a fix has built the
        // page URL.
        val disposable = locationSubject.subscribe(
            { location: Location ->
                view.initSiteWrapper(createURLForRegistrationWithLocation(location), myWebView, myWebChromeClient)
                locationProvider.stopLocationUpdates()
            },
            { timber.log.Timber.e(it) }
        )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Has two callers: onCreate with true, and the api-hash path with the default false. A user
     * with an empty name means nobody is signed in, so the page is shown. Otherwise the hash is
     * attached, the preferences are published to SessionManager, and routing and the
     * interface-language fetch both start.
     */
    private fun getUserData(noTranslationDefined: Boolean = false) {
        setDefaultInterfaceLanguage(noTranslationDefined)
        val disposable =
            userApi.getUserSessionData(userPreferences.domain, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                    { user ->
                        if (!user.lastSubdomain.isNullOrEmpty()) {
                            // An empty or null lastSubdomain leaves SessionManager.currentLingua
                            // unchanged.
                            SessionManager.currentLingua = user.lastSubdomain.orEmpty()
                        }

                        if (user.name.isNullOrEmpty()) {
                            view.showWebView()
                        } else {
                            user.apiHash = apiHashValue
                            // Must be set before getInterfaceLanguageFromApi, which reads the
                            // domain from SessionManager.userPreferences.
                            SessionManager.userPreferences = userPreferences
                            checkUserDetailsFirstAuthentication(user)
                            getInterfaceLanguageFromApi(user)
                        }
                    },
                    { timber.log.Timber.e(it, "Failed to get user details.") }
                )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * The last used language is read as a pair: index 0 is the code and index 1 is the native
     * name. extractLanguage saves the name as "". That blank name later makes
     * setUserInterfaceLanguage look the name up again from the fetched list.
     */
    private fun setDefaultInterfaceLanguage(noTranslationDefined: Boolean) {
        if (noTranslationDefined) {
            userPreferences.defaultInitIfNull(welcomeDataRepository)
            sharedPrefUtil.getLastUsedLanguage()?.let {
                userPreferences.interfaceLanguage = it[0]
                userPreferences.interfaceLanguageNativeName = it[1]
            }
            // Runs again because the last used language may reintroduce the value that
            // correctInterfaceLanguage replaces.
            correctInterfaceLanguage()
        }
    }

    /**
     * A last subdomain that is present and not flagged by invalidSubdomain wins. Otherwise the
     * user's lingua profiles decide.
     */
    private fun checkUserDetailsFirstAuthentication(user: User) {
        if (user.lastSubdomain != null && !user.invalidSubdomain()) {
            if (user.lastSubdomain != null && !user.invalidSubdomain()) {
                setupUserPreferencesWithUserDataAndLastSubdomain(user)
            }
        } else {
            checkUserLinguaProfile(user)
        }
    }

    private fun getInterfaceLanguageStrings() {
        // The languages are normalised before the translations request so that stored preferences
        // are consistent when the strings are saved.
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        val disposable = languageApi.getLanguageTranslations()
            .subscribe(
                { interfaceTranslations ->
                    welcomeDataRepository.saveInterfaceLanguageStrings(interfaceTranslations)
                },
                { timber.log.Timber.e(it) }
            )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Both substrings may appear anywhere in the URL. For example,
     * ".../lingua-registration-step/3?type=lsf" matches.
     */
    private fun isLastStepRegistrationLSF(url: String) = url.contains("lingua-registration-step/3") && url.contains("lsf")

    private fun getCustomWebClient(): WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            timber.log.Timber.i("url ----> $url")

            // For QIOZ only: a register link on the login page first runs the location permission
            // checks, and a login link during registration reopens the login screen. Returning
            // false lets the WebView load the URL itself.
            if (ApplicationInfo.isQioz(this@RegisterPresenter.view.context) && url.contains("register") && !isRegister) {
                extractLanguage(url)
                checkPermissionForRegistration()
                return false
            } else if (ApplicationInfo.isQioz(this@RegisterPresenter.view.context) && url.contains("login") && isRegister) {
                extractLanguage(url)
                this@RegisterPresenter.view.closeAndOpenLogin()
                return false
            }

            // The last LSF step is handled before the close check and before language extraction.
            if (isLastStepRegistrationLSF(url)) {
                view.loadUrl(url)
                return false
            }

            // The activity is closed, but execution continues, so the URL is still routed below.
            if (url.contains("action=close") && !isFlavor(QIOZ)) {
                this@RegisterPresenter.view.closeActivity()
            }

            // Every remaining URL updates the interface language, and with it the support content.
            extractLanguage(url)

            // Either way the method returns true. Support pages open natively; any other URL is
            // loaded explicitly with an empty header map.
            return with(openLinks(url)) {
                if (this@with) {
                    true
                } else {
                    view.loadUrl(url, HashMap())
                    true
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // For QIOZ, the toolbar is handled in onPageCommitVisible instead.
            if (!isFlavor(QIOZ)) {
                if (url == null || url.contains("text/html") || url.contains("legifrance")) {
                    this@RegisterPresenter.view.showToolbar()
                } else {
                    this@RegisterPresenter.view.hideToolbar()
                }
            }
            timber.log.Timber.i("COOKIES:  ${CookieManager.getInstance().getCookie(url)}")
            // Each finished page refreshes apiHashValue from that URL's api_hash cookie.
            getCookieValue(url!!, "api_hash")

            // Passes the page HTML to the JavaScript interface registered as HTMLOUT
            view!!.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            timber.log.Timber.e("WebView Error: $description")
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Content pages show the toolbar. Other pages hide it 2000 ms later on the main
            // looper, so it stays visible briefly after a page becomes visible.
            if (isFlavor(QIOZ)) {
                if (url == null || url.contains("text/html") || url.contains("legifrance")) {
                    this@RegisterPresenter.view.showToolbar()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({ this@RegisterPresenter.view.hideToolbar() }, 2000)
                }
            }
        }
    }

    private fun getCustomChromeClient(): WebChromeClient = object : WebChromeClient() {
        // On the final LSF step the lingua is fixed to "lsf" and the interface to "fr". These are
        // written to SessionManager, the repository and shared prefs, and the method returns true
        // to mark the dialog as handled. Any other page shows the redirect loader, confirms, and
        // defers to the default handling.
        override fun onJsBeforeUnload(
            webView: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            timber.log.Timber.w("ChromeClient -> $url")
            if (isLastStepRegistrationLSF(url!!)) {
                SessionManager.currentLingua = "lsf"
                userPreferences.interfaceLanguage = "fr"
                SessionManager.userPreferences = userPreferences
                welcomeDataRepository.saveUserPreferences(userPreferences)
                sharedPrefUtil.saveLastUsedLanguage("fr", "")
                result!!.confirm()
                return true
            } else {
                view.showRedirectLoading()
                result!!.confirm()
                return super.onJsBeforeUnload(webView, url, message, result)
            }
        }
    }

    /**
     * Used when the user has zero or several lingua profiles. The main screen then opens language
     * selection so the user can pick one.
     */
    private fun finalizeLoginProcess(user: User) {
        user.isLogged = true
        user.apiHash = apiHashValue
        welcomeDataRepository.saveUser(user)
        view.goToMainScreen(openLanguageSelectionAutomatially = true)
    }

    private fun checkUserLinguaProfile(user: User) {
        // Exactly one profile selects that lingua automatically; for example, a single profile's
        // abbreviation becomes userPreferences.lingua.
        if (user.linguasProfile.size == 1) {
            setupUserPreferencesWithUserDataAndLinguaProfile(user)
        } else {
            finalizeLoginProcess(user)
        }
    }

    private fun saveUserSubdomain(value: String) {
        // Fire-and-forget: the success callback only logs the current lingua.
        val disposable = studyApi.saveSubdomain(Subdomain(value))
            .observeOn(rxSchedulers.network())
            .subscribe {
                timber.log.Timber.w("User subdomain checkpoint -> ${userPreferences.lingua}")
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun correctInterfaceLanguage() {
        if (userPreferences.interfaceLanguage == "ko") {
            userPreferences.interfaceLanguage = "sk"
        }
    }

    /**
     * Runs after userPreferences.lingua has been set. It requests session data for that lingua,
     * saves the user as logged in and saves the preferences. It then routes: registration goes to
     * onboarding, login goes to the career-tutorial check.
     */
    private fun getUserDataForCorrectLingua() {
        val disposable =
            userApi.getUserSessionData(userPreferences.domain, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                    { user ->
                        if (!user.lastSubdomain.isNullOrEmpty()) {
                            SessionManager.currentLingua = user.lastSubdomain.orEmpty()
                        }
                        user.isLogged = true
                        user.apiHash = apiHashValue
                        welcomeDataRepository.saveUser(user)

                        if (isFlavor(QIOZ)) {
                            // Only QIOZ takes the uid from this response. Other flavors keep the
                            // uid that the caller set.
                            userPreferences.uid = user.id
                        }

                        welcomeDataRepository.saveUserPreferences(userPreferences)

                        if (isRegister) {
                            view.goToOnBoardingScreen()
                        } else {
                            checkForCareerTrackTutorial()
                        }

                    },
                    { timber.log.Timber.e(it) }
                )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * The tutorial response is stored on OnBoardingActivity. If it was already displayed, the main
     * screen opens, after LINGUA starts saving welcome images. If not, the tutorial screen opens.
     * A failed request also falls back to the main screen.
     */
    private fun checkForCareerTrackTutorial() {
        UserExerciseDataSync.getCareerTutorialData({ careerTutoriaResponse ->
            OnBoardingActivity.careerTutorialResponse = careerTutoriaResponse
            sharedPrefUtil.saveCareerTutorial()
            if (careerTutoriaResponse.displayed) {
                if (isFlavor(LINGUA)) {
                    WelcomeBackgroundCalls.getAllWelcomeDataForResponse { welcomeResponse ->
                        welcomeResponse.saveImagesForFirstLoad(view.context)
                    }
                }
                view.goToMainScreen()
            } else {
                view.showCareerTutorialActivity()
            }
        }) { view.goToMainScreen() }
    }

    /**
     * Both setup paths set uid and lingua, save them, start a background sync, and then re-fetch
     * session data and translations for the new lingua.
     */
    private fun setupUserPreferencesWithUserDataAndLastSubdomain(user: User) {
        userPreferences.uid = user.id
        userPreferences.lingua = user.lastSubdomain!!
        welcomeDataRepository.saveUserPreferences(userPreferences)
        UserExerciseDataSync.syncDataInBackground(userPreferences)
        getUserDataForCorrectLingua()
        getInterfaceLanguageStrings()
    }

    private fun setupUserPreferencesWithUserDataAndLinguaProfile(user: User) {
        userPreferences.uid = user.id
        userPreferences.lingua = user.linguasProfile[0].abbreviation
        welcomeDataRepository.saveUserPreferences(userPreferences)
        UserExerciseDataSync.syncDataInBackground(userPreferences)
        // Only non-QIOZ flavors also save the chosen profile as the subdomain on the server.
        if (!isFlavor(QIOZ)) {
            saveUserSubdomain(user.linguasProfile[0].abbreviation)
        }
        getUserDataForCorrectLingua()
        getInterfaceLanguageStrings()
    }

    /**
     * The language is saved to the repository and to shared prefs, with an empty native name.
     * getSupportContent writes it into the preferences again after its request succeeds.
     */
    fun extractLanguage(url: String) {
        extractLanguageFromUrl(url).also {
            userPreferences.interfaceLanguage = it
            welcomeDataRepository.saveUserPreferences(userPreferences)
            sharedPrefUtil.saveLastUsedLanguage(it, "")
            getSupportContent(it)
        }
    }

    /**
     * Example: "a=1; api_hash=XYZ" splits into "a=1" and " api_hash=XYZ". The second entry
     * contains the name, and splitting it on "=" gives "XYZ". A later match overrides an earlier
     * one, and with no match apiHashValue keeps its previous value. Whatever cookieName is passed,
     * a match is stored in apiHashValue.
     */
    fun getCookieValue(siteName: String, cookieName: String) {
        val cookies = CookieManager.getInstance().getCookie(siteName)
        if (cookies != null) {
            val cookieList: Array<String> = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (cookie in cookieList) {
                if (cookie.contains(cookieName)) {
                    val nameAndValue: Array<String> = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (nameAndValue.size > 1) {
                        apiHashValue = nameAndValue[1]
                    }
                }
            }
        }
    }

    private fun createURLWithHardcodedLocation(): String {
        return "$webViewLink&lat=$HARDCODED_LATITUDE&long=$HARDCODED_LONGITUDE&accuracy=$HARDCODED_ACCURACY"
    }

    /**
     * The parameters are appended with "&", so webViewLink must already contain a query string.
     * Example: a fix at 1.5, 2.5 with accuracy 3.0 appends "&lat=1.5&long=2.5&accuracy=3.0".
     */
    private fun createURLForRegistrationWithLocation(location: Location): String {
        return "$webViewLink&lat=${location.latitude}&long=${location.longitude}&accuracy=${location.accuracy}"
    }

    /**
     * The WebView is hidden on the UI thread. The hash is then stored on the network scheduler
     * before getUserData runs, with defaults not reloaded. getUserData returns its result to the
     * UI thread itself.
     */
    private fun onApiHashReceived() {
        val disposable = apiSubject
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.hideWebView() }
            .observeOn(rxSchedulers.network())
            .doOnNext { hash -> apiHashValue = hash }
            .doOnNext { sharedPrefUtil.saveApiHash(apiHashValue) }
            .subscribe(
                { getUserData() },
                { timber.log.Timber.e(it) }
            )

        disposable.disposeBy(compositeDisposables)
    }

    /**
     * The fetched list is saved before the subscriber runs. The subscriber then fills any missing
     * language fields, sets uid and saves the preferences.
     */
    private fun getInterfaceLanguageFromApi(user: User) {
        val disposable = languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .doOnNext { interfaceLanguageList ->
                welcomeDataRepository.saveInterfaceLanguageList(interfaceLanguageList)
            }
            .subscribe(
                { interfaceLanguageList ->
                    setUserInterfaceLanguage(interfaceLanguageList)
                    userPreferences.uid = user.id
                    welcomeDataRepository.saveUserPreferences(userPreferences)
                },
                { timber.log.Timber.e(it) }
            )

        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Runs only when the code or the native name is blank. A stored code takes precedence over the
     * device language. For example, a stored code "fr" with a blank name takes the name from the
     * "fr" entry. first requires a matching entry.
     */
    private fun setUserInterfaceLanguage(interfaceLanguageList: List<InterfaceLanguage>) {
        if (userPreferences.interfaceLanguage.isBlank() || userPreferences.interfaceLanguageNativeName.isBlank()) {
            var deviceLanguage = Utils.getDeviceLanguage()
            if (userPreferences.interfaceLanguage.isNotBlank()) {
                deviceLanguage = userPreferences.interfaceLanguage
            }
            val interfaceLanguage = interfaceLanguageList.first { it.abbreviation == deviceLanguage }
            userPreferences.interfaceLanguage = interfaceLanguage.abbreviation
            userPreferences.interfaceLanguageNativeName = interfaceLanguage.nativeName
        }
    }

    private fun getSupportContent(interfaceLanguage: String = "") {
        val disposable = studyApi.getSupportContent()
            .observeOn(rxSchedulers.network())
            .subscribe(
                {
                    supportLinks = it
                    welcomeDataRepository.saveSupportContent(it)
                    // On success a language passed in is written into the preferences, replacing
                    // whatever extractLanguage set in the meantime. The call from onCreate passes
                    // the empty default, which leaves them as they are.
                    if (interfaceLanguage.isNotEmpty()) {
                        userPreferences.interfaceLanguage = interfaceLanguage
                        welcomeDataRepository.saveUserPreferences(userPreferences)
                    }
                },
                { timber.log.Timber.e(it, "Failed to get support content") }
            )
        disposable.disposeBy(compositeDisposables)
    }

    private fun extractLanguageFromUrl(url: String): String {
        // Example: with abbreviations ["en", "fr"], a URL ending in "/fr/register" yields "fr".
        // The first matching path segment wins.
        val defaultLang = "en-EA"
        val supportedLanguages = interfaceLanguageAbbreviationList
        if (supportedLanguages.isNullOrEmpty()) return defaultLang

        val segments = url.split("/")
        if (segments.isEmpty()) return defaultLang

        return segments.firstOrNull(supportedLanguages::contains) ?: defaultLang
    }

    /**
     * Takes the text after the last "?page=". Without that marker the whole URL is compared and
     * matches no key. age_of_15 opens without a title and with the flag set to true, while the
     * other pages pass their titles and false.
     */
    fun openLinks(url: String): Boolean {
        val link = url.substringAfterLast("?page=")
        supportLinks?.let { support ->
            when (link) {
                "age_of_15" -> {
                    view.openWebviewWithHtml(support.ageOf15, "", true)
                    return true
                }
                "personal_data" -> {
                    view.openWebviewWithHtml(support.personalData.body, support.personalData.title, false)
                    return true
                }
                "terms_conditions" -> {
                    view.openWebviewWithHtml(support.termsConditions.body, support.termsConditions.title, false)
                    return true
                }
                "legal_notices" -> {
                    view.openWebviewWithHtml(support.legalNotices.body, support.legalNotices.title, false)
                    return true
                }
                else -> {}
            }
        }

        return false
    }

    private fun onBackClicked() {
        // Taps within BUTTON_DELAY_DURATION seconds of the previous accepted tap are ignored.
        val disposable = view
            .actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.goBack() }

        disposable.disposeBy(compositeDisposables)
    }

    fun checkPermissionForRegistration() {
        val disposable = Observable.just("").throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    // Missing permission opens dialog type 1 and disabled location opens dialog
                    // type 2. The dialog sends the type back through permissionSubject to
                    // executePermissions. When both checks pass, the register screen opens.
                    when {
                        !Utils.hasLocationPermission(view.context) ->
                            view.openLocationDialog(permissionSubject, 1)
                        !Utils.isLocationEnabled(
                            view.context
                        ) -> view.openLocationDialog(permissionSubject, 2)
                        else -> view.closeAndOpenRegister()
                    }
                },
                {
                    timber.log.Timber.w("Error Check Permissions for registration")
                    it.printStackTrace()
                }
            )

        disposable.disposeBy(compositeDisposables)
    }

    private fun onPermissionCheck() {
        val disposable = permissionSubject
            .subscribe {
                executePermissions(it)
            }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Type 1 requests fine location; type 2 opens the location settings. Any other value does
     * nothing.
     */
    private fun executePermissions(it: Int) {
        if (it == 1) checkLocationPermission(rxPermissions)
        if (it == 2) view.openLocationSettings()
    }

    private fun checkLocationPermission(rxPermissions: RxPermissions) {
        val disposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { granted ->
                    if (granted!!) {
                        if (!Utils.isLocationEnabled(view.context)) {
                            view.openLocationSettings()
                        } else {
                            view.closeAndOpenRegister()
                        }
                    }
                },
                {
                    timber.log.Timber.w("Error Check Permissions")
                    it.printStackTrace()
                }
            )

        disposable.disposeBy(compositeDisposables)
    }


    fun onDestroy() {
        // Location updates are stopped only if the provider was created. clear disposes every
        // subscription made by this presenter.
        if (::locationProvider.isInitialized) {
            locationProvider.stopLocationUpdates()
        }
        compositeDisposables.clear()
    }

    companion object {
        /**
         * Kept as strings so they can be interpolated into URLs and converted for the fallback
         * Location.
         */
        const val HARDCODED_LATITUDE = "48.857807"
        const val HARDCODED_LONGITUDE = "2.295143"
        const val HARDCODED_ACCURACY = "10"
    }
}
