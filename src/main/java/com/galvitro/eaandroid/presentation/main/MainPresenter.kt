/*
 * Runs the main screen of the app. The view's option buttons, the shared RxBus events and the sort
 * and category subjects are wired here to handlers that open catalogs, dialogs and bottom-menu
 * tabs. Network fetches (challenges, support content, certifications, grammar rules, video
 * boosters, missions) are started here and their results are saved through the repositories.
 * onCreate sets up these streams once, while onResume refreshes the role-dependent bottom menu,
 * the speech files, the rating dialog and the interface strings. The inherited user and
 * userPreferences fields are read and reassigned by many steps. Most subscriptions go into
 * compositeDisposables, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.api.request.teaching.mission.MarkReassignedAsRead
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.data.speechRecognition.OfflineSpeechManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.BestOf
import com.galvitro.eaandroid.domain.models.busEvents.BestOfCarouselEvent
import com.galvitro.eaandroid.domain.models.busEvents.DisableAssessmentTestPopupEvent
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.models.busEvents.UpdateBestOfCatalogs
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.CatalogChecks
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation._common.extension.setUserRole
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import com.galvitro.eaandroid.presentation.main.mainUtils.BottomMenuHelper
import com.galvitro.eaandroid.presentation.main.mainUtils.DisplayType
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState
import com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity.SuggestedPresenter
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Most collaborators are handed on to BasePresenter. When openLanguageSelectionAutomatially is
 * true, onCreate opens the languages screen, except for the sign lingua.
 */
class MainPresenter(
    private val view: MainView,
    private val userApi: UserApi,
    private val studyApi: StudyApi,
    private val languageApi: LanguageApi,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val sharedPrefUtil: SharedPrefUtil,
    private val challengeRepository: ChallengeRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val rxBus: RxBus,
    private val schoolApi: SchoolApi,
    private val openLanguageSelectionAutomatially: Boolean,
    private val studentMissionRepo: StudentMissionRepository,
    private val missionRepo: MissionRepository,
    private val exerciseDownloadHandler: ExerciseDownloadHandler
) : BasePresenter(
    view,
    welcomeDataRepository,
    compositeDisposables,
    userApi,
    languageApi,
    rxBus
) {
    /**
     * Controls the bottom menu's tabs, texts and display type. It is set up in init, so it is
     * ready before onCreate or onResume ask it to select a tab or change the display type.
     */
    private var bottomMenuHelper = BottomMenuHelper()

    /**
     * Runs at construction, before any lifecycle call. init(view) is called before
     * initClickListeners, so the helper holds the view when the listeners are set up.
     */
    init {
        initBottomMenuHelper()
    }

    private fun initBottomMenuHelper() {
        bottomMenuHelper.init(view)
        bottomMenuHelper.initClickListeners()
    }

    /**
     * The base setup runs first. initSessionManager dereferences user with !!, so user must
     * already be set when onCreate starts. Several of the later steps reload userPreferences from
     * the repository before they use it. This means the preferences each request uses are the
     * stored ones at that moment.
     */
    override fun onCreate() {
        super.onCreate()
        super.onViewCreated()
        checkForCareerTrackTutorial()
        initSessionManager()
        translateInterface()
        setDbListenerToInterfaceStrings()
        UserExerciseDataSync.initMembersFromAppComponent()
        addConnectionMonitor()
        onOptionsSelected()
        onCenterVideoBoostersSelected()
        onCenterSkillBoostersSelected()
        onCenterPhotoVocabsSelected()
        onCenterStarterLabsSelected()
        onCenterFavoritesSelected()
        onCareerTrackSelected()
        onCenterHanziSelected()
        onCenterPinyinSelected()
        setAssessmentTestString()
        getChallengeSet()
        handleMainActivityEvents()
        onOpenBestOfCategoryAction()
        getOfflineVideoCatalogs()
        getInterfaceLanguageStrings()
        onSortClickEvent()
        getSupportContent()
        getCertifications()
        getGrammarRules()
        checkUserPreferences()
        // The language screen opens on its own only when the constructor flag asks for it and the
        // current lingua is not the sign lingua.
        if (openLanguageSelectionAutomatially && !SessionManager.isLinguaSigns()) view.showLanguagesActivity()
        // Only teacher and premium-teacher roles fetch the reassigned-student list.
        if(isUserTeacher()) showReassignedStudentWarning()
        // Waits 200 ms on the main looper before the intro animation starts, so the first frames
        // are not set before the screen has been laid out.
        Handler(Looper.getMainLooper()).postDelayed({
            displayCircleMenuIntro()
        }, 200)
        showTestOnboardView()
    }

    /**
     * Fetches the students reassigned to this teacher and switches to the UI thread. When the list
     * has entries, the view shows a warning whose callback marks those teachers as read. An empty
     * response does nothing, and the subscribe call has no error callback.
     */
    private fun showReassignedStudentWarning() {
        schoolApi.getTeacherReassignedStudents()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { response ->
                if (response.isNotEmpty()) {
                    // Replaces the stored list with the teacher uids from this response, so
                    // marking as read covers only the latest warning's teachers.
                    newReassignedStudentTeachers = response.map { it.teacher.uid }.toMutableList()
                    view.showReassignedStudentWarning(response, { markReassignedWarningAsRead() })
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * Sends one edit request per stored teacher uid. For example, two teachers in the list give
     * two MarkReassignedAsRead calls. Each result is only logged, and the list is left as it is
     * after sending.
     */
    fun markReassignedWarningAsRead() {
        newReassignedStudentTeachers.forEach { teacherUid ->
            schoolApi.editTeacherReassignedStudents(MarkReassignedAsRead(teacherUid))
                .observeOn(rxSchedulers.background())
                .subscribe(
                    { response ->
                        Timber.i(response.message)
                    },
                    { error ->
                        Timber.e(error)
                    }
                ).disposeBy(compositeDisposables)
        }
    }

    /**
     * Filled by showReassignedStudentWarning and read by markReassignedWarningAsRead. It starts
     * empty, so marking before any warning sends nothing.
     */
    private var newReassignedStudentTeachers: MutableList<String> = mutableListOf()

    /**
     * True for either teacher role; students and other roles get false.
     */
    private fun isUserTeacher(): Boolean {
        return isSelectedRole(UserRoles.TEACHER, SessionManager.userMainRole)
                || isSelectedRole(UserRoles.PREMIUM_TEACHER, SessionManager.userMainRole)
    }

    /**
     * Called on every return to the screen. The order keeps the one-shot session flags consistent,
     * and the bottom menu is rebuilt from the stored user each time.
     */
    fun onResume() {
        // The test result is fetched only when a test was both started and finished. Both flags
        // are reset right after, so the same result is never fetched twice.
        if (SessionManager.isUserTakingATest && SessionManager.isTestFinished) {
            getUserDataAfterTest()
        }
        SessionManager.isUserTakingATest = false
        SessionManager.isTestFinished = false
        checkToShowRatingDialog()
        // Offline speech files are not downloaded for the sign and Alsatian linguas.
        if (!SessionManager.isLinguaSigns() && !SessionManager.isLinguaAlsacien()) downloadFile()
        // lastLinguaSelected starts as an empty string, so the first resume refetches the
        // interface strings unless currentLingua is also empty. Later resumes refetch only after
        // the lingua changes.
        if (lastLinguaSelected != SessionManager.currentLingua) {
            lastLinguaSelected = SessionManager.currentLingua
            getInterfaceLanguageStrings()
        }
        setBottomMenuResourcesByUserType()
        checkForLSFLanguageSet()
    }

    /**
     * For the sign lingua, sets both interface and translation language to "fr" and saves them. It
     * then refetches the interface strings. When the interface language is already "fr", nothing
     * is saved or fetched.
     */
    fun checkForLSFLanguageSet() {
        if (!SessionManager.isLinguaSigns()) return
        if (userPreferences.interfaceLanguage != "fr") {
            userPreferences.interfaceLanguage = "fr"
            userPreferences.translationLanguage = "fr"
            welcomeDataRepository.saveUserPreferences(userPreferences)
            getInterfaceLanguageStrings()
        }
    }

    /**
     * Shows the rating dialog at most once per raised showRateDialog flag, because the flag is
     * cleared before the timestamp is checked. LINGUA builds never show it.
     */
    private fun checkToShowRatingDialog() {
        if (ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA) return
        if (!SessionManager.showRateDialog) return
        SessionManager.showRateDialog = false
        val timestamp = sharedPrefUtil.getAppRatingTimestamp()
        // The stored timestamp picks the case: -1 never shows the dialog, 0 shows it at once, and
        // any other value shows it only once Utils reports the restriction as expired.
        if (timestamp == -1L) {
            //do not show rating again
        } else if (timestamp == 0L) {
            view.showRateApplicationDialog(sharedPrefUtil)
        } else {
            if (Utils.checkIfRestrictionExpired(timestamp!!)) {
                view.showRateApplicationDialog(sharedPrefUtil)
            }
        }
    }

    /**
     * Reloads the user from the repository and recomputes the main role. Teachers get the teacher
     * panel and students the student panel, and every other role gets the challenges display type.
     */
    private fun setBottomMenuResourcesByUserType() {
        user = welcomeDataRepository.getUser()
        SessionManager.userMainRole = user!!.roles.setUserRole()
        view.checkOptionsAccess(user!!)
        if (isSelectedRole(UserRoles.TEACHER, SessionManager.userMainRole) ||
            isSelectedRole(
                UserRoles.PREMIUM_TEACHER,
                SessionManager.userMainRole
            )
        ) {
            bottomMenuHelper.decideDisplayTypeForTeacherOrStudent(DisplayType.TEACHER_PANEL)
        } else if (isSelectedRole(UserRoles.STUDENT, SessionManager.userMainRole) ||
            isSelectedRole(
                UserRoles.PREMIUM_STUDENT,
                SessionManager.userMainRole
            )
        ) {
            // Only students load their missions on each resume.
            bottomMenuHelper.decideDisplayTypeForTeacherOrStudent(DisplayType.STUDENT_PANEL)
            getStudentMissions()
        } else {
            bottomMenuHelper.decideDisplayType(DisplayType.CHALLENGES)
        }
    }

    /**
     * Copies the preferences and the computed main role into SessionManager for code outside this
     * presenter. The assignment icon is turned on only for teacher roles.
     */
    private fun initSessionManager() {
        SessionManager.userPreferences = userPreferences
        SessionManager.userMainRole = user!!.roles.setUserRole()
        SessionManager.showAssignmentIcon =
            isSelectedRole(UserRoles.TEACHER, SessionManager.userMainRole) ||
                    isSelectedRole(UserRoles.PREMIUM_TEACHER, SessionManager.userMainRole)
    }


    /**
     * BUTTON_DELAY_DURATION is read in seconds by every throttleFirst here. The two directories
     * are asset folders whose file lists give the frames of the menu-icon animations.
     */
    companion object {
        const val BUTTON_DELAY_DURATION: Long = 1
        const val CIRCULAR_ANIM_DIRECTORY = "CircleMenuAnimationImages"
        const val INTRO_ANIM_DIRECTORY = "CircularMenuIntro"
    }

    private var interfaceStrings: InterfaceLanguageStrings? = null

    /**
     * Plays the menu-icon animation frame by frame from the assets folder. When the menu is not
     * shown, the frame list is reversed, so the same frames play backwards. For example, 15 frames
     * give 15 ticks and finish after about 300 ms.
     */
    private fun displayCircleMenuIcon() {
        var index = 0
        var menuImages = FileUtil.getFiles(view.context, CIRCULAR_ANIM_DIRECTORY)
        if (!view.isMenuShown())
            menuImages = menuImages.reversedArray()
        // A frame is decoded from assets every 20 ms on the UI thread. The timer stops after the
        // last frame.
        Observable.interval(20, TimeUnit.MILLISECONDS)
            .take(menuImages.size.toLong())
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // Keeps the index inside the frame array. A frame that cannot be decoded is
                // skipped, but the index still moves on.
                if (index < menuImages.size) {
                    val d = view.context.assets.open("$CIRCULAR_ANIM_DIRECTORY/${menuImages[index]}")
                        .use { Drawable.createFromStream(it, null) }
                    d?.let {
                        view.setMenuIconImage(d)
                    }
                    index++
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * Decodes every intro frame up front and then shows one frame per 30 ms tick. The !! makes the
     * method throw if any frame fails to decode. The interval has no take, so it keeps ticking
     * until compositeDisposables is cleared; once the last frame is shown, the index guard makes
     * every later tick do nothing.
     */
    private fun displayCircleMenuIntro() {
        var index = 0
        val menuImages = FileUtil.getFiles(view.context, INTRO_ANIM_DIRECTORY)
        val img = mutableListOf<Drawable>()
        for (e in menuImages) {
            val f = view.context.assets.open("$INTRO_ANIM_DIRECTORY/$e")
                .use { Drawable.createFromStream(it, null) }
            img.add(f!!)
        }
        Observable.interval(30, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (index < menuImages.size) {
                    view.setMenuIconImage(img[index])
                    index++
                }
            }.disposeBy(compositeDisposables)
    }


    /**
     * Reloads userPreferences first, then moves onto the background scheduler through a single
     * dummy emission. There it reads the three best-of carousels from the database. If any
     * carousel comes back empty, all three are fetched again from the network.
     */
    private fun getOfflineVideoCatalogs() {

        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                vbMovies = getVideoCarousel("movies")
                vbTvSeries = getVideoCarousel("tv-series")
                vbMusic = getVideoCarousel("music")

                // Example: when movies and music have rows but tv-series has none, the network
                // fetch runs and overwrites all three carousels.
                if (vbMovies.exercises.size == 0
                    || vbTvSeries.exercises.size == 0
                    || vbMusic.exercises.size == 0
                ) {
                    getVideoBoosters()
                }
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Builds a carousel from the stored boosters of one category for the current user, lingua and
     * interface language. The list is reversed before use.
     */
    private fun getVideoCarousel(carouselName: String): VideoBoosterCarousel {
        val exercises = exerciseInfoRepository
            .getSpecificVideoBoosters(
                userPreferences.uid,
                userPreferences.lingua,
                userPreferences.interfaceLanguage,
                carouselName
            ).toMutableList()

        if (exercises.isNotEmpty()) {
            // After the reversal, the genre comes from what was the last stored row. For example,
            // rows [a, b, c] become [c, b, a], which gives c's genre and a count of 3.
            exercises.reverse()
            return VideoBoosterCarousel(
                carouselName,
                exercises[0].genre,
                exercises.size,
                exercises
            )
        }

        // With no rows, the carousel has an empty name and genre and a count of 0.
        // getOfflineVideoCatalogs tests this empty exercise list.
        return VideoBoosterCarousel(
            "",
            "",
            0,
            exercises
        )
    }

    /**
     * Fetches all video boosters and assigns each carousel by its carouselKey on the UI thread.
     * Errors are only logged as warnings.
     */
    private fun getVideoBoosters() {

        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        studyApi.getAllVideoBoosters()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // first throws NoSuchElementException when a key is absent. That error reaches
                // doOnError and the empty error callback, and any carousel not yet assigned keeps
                // its earlier value.
                vbMovies = it.first { it.carouselKey == "movies" }
                vbTvSeries = it.first { it.carouselKey == "tv-series" }
                vbMusic = it.first { it.carouselKey == "music" }
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * Each tap on the options button toggles the option menu and plays the icon animation in the
     * matching direction.
     */
    private fun onOptionsSelected() {
        view.actionOptions().subscribe {
            view.toggleOptionMenu()
            displayCircleMenuIcon()
        }.disposeBy(compositeDisposables)
    }

    /**
     * Rebuilds the localized sort labels in a fixed order: easiest first, last published second,
     * most difficult third. Clearing first keeps repeat calls from adding duplicates.
     * expandBestOfCategories depends on index 1 being the last-published label.
     */
    fun translateInterface() {
        sortOptions.clear()
        easiestToMostDifficultOption = SessionManager.strings.easiestToMostDifficultOption
        lastPublishedOption = SessionManager.strings.lastPublishedOption
        mostDifficultToEasiestOption = SessionManager.strings.mostDifficultToEasiestOption
        sortOptions.add(easiestToMostDifficultOption)
        sortOptions.add(lastPublishedOption)
        sortOptions.add(mostDifficultToEasiestOption)
    }

    /**
     * Each time the stored interface strings change, the tab texts are set again. This is how a
     * save made by getInterfaceLanguageStrings reaches the bottom menu. Errors are ignored.
     */
    private fun setDbListenerToInterfaceStrings() {
        welcomeDataRepository.getInterfaceLanguageStringsFlowable()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                bottomMenuHelper.setTabTexts()
                bottomMenuHelper.setTextDependingOnDisplayType()
            }, {}).disposeBy(compositeDisposables)
    }

    /**
     * Adjusts the preference languages before requesting the translations, then saves the
     * response. The save triggers the database listener, which updates the visible texts. Failures
     * are only logged.
     */
    fun getInterfaceLanguageStrings() {
        userPreferences!!.setCorrectInterfaceAndTranslationLanguage()
        languageApi
            .getLanguageTranslations()
            .subscribe({
                welcomeDataRepository.saveInterfaceLanguageStrings(it)
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Observes the stored preferences for the lifetime of the view. When none exist, it saves
     * defaults with the user's id, the current domain, the English lingua, and "fr" and "en" as
     * the two language codes.
     */
    private fun checkUserPreferences() {
        welcomeDataRepository.getUserPreferences(user?.id ?: 0L)
            .observe(view.lifecycleOwner, {
                // The lookup uses 0 when user is null, but this branch dereferences user with !!.
                if (it == null) {
                    welcomeDataRepository.saveUserPreferences(
                        UserPreferences(
                            user!!.id,
                            ApplicationInfo.DOMAIN_CURRENT,
                            LinguaType.ENGLISH.language,
                            "fr",
                            "en"
                        )
                    )
                } else Timber.w("User Preferences has Data!! " + it.lingua)
            })
    }

    /**
     * Fetches the challenge set in the translation language and saves it on the background
     * scheduler, always with local id 0. Errors are logged and then swallowed by the empty
     * callbacks.
     */
    private fun getChallengeSet() {
        studyApi
            .getAllChallenges(userPreferences.translationLanguage).observeOn(
                rxSchedulers.background()
            )
            .doOnNext {
                challengeRepository.saveChallengeSet(
                    LocalChallengeSet(0, it)
                )
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError {
                Timber.w(it)
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * The view pushes connectivity changes into this subject: true shows the internet-is-back
     * message and false shows the no-internet message.
     */
    private val networkSubject: PublishSubject<Boolean> = PublishSubject.create()
    private fun addConnectionMonitor() {
        networkSubject
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                if (it)
                    view.showInternetIsBack() else view.showNoInternet()
            }.subscribe()
        view.initNetworkMonitor(networkSubject)
    }

    /**
     * Every centre option button is throttled to one tap per second. The action comes from the tag
     * the view has on that option, not from the button's position, so a button does whatever its
     * current tag says.
     */
    private fun onCenterVideoBoostersSelected() {
        view.actionOption1()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption1))
            }.disposeBy(compositeDisposables)
    }

    private fun onCenterPhotoVocabsSelected() {
        view.actionOption2()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption2))
            }.disposeBy(compositeDisposables)
    }

    private fun onCenterStarterLabsSelected() {
        view.actionOption3()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption3))
            }.disposeBy(compositeDisposables)
    }

    private fun onCenterSkillBoostersSelected() {
        view.actionOption4()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption4))
            }.disposeBy(compositeDisposables)
    }

    private fun onCareerTrackSelected() {
        view.actionOption5()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption5))
            }.disposeBy(compositeDisposables)
    }

    private fun onCenterFavoritesSelected() {
        view.actionOption6()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe {
                decideActionByOptionTag(view.layout.findViewById(R.id.menuOption6))
            }.disposeBy(compositeDisposables)
    }

    private fun onCenterHanziSelected() {
        view.actionOption7()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe { decideActionByOptionTag(view.layout.findViewById(R.id.menuOption7)) }
            .disposeBy(compositeDisposables)
    }

    private fun onCenterPinyinSelected() {
        view.actionOption8()
            .throttleFirst(
                BUTTON_DELAY_DURATION,
                TimeUnit.SECONDS
            )
            .subscribe { decideActionByOptionTag(view.layout.findViewById(R.id.menuOption8)) }
            .disposeBy(compositeDisposables)
    }

    /**
     * Compares tags by identity against the OptionState values. The four catalog options check
     * catalog availability first. When the catalog is unavailable, they show the no-internet
     * message and close the menu; otherwise they open the catalog and play the icon animation. A
     * tag that matches no branch does nothing.
     */
    private fun decideActionByOptionTag(optionView: View) {
        val tag = optionView.tag
        when {
            tag === OptionState.VB -> {
                if (CatalogChecks.catalogNotAvailableVB()) {
                    view.showNoInternet()
                    view.toggleOptionMenu()
                } else {
                    view.showVideoBoosterCatalogFragment()
                    displayCircleMenuIcon()
                }
            }
            tag === OptionState.PV -> {
                if (CatalogChecks.catalogNotAvailablePV()) {
                    view.showNoInternet()
                    view.toggleOptionMenu()
                } else {
                    view.showPhotoVocabsCatalogFragment()
                    displayCircleMenuIcon()
                }
            }
            tag === OptionState.SL -> {
                if (CatalogChecks.catalogNotAvailableSL()) {
                    view.showNoInternet()
                    view.toggleOptionMenu()
                } else {
                    view.showStarterLabsCatalogFragment()
                    displayCircleMenuIcon()
                }
            }
            tag === OptionState.SB -> {
                if (CatalogChecks.catalogNotAvailableSB()) {
                    view.showNoInternet()
                    view.toggleOptionMenu()
                } else {
                    view.showSkillBoosterCatalogFragment()
                    displayCircleMenuIcon()
                }
            }
            // Career tracks and favourites open without an availability check and still play the
            // animation.
            tag === OptionState.CAREER -> {
                view.openCareerTracks()
                displayCircleMenuIcon()
            }
            tag === OptionState.FAVORITES -> {
                view.showFavouriteVideosCatalogFragment()
                displayCircleMenuIcon()
            }
            // These four options only open their screen; they do not toggle or animate the menu
            // icon.
            tag === OptionState.PINYIN -> {
                view.showPinyin()
            }
            tag === OptionState.HANZI -> {
                view.showHanziCatalog()
            }
            tag === OptionState.VV -> {
                view.showVisualVocab()
            }
            tag === OptionState.VSB -> {
                view.showVisualSkillBoosterPreview()
            }
        }
    }

    /**
     * Reloads the preferences and requests the user session data for their domain, lingua and
     * interface language. On success, user is replaced by the response.
     */
    private fun setAssessmentTestString() {
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        userApi.getUserSessionData(
            userPreferences.domain,
            userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                user = it
                // The CEFR level in SessionManager is updated only when the response has one, so a
                // missing value keeps the previous level.
                if (it.cefr != null) {
                    SessionManager.cefr = it.cefr!!
                }
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Blanks the translation language and its native name and saves them right away.
     */
    private fun clearTranslationLanguage() {
        userPreferences.translationLanguage = ""
        userPreferences.translationLanguageNativeName = ""
        welcomeDataRepository.saveUserPreferences(userPreferences)
    }

    /**
     * A single throttleFirst covers all bus events. Any event arriving within
     * MAIN_EVENT_BUS_INTERVAL ms after another is dropped, even if it is a different type.
     * Handling runs on the UI thread.
     */
    private fun handleMainActivityEvents() {
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        rxBus.toObservable()
            .throttleFirst(Constants.MAIN_EVENT_BUS_INTERVAL, TimeUnit.MILLISECONDS)
            .doOnError {
                Timber.e(it)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { event ->

                when (event) {
                    is Language -> {
                        // Changing the lingua refreshes the session data and reloads the
                        // preferences. It then reloads the catalogs, certifications, support
                        // content and grammar rules for the new lingua.
                        setAssessmentTestString()
                        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
                        // The prefix test is case-sensitive. For example, translation language
                        // "en-US" with abbreviation "en" is cleared, but "EN" would not match.
                        if (userPreferences!!.translationLanguage.startsWith(
                                event.abbreviation,
                                false
                            )
                        ) {
                            clearTranslationLanguage()
                        }
                        getOfflineVideoCatalogs()
                        getCertifications()
                        getSupportContent()
                        getGrammarRules()
                    }

                    is UpdateHomePageEvent -> {
                        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
                        WelcomeBackgroundCalls.getAllWelcomeData {}

                    }

                    is ExpandCarouselEventType -> {
                        handleExpandCarouselEventType(event)
                    }

                    is BestOfCarouselEvent -> {
                        expandBestOfCategories(event)
                        view.initDialogCatalogList()
                    }

                    is DisableAssessmentTestPopupEvent -> {}

                    is UpdateBestOfCatalogs -> {
                        Timber.e(
                            "MainPresenter -> handleMainActivityEvents -> UpdateBestOfCatalogs ----> " +
                                    vbMovies.carouselName + "/" + vbMusic.carouselName + "/" + vbTvSeries.carouselName

                        )
                        getOfflineVideoCatalogs()
                    }

                    is HideBottomMenuEvent -> {
                        Timber.w("Hide bottom menu event called %s", event)
                        handleHideMenuEvent(event)
                    }
                }
            }
            .subscribe({},
                {
                    Timber.e(it)
                }).disposeBy(compositeDisposables)
    }

    /**
     * Sets the bottom menu's visibility first. A position from 1 to 4 then selects home, teaching,
     * downloads or more; any other value changes only the visibility.
     */
    private fun handleHideMenuEvent(event: HideBottomMenuEvent) {
        if (event.hideMenu) view.hideBottomMenu() else view.showBottomMenu()

        // Position values are matched as plain integers.
        when (event.updateToPosition) {
            1 -> bottomMenuHelper.selectHome()
            2 -> bottomMenuHelper.selectTeaching()
            3 -> bottomMenuHelper.selectDownloads()
            4 -> bottomMenuHelper.selectMore()
        }
    }

    /**
     * Opens the category dialog for the chosen carousel and passes the shared sort and tap
     * subjects, so the dialog's actions come back to this presenter. The carousels must already be
     * assigned, or reading them throws.
     */
    private fun expandBestOfCategories(event: BestOfCarouselEvent) {
        when (event.bestOf) {
            BestOf.Movies -> view.openCategoryCatalog(
                vbMovies,
                sortSubject,
                openBestOfCategoriesSubject,
                sortOptions
            )
            BestOf.TvSeries -> view.openCategoryCatalog(
                vbTvSeries,
                sortSubject,
                openBestOfCategoriesSubject,
                sortOptions
            )
            BestOf.Music -> view.openCategoryCatalog(
                vbMusic,
                sortSubject,
                openBestOfCategoriesSubject,
                sortOptions
            )
        }

        view.setDialogDbRepositories(exerciseInfoRepository, welcomeDataRepository)
        view.initDialogCatalogList()
        // After 100 ms the dialog is given sortOptions[1], the last-published label in
        // translateInterface's order.
        Handler().postDelayed({
            view.setVideoCatalogDialogSortOption(sortOptions[1])
        }, 100)
    }


    /**
     * Assigned by getOfflineVideoCatalogs on the background scheduler or by getVideoBoosters on
     * the UI thread. Reading one before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vbMovies: VideoBoosterCarousel
    private lateinit var vbTvSeries: VideoBoosterCarousel
    private lateinit var vbMusic: VideoBoosterCarousel
    /**
     * Carries taps from the category dialog's list back to this presenter.
     */
    private var openBestOfCategoriesSubject: PublishSubject<RecyclerTouchEvent> =
        PublishSubject.create()

    /**
     * retry resubscribes after an error, so taps keep being handled.
     */
    private fun onOpenBestOfCategoryAction() {
        openBestOfCategoriesSubject.retry()
            .doOnError { Timber.d(it) }
            .doOnNext {
                // When the translation language matches the lingua, a translation-language dialog
                // with a warning is shown instead of opening the item.
                if (isTranslationLanguageSameWithLingua()) {
                    view.setDialogType(false)
                    view.showWarning(true)
                    view.showTranslationDialog(userPreferences.lingua)
                } else decideActionForBestOfCategories(it)
            }
            .subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Only video-booster payloads are handled. The booster is saved as the selected one with id 0,
     * then its preview opens with a shared-element view. A null sharedView throws at the !!.
     */
    private fun decideActionForBestOfCategories(it: RecyclerTouchEvent) {
        when {
            it.payloadIsVideoBooster() -> {
                welcomeDataRepository.saveSelectedVideoBooster(
                    SelectedVideoBooster(
                        0,
                        it.convertPayloadToVideoBooaster()
                    )
                )
                // The save runs before the preview opens, so the preview can read the selection.
                view.openVideoBoosterPreview(it.sharedView!!)
            }
        }
    }

    /**
     * Opens the full-screen view for the expanded carousel without toggling the option menu. Types
     * without a branch are ignored.
     */
    private fun handleExpandCarouselEventType(event: ExpandCarouselEventType) {
        when (event) {
            ExpandCarouselEventType.VB -> view.showVideoBoosterCatalogFragmentNoToggle()

            ExpandCarouselEventType.SB -> view.showSkillBoosterCatalogFragmentNoToggle()

            ExpandCarouselEventType.PV -> view.showPhotoVocabsCatalogFragmentNoToggle()

            ExpandCarouselEventType.SL -> view.showStarterLabsCatalogFragmentNoToggle()

            // SuggestedPresenter.type is a shared static value and is set before the fragment is
            // shown, so the fragment sees which list was expanded.
            ExpandCarouselEventType.RECENT_ACTIVITY -> {
                SuggestedPresenter.type = event
                view.showSuggestedFragment()
            }

            ExpandCarouselEventType.SUGGESTED_EXERCISES -> {
                SuggestedPresenter.type = event
                view.showSuggestedFragment()
            }

            ExpandCarouselEventType.CAREER_TRACK -> view.showCareerTracksFromHeader()

            ExpandCarouselEventType.VV -> view.showVisualVocabNoToggle()

            else -> {}
        }
    }

    /**
     * Builds a clickable string that starts the assessment test. It strips the em tags and makes
     * the text between them clickable in the sky-blue colour.
     */
    private fun prepareAssessmentTestString(text: String): SpannableString {
        val ss = SpannableString(getNormalizedText(text))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                view.startAssessmentTestActivity()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = view.getColor(R.color.blue_sky)
            }
        }

        // Both indices are measured in the original text, which still holds the tags. For example,
        // in "Take <em>test</em> now" the opening tag is at 5 and the closing tag at 13. The end
        // becomes 9, which matches "test" at 5..9 in the stripped text.
        val startIndex: Int = getStartIndex(text, "<em>")
        val endIndex: Int = getLastIndex(text, "</em>")

        // Without tags, indexOf gives -1, so start is -1 and end is -5. setSpan then throws, and
        // the fallback makes the whole text clickable.
        try {
            ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            ss.setSpan(clickableSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * Removes every occurrence of both tags. Text without them is returned unchanged.
     */
    private fun getNormalizedText(text: String): String {
        return if (text.contains("<em>")
            || text.contains("</em>")
        ) {
            text.replace("<em>", "")
                .replace("</em>", "")
        } else
            text
    }

    private fun getStartIndex(text: String, word: String): Int {
        return text.indexOf(word)
    }

    /**
     * The result is correct only when exactly one opening tag comes before the closing tag.
     */
    private fun getLastIndex(text: String, word: String): Int {
        // shifted back by the length of the removed opening tag
        return text.indexOf(word) - "<em>".length
    }

    /**
     * Localized sort labels in the order set by translateInterface. The list is shared with the
     * sort and category dialogs.
     */
    val sortOptions = mutableListOf<String>()
    private lateinit var easiestToMostDifficultOption: String
    private lateinit var mostDifficultToEasiestOption: String
    private lateinit var lastPublishedOption: String
    /**
     * Shared with the dialogs: the main dialog asks for the sort picker here, and the picker sends
     * the chosen label back here.
     */
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    /**
     * Sort taps are throttled to one per second, and retry keeps the subject subscribed after an
     * error.
     */
    private fun onSortClickEvent() {
        sortSubject
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .retry()
            .doOnNext { decideActionForSortClickEvent(it) }
            .doOnError { Timber.w(it) }
            .subscribe().disposeBy(compositeDisposables)
    }

    /**
     * A tap from the main dialog opens the picker with the same subject. A pick from the picker
     * applies the label to the dialog and runs the matching sort.
     */
    private fun decideActionForSortClickEvent(it: SortEvent) {
        if (it.isFromMainDialog) {
            view.showSortDialog(
                it.sortOption,
                sortSubject,
                sortOptions
            )
        } else {
            view.setVideoCatalogDialogSortOption(it.sortOption)
            Timber.d("Sort option -> " + it.sortOption)
            // Matches by string equality against the localized labels. If two labels are equal,
            // the first branch wins; a label that matches none is only displayed.
            when (it.sortOption) {
                easiestToMostDifficultOption -> view.easiestToMostDifficultSort()
                mostDifficultToEasiestOption -> view.mostDifficultToEasiestSort()
                lastPublishedOption -> view.lastPublishedSort()
            }
        }
    }

    override fun refreshData() {
        // Reloads the best-of carousels from the database, refetching them only when one is empty.
        getOfflineVideoCatalogs()
    }

    /**
     * These three fetchers share one pattern: fetch, switch to the network scheduler, save to the
     * repository, and log errors that the empty callbacks then swallow.
     */
    private fun getSupportContent() {
        studyApi.getSupportContent().observeOn(
            rxSchedulers.network()
        )
            .doOnError {
                Timber.e(it)
            }
            .doOnNext {
                welcomeDataRepository.saveSupportContent(it)
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * The lingua seen at the last resume. onResume compares it with SessionManager.currentLingua
     * to decide whether to refetch the interface strings.
     */
    var lastLinguaSelected = ""
    private fun getCertifications() {
        studyApi.getCertifications().observeOn(
            rxSchedulers.network()
        )
            .doOnError {
                Timber.e(it)
            }
            .doOnNext {
                welcomeDataRepository.saveCertification(it)
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    private fun getGrammarRules() {
        studyApi.getGrammarRules().observeOn(
            rxSchedulers.network()
        )
            .doOnError {
                Timber.e(it)
            }
            .doOnNext {
                welcomeDataRepository.saveGrammarRules(it)
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * Waits 2 seconds before requesting the session data with SessionManager's preferences. The
     * result is shown on the UI thread before the CEFR level is updated.
     */
    private fun getUserDataAfterTest() {
        Observable.just("")
            .delay(2, TimeUnit.SECONDS)
            .flatMap {
                userApi.getUserSessionData(
                    SessionManager.userPreferences.domain, SessionManager.userPreferences.lingua,
                    SessionManager.userPreferences.interfaceLanguage
                )
            }
            .observeOn(rxSchedulers.network())
            .doOnError {
                Timber.e(it)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.showTestResult(it)
            }
            .doOnNext {
                // The !! throws when the response has no CEFR level. The error then ends in the
                // empty error callback.
                SessionManager.cefr = it.cefr!!
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * Keeps the career-tutorial response in a static field for OnBoardingActivity and records it
     * in shared preferences. Onboarding opens only when the tutorial has not been displayed;
     * failures are ignored.
     */
    private fun checkForCareerTrackTutorial() {
        UserExerciseDataSync.getCareerTutorialData({
            OnBoardingActivity.careerTutorialResponse = it
            sharedPrefUtil.saveCareerTutorial()
            if (!it.displayed) {
                view.showOnBoardingActivity()
            }
        }, {
        })
    }

    /**
     * Created when the presenter is built, using the view's context.
     */
    private var offlineSpeechManager = OfflineSpeechManager(view.context)
    /**
     * Sets the current lingua first, so the manager's paths point at it. The speech file is
     * downloaded on the network scheduler only when it is missing, then unpacked on the background
     * scheduler.
     */
    private fun downloadFile() {
        SessionManager.currentLingua = userPreferences!!.lingua
        offlineSpeechManager.initSpeechPathList()
        // When the file already exists, the filter drops the single emission, so neither the
        // download nor the unpack runs.
        Observable.just(0)
            .observeOn(rxSchedulers.network())
            .filter { !offlineSpeechManager.currentLinguaFileExists() }
            .doOnNext {
                Timber.w("DOWNLOAD speech file - ${SessionManager.currentLingua}")
                offlineSpeechManager.downloadForCurrentLingua() }
            .doOnError {
                it.printStackTrace()
            }
            .doOnNext {
                Timber.w("DOWNLOAD speech complete - ${SessionManager.currentLingua}")
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                offlineSpeechManager.unpackForCurrentLingua()
            }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    /**
     * Uses a dummy emission to call the mission repository, passing storeResponse as the callback
     * that saves the response. The loader is hidden on both success and error.
     */
    private fun getStudentMissions() {
        Flowable.just("").flatMap {
            missionRepo.getStudentMissions { storeResponse(it) }
        }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    view.hideLoader()
                },
                {
                    Timber.e("Could not load missions, %s", it)
                    view.hideLoader()
                }
            ).disposeBy(compositeDisposables)
    }

    /**
     * Ongoing assigned missions are stored as type 1 and past missions as type 2. An empty list is
     * skipped.
     */
    fun storeResponse(response: StudentMissionsResponse) {
        if (response.ongoing.assigned.isNotEmpty()) storeList(response.ongoing.assigned, 1)
        if (response.past.isNotEmpty()) storeList(response.past, 2)
    }

    /**
     * Fills null fields with defaults before saving: empty strings, and "assignment" for
     * node_type. The list is changed in place, then saved on the background scheduler.
     */
    private fun storeList(list: List<StudentMission>, type: Int) {
        list.forEach { studentMission ->
            studentMission.type = type
            if (studentMission.diploma_earned == null)
                studentMission.diploma_earned = ""
            if (studentMission.node_type == null)
                studentMission.node_type = "assignment"
            if (studentMission.sector_title == null)
                studentMission.sector_title = ""
            if (studentMission.score == null)
                studentMission.score = ""
            // When score was parsed into a LinkedTreeMap, it is replaced by that map's key set.
            studentMission.score.let {
                if (it is LinkedTreeMap<*, *>) {
                    studentMission.score = it.keys
                }
            }
        }
        // Save errors are only logged.
        studentMissionRepo.saveStudentMissions(list)
            .subscribeOn(rxSchedulers.background())
            .doOnComplete { }
            .subscribe({

            }, {
                Timber.e("Error on saving data:" + it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    private fun showTestOnboardView() {
    }

    /**
     * True for 3.5 seconds after a first back press.
     */
    private var exitApp = false
    private fun startBackTimer() {
        exitApp = true
        view.showExitMessage()
        Handler().postDelayed({
            exitApp = false
        }, 3500)
    }

    /**
     * Returns true only for a second press within the 3.5-second window. A first press shows the
     * exit message, starts the window and returns false.
     */
    fun onBackPressed(): Boolean {
        return if (exitApp) {
            true
        } else {
            startBackTimer()
            false
        }
    }

    /**
     * clear disposes every subscription added here and leaves the container usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposables.clear()
    }
}
