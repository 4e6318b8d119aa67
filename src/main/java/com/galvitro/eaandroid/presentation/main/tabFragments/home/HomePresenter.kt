/*
 * Runs the home tab. At creation it links the view's click streams, its own subjects and the
 * app-wide RxBus into subscriptions, all held by one CompositeDisposable. Once the view exists, it
 * loads cached welcome data from the offline repository and turns it into exercise carousels. Each
 * emission builds the carousel list on a background thread and returns to the UI thread, where
 * either a pending carousel update is applied or the whole adapter is replaced after a short
 * delay. Long-click selections store the chosen exercise and open a preview or exercise screen, or
 * toggle a favourite on the server and then locally. Changes to the stored user trigger a
 * welcome-data resync and choose which assessment popup is shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.createFromGeneralExercise
import com.galvitro.eaandroid.data.api.models.LongClickDialogSelection
import com.galvitro.eaandroid.data.api.models.actionTypeIsDetails
import com.galvitro.eaandroid.data.api.models.actionTypeIsDownload
import com.galvitro.eaandroid.data.api.models.actionTypeIsFavorite
import com.galvitro.eaandroid.data.api.models.actionTypeIsPlay
import com.galvitro.eaandroid.data.api.models.convertPayloadToExerciseInfo
import com.galvitro.eaandroid.data.api.models.convertPayloadToPhotoVocab
import com.galvitro.eaandroid.data.api.models.convertPayloadToSkillBooster
import com.galvitro.eaandroid.data.api.models.convertPayloadToVideoBooaster
import com.galvitro.eaandroid.data.api.models.payloadIsPhotoVocab
import com.galvitro.eaandroid.data.api.models.payloadIsSkillBooaster
import com.galvitro.eaandroid.data.api.models.payloadIsStarterLab
import com.galvitro.eaandroid.data.api.models.payloadIsVideoBooster
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.mapAnyPayloadToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.FeaturedSkill
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedPhotoVocabs
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedVideoBooster
import com.galvitro.eaandroid.data.api.models.welcomeResponse.StarterLabsCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.getCarouselsForDisplay
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.assessmentTestAvailable
import com.galvitro.eaandroid.data.database.entities.isUserTeacher
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.DisableAssessmentTestPopupEvent
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseCarouselUpdateEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation._common.extension.setUserRole
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Every subscription made in this class is added to compositeDisposables, so onDestroy can drop
 * them all with one clear call.
 */
class HomePresenter(
    private val view: HomeView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val offlineRepo: OfflineWelcomeDataRepository,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val studyApi: StudyApi,
    private val favouriteRepository: FavouriteRepository
) :
    BasePresenter(view, offlineRepo, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Becomes true once the user has both an organization logo and an organization name. While it
     * is true, flag clicks do not open the language picker. It stays false until the first full
     * carousel refresh runs initUserPreferencesAndToolbar.
     */
    private var schoolsToolbar = false

    /**
     * Posts the delayed carousel adapter update on the main thread. onDestroy removes its pending
     * callbacks so a queued update cannot reach the view after teardown.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())

    /**
     * The base presenter's onCreate runs inside initialSetup, before any of this class's
     * subscriptions are wired.
     */
    override fun onCreate() {
        initialSetup()
    }

    private fun initialSetup() {
        super.onCreate()
        initCarouselAdapter()
        onRecyclerClickEvent()
        onLongClickDialogSelection()
        showLanguagesActivity()
        showLanguagesActivityOnFlagClick()
        onBusEvents()
        onDialogOpen()
        onChangelinguaClick()
        // Starts the tooltip and user manual fetches before the view builds its user manual dialog
        // with the bus.
        WelcomeBackgroundCalls.getUserManualTooltipsInfo()
        WelcomeBackgroundCalls.getUserManualData()
        view.initUserManualDialog(rxBus)
        onStartPinyinLesson()
        onStartHanziLesson()
        onUserDataChanged()
        onTakeAssessmentTestClick()
        onIntroLsfClick()
    }

    /**
     * Switches the screen into its LSF layout: the loading shimmer and assessment popup are
     * hidden, and the lessons section and LSF introduction are shown.
     */
    fun setupLSF() {
        view.hideShimmerLayout()
        view.hideAssessmentPopup()
        view.showChineseLessonsSection()
        view.showLSFIntroduction()
    }

    /**
     * Handed to the carousel adapter. onRecyclerClickEvent forwards every touch event from it onto
     * the bus, so replacing this var after setup would disconnect the adapter from that
     * forwarding.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()

    /**
     * Tooltip access is checked once here. The same three subjects are passed again to
     * updateCarouselAdapter, so taps and tooltip requests keep flowing through the subscriptions
     * made in initialSetup.
     */
    fun initCarouselAdapter() {
        val hasAccessToDialogs =
            user.hasTooltipsAccess(userPreferences)
        view.initCarouselAdapter(
            recyclerSubject,
            rxBus,
            showDialogSubject,
            hasAccessToDialogs
        )
    }

    /**
     * last list of carousels received for display
     * */

    private var currentCarouselList: List<Any> = arrayListOf()

    /**
     * this subject will receive an event every time we need to open a tooltip dialog for a carousel
     * */
    private var showDialogSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Its selections are throttled and routed through decideLongClickDialogItemSelection by
     * onLongClickDialogSelection.
     */
    private var longClickDialogSubject: PublishSubject<LongClickDialogSelection> =
        PublishSubject.create()

    /**
     * Opens the language picker only when the user has access to more than one lingua. A user with
     * a single lingua sees no reaction.
     */
    private fun onChangelinguaClick() {
        view.actionToolbarLinguaClick()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (user?.linguas_access!!.size > 1) view.showLanguagesActivity()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Pending delayed adapter posts are cancelled before the subscriptions are cleared, so neither
     * can touch the view afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        carouselHandler.removeCallbacksAndMessages(null)
        compositeDisposables.clear()
    }

    /**
     * The interface is translated before cached data is loaded and the carousels are filled.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
        getDataFromDB()
    }

    private fun onRecyclerClickEvent() {
        // Each touch event is re-sent on the app-wide bus for other listeners. This presenter's
        // own bus subscription also receives it, but checkEventType acts only on the two event
        // types it checks.
        recyclerSubject
            .doOnNext { exerciseInfo ->
                rxBus.send(exerciseInfo)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * select which tooltip dialog will be open, depending on the carousel type
     * */
    private fun onDialogOpen() {
        // throttleFirst lets the first request through and drops any others within one second, so
        // a double tap opens a single dialog. Carousel types not listed below map to action 0.
        showDialogSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe { chosenDialog: Any ->
                val dialogAction = when (chosenDialog) {
                    is RecommendedPhotoVocabs -> {
                        UserManualTooltipDialog.Companion.TooltipsActions.PHOTO_VOCABS.getAction()
                    }
                    is RecommendedVideoBooster -> {
                        UserManualTooltipDialog.Companion.TooltipsActions.VIDEO_BOOSTER.getAction()
                    }
                    is FeaturedSkill -> {
                        UserManualTooltipDialog.Companion.TooltipsActions.SKILL_BOOSTER.getAction()
                    }
                    is StarterLabsCarousel -> { UserManualTooltipDialog.Companion.TooltipsActions.STARTER_LAB.getAction()
                    } else -> 0
                }

                view.showTooltipDialog(dialogAction)
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * handles the selections made inside the long click dialog
     * */
    private fun onLongClickDialogSelection() {
        // Throttled like the tooltip subject: only the first selection in any one-second window is
        // handled.
        longClickDialogSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { dialogSelection ->
                decideLongClickDialogItemSelection(dialogSelection)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }


    /**
     * The payload type and the action type are checked together, and the first matching branch
     * wins. For details, the exercise is saved as the selected item with id 0 and its preview
     * opens. For play, it is saved the same way, SessionManager.currentExerciseType is set, and
     * the exercise activity opens with that type's name. Example: a starter lab payload with a
     * play action matches no type branch and is not a favorite or download action, so nothing
     * happens.
     */
    private fun decideLongClickDialogItemSelection(dialogSelection: LongClickDialogSelection) {

        //details dialog button click selection
        if (dialogSelection.payload.payloadIsVideoBooster() && dialogSelection.actionTypeIsDetails())
        //this is a videoBooster payload and clicked on details button

        {
            offlineRepo.saveSelectedVideoBooster(
                SelectedVideoBooster(
                    id = 0,
                    videoBooster = dialogSelection.payload.convertPayloadToVideoBooaster()
                )
            )
            view.openVideoBoosterPreviewNoAnimation()

        } else if (dialogSelection.payload.payloadIsSkillBooaster()
            && dialogSelection.actionTypeIsDetails()
        ) {
            offlineRepo.saveSelectedSkillBooster(
                SelectedSkillBooster(
                    id = 0,
                    skillBooster = dialogSelection.payload.convertPayloadToSkillBooster()
                )
            )
            view.openSkillBoosterPreviewNoAnimation()

        } else if (dialogSelection.payload.payloadIsPhotoVocab() && dialogSelection.actionTypeIsDetails()) {
            offlineRepo.saveSelectedPhotoVocab(
                SelectedPhotoVocab(
                    id = 0,
                    photoVocabsInfo = dialogSelection.payload.convertPayloadToPhotoVocab()
                )
            )

            view.openPhotoVocabsPreview()
        } else

        //play Demo click
            if (dialogSelection.payload.payloadIsVideoBooster()
                && dialogSelection.actionTypeIsPlay()
            ) { //this is a videoBooster payload and clicked on play button

                offlineRepo.saveSelectedVideoBooster(
                    SelectedVideoBooster(
                        id = 0,
                        videoBooster = dialogSelection.payload.convertPayloadToVideoBooaster()
                    )
                )
                // SessionManager.currentExerciseType is global state, set here before the exercise
                // activity is opened.
                SessionManager.currentExerciseType = ExerciseType.VIDEO_BOOSTER

                view.openExerciseActivity(ExerciseType.VIDEO_BOOSTER.toString())


            } else if (dialogSelection.payload.payloadIsSkillBooaster()
                && dialogSelection.actionTypeIsPlay()
            ) { //this is a skillBooster payload and clicked on play button

                offlineRepo.saveSelectedSkillBooster(
                    SelectedSkillBooster(
                        id = 0,
                        skillBooster = dialogSelection.payload.convertPayloadToSkillBooster()
                    )
                )
                SessionManager.currentExerciseType = ExerciseType.SKILL_BOOSTER
                view.openExerciseActivity(ExerciseType.SKILL_BOOSTER.toString())


            } else if (dialogSelection.payload.payloadIsPhotoVocab()
                && dialogSelection.actionTypeIsPlay()
            ) {
                offlineRepo.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(
                        id = 0,
                        photoVocabsInfo = dialogSelection.payload.convertPayloadToPhotoVocab()
                    )
                )
                SessionManager.currentExerciseType = ExerciseType.PHOTO_VOCAB

                view.openExerciseActivity(ExerciseType.PHOTO_VOCAB.toString())

            }
        else if (dialogSelection.actionTypeIsFavorite()) {
                decideSelectionForFavorite(dialogSelection)
            } else if (dialogSelection.actionTypeIsDownload()) {
                decideSelectionForDownloads(dialogSelection)
            }

    }

    /**
     * Builds a FavouriteExercise tagged "vb", "sb", "pv" or "sl" according to the payload type.
     * This is the only selection path that includes starter labs. A payload matching none of the
     * four is ignored.
     */
    private fun decideSelectionForFavorite(dialogSelection: LongClickDialogSelection) {
        if (dialogSelection.payload.payloadIsVideoBooster())
            sendFavorite(
        FavouriteExercise().createFromGeneralExercise(
            dialogSelection.payload.convertPayloadToExerciseInfo(),
            "vb"
        ), dialogSelection
        )


        else if (dialogSelection.payload.payloadIsSkillBooaster())
            sendFavorite(
        FavouriteExercise().createFromGeneralExercise(
            dialogSelection.payload.convertPayloadToExerciseInfo(),
            "sb"
        ), dialogSelection
        )
        else if (dialogSelection.payload.payloadIsPhotoVocab()) {
            sendFavorite(
        FavouriteExercise().createFromGeneralExercise(
            dialogSelection.payload.convertPayloadToExerciseInfo(), "pv"), dialogSelection
        )}
        else if (dialogSelection.payload.payloadIsStarterLab()) {
            sendFavorite(
                FavouriteExercise().createFromGeneralExercise(
                    dialogSelection.payload.convertPayloadToExerciseInfo(), "sl"), dialogSelection
        )
        }
    }

    /**
     * Picks insert or delete by looking up the id in the local favourites, sends that to the
     * server, and updates the local repository only when the server call emits. Example: id 42
     * already stored locally gives "delete", and after the server replies deleteFromFavorites(42,
     * user id, current lingua) runs.
     */
    private fun sendFavorite(
        favoriteExercise: FavouriteExercise,
        dialogSelection: LongClickDialogSelection
    ) {
        if (exerciseIsInFavorites(favoriteExercise.id)) { //if is already in favorites send operation delete
            favoriteExercise.operationType = "delete"
        } else {
            favoriteExercise.operationType = "insert"
        }
        studyApi.insertDeleteFavourite(favoriteExercise)
            .subscribe {
                //delete from favorites or save to if the server call was successful
                if (favoriteExercise.operationType == "insert") {
                    // user added to favorites
                    favouriteRepository.saveToFavourite(
                        Favourite(
                            id = favoriteExercise.id,
                            userId = user!!.id,
                            lingua = userPreferences.lingua,
                            generalExercise = dialogSelection.payload.mapAnyPayloadToGeneralExerciseInfo(favoriteExercise.gameType)
                        )
                    )

                } else {// user deleted 1 from favorites
                    favouriteRepository.deleteFromFavorites(
                        favoriteExercise.id,
                        user!!.id,
                        userPreferences.lingua
                    )
                }
            }.disposeBy(compositeDisposables)

    }

    /**
     * The lookup goes through UserExerciseDataSync.favouriteRepository, not the injected
     * repository. If that static is null, the safe call gives null, the method returns false, and
     * the operation becomes insert.
     */
    private fun exerciseIsInFavorites(exerciseId: Long): Boolean {

        // if exercise is found in favourite db will not be null
        return (!(UserExerciseDataSync.favouriteRepository?.getfavoriteByIdSimple(exerciseId) == null))

    }

    private fun decideSelectionForDownloads(dialogSelection: LongClickDialogSelection) {
        dialogSelection.payload.payloadIsSkillBooaster()
    }


    /**
     * Unlike the flag click and the lingua click, this toolbar action opens the language picker
     * with no condition.
     */
    private fun showLanguagesActivity() {
        view.actionToolbarChangeLinguaClick()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.showLanguagesActivity()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Suppressed while the schools toolbar is shown.
     */
    private fun showLanguagesActivityOnFlagClick() {
        view.actionToolbarChangeLinguaFlagClick()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (!schoolsToolbar) view.showLanguagesActivity()
            }.disposeBy(compositeDisposables)
    }


    /**
     * Runs once for each emission of the offline welcome data. On the UI thread it sets the
     * assignment icon and career track flags, then switches to the background to build the
     * carousel list, then returns to the UI thread to apply it. Errors are logged. The empty
     * subscribe handlers mean a failure ends the stream quietly instead of crashing.
     */
    private fun getDataFromDB() {

        offlineRepo.getAllOfflineWelcomeData()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { welcomeResponse ->
                determineIfShowAssignmentIcon()
                showCentralMenuCareerTrackIconCheck(welcomeResponse)
            }
            .observeOn(rxSchedulers.background())
            .map {
                it.welcome.getCarouselsForDisplay()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { welcomExercises ->
                checkIfUpdateIsOnlyFavoriteChange(welcomExercises)
            }
            .doOnError { error ->
                Timber.d(error.localizedMessage)
            }
            .subscribe(
                {
            }, {
            })
            .disposeBy(compositeDisposables)

    }

    /**
     * The newest list is always kept in currentCarouselList. A pending ExerciseCarouselUpdateEvent
     * in SessionManager gets a targeted view update and is then cleared, so the next emission
     * rebuilds everything. Otherwise the whole adapter is replaced after 800 ms, and preferences
     * and the toolbar are refreshed at once.
     */
    private fun checkIfUpdateIsOnlyFavoriteChange(
        carouselList: List<Any>
    ) {
        currentCarouselList = carouselList

        if (SessionManager.exerciseCarouselUpdateEvent != null) {

            view.updateCarouselExerciseView(SessionManager.exerciseCarouselUpdateEvent!!)
            // Clearing the event makes it apply to one emission only.
            SessionManager.exerciseCarouselUpdateEvent = null
        } else {
            // Tooltip access is read when the post runs, not when it is scheduled. It therefore
            // sees the userPreferences that initUserPreferencesAndToolbar assigns synchronously
            // just below, well before the 800 ms delay ends.
            carouselHandler.postDelayed({
                val hasAccessToDialogs =
                    user.hasTooltipsAccess(userPreferences)
                view.updateCarouselAdapter(
                    carouselList,
                    recyclerSubject,
                    rxBus,
                    showDialogSubject,
                    hasAccessToDialogs
                )
            }, 800)
            initUserPreferencesAndToolbar()
        }
    }

    /**
     * The career track flag is pushed into CentralMenuHelper before the user is checked against
     * it.
     */
    private fun showCentralMenuCareerTrackIconCheck(welcomeResponse: OfflineWelcomeData) {
        CentralMenuHelper.setHasCareerTracks(welcomeResponse.welcome.hasCareerTracks())
        CentralMenuHelper.checkUser(user!!)
    }

    /**
     * The assignment icon is shown only when the user's main role is TEACHER or PREMIUM_TEACHER.
     */
    private fun determineIfShowAssignmentIcon() {
        SessionManager.userMainRole = user!!.roles.setUserRole()
        SessionManager.showAssignmentIcon =
            UserRoles.TEACHER.isSelectedRole(SessionManager.userMainRole) ||
                    UserRoles.PREMIUM_TEACHER.isSelectedRole(SessionManager.userMainRole)
    }

    /**
     * Reloads preferences for the current user id and copies the lingua and user id into
     * SessionManager. The schools toolbar needs both organization fields to be present. The
     * lessons section is hidden here; setupLSF is what shows it again.
     */
    private fun initUserPreferencesAndToolbar() {
        userPreferences = offlineRepo.getUserPreferencesSimple(user!!.id)
        SessionManager.currentLingua = userPreferences.lingua
        SessionManager.userId = user!!.id

        schoolsToolbar =
            user!!.organization_logo.isNotNull() && user!!.organization_name.isNotNull()

        view.initToolbar(SessionManager.currentLingua, schoolsToolbar, user)
        view.showChangeLinguaUserAccess(user!!, schoolsToolbar)
        view.hideChineseLessonsSection()
    }


    private fun onBusEvents() {
        rxBus.toObservable()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { event ->
                checkEventType(event)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Only ExerciseCarouselUpdateEvent and DisableAssessmentTestPopupEvent are handled. Any other
     * event on the bus is ignored here.
     */
    private fun checkEventType(event: Any) {
        if (event is ExerciseCarouselUpdateEvent) {
            view.updateCarouselExerciseView(event)
        } else if (event is DisableAssessmentTestPopupEvent) {
            // The flag is cleared and the user is saved to the offline repository before the popup
            // is hidden, so the stored user no longer offers the test.
            user!!.globalExamTestAvailable = false
            offlineRepo.saveUser(user!!)
            view.hideAssessmentPopup()
        }
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * throttleFirst with Constants.BUTTON_DELAY_DURATION seconds stops repeated taps from starting
     * the lesson more than once. The Hanzi and LSF intro buttons use the same guard.
     */
    private fun onStartPinyinLesson() {
        view.openPinyinLesson()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.startPinyinLesson()
            }
            .disposeBy(compositeDisposables)
    }

    private fun onStartHanziLesson() {
        view.openHanziLesson()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.startHanziLesson()
            }
            .disposeBy(compositeDisposables)
    }


    /**
     * Pull-to-refresh resyncs the welcome data with the current preferences. The user-change path
     * calls the same sync without an argument.
     */
    fun onRefresh() {
        UserExerciseDataSync.getAllWelcomeData(userPreferences)
    }


    /**
     * Re-translates on every resume so the labels follow any interface language change.
     */
    fun onResume() {
        view.translateInterface()
    }


    /**
     * Every emission of the stored user starts a welcome-data resync and decides the popup. An
     * available assessment test leads to a popup choice, otherwise the popup is hidden. The empty
     * handlers swallow errors.
     */
    private fun onUserDataChanged() {
        offlineRepo.getUserFlowable()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                UserExerciseDataSync.getAllWelcomeData()

                Timber.w("CEFR ${it!!.cefr} last subdomain ${it.lastSubdomain}  Session cefr ${SessionManager.cefr}")

                if (it.assessmentTestAvailable()) {
                    determineAssessmentTestPopupType()
                } else {
                    view.hideAssessmentPopup()
                }
            }
            .subscribe({
            }, {
            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Alsacien and Signs linguas never get the popup. For other linguas, the user is re-read from
     * the offline repository to choose between the teacher and standard popups.
     */
    private fun determineAssessmentTestPopupType() {
        if (SessionManager.isLinguaAlsacien() || SessionManager.isLinguaSigns()
        ) {
            view.hideAssessmentPopup()
        } else {
            if (offlineRepo.getUser()!!.isUserTeacher()) {
                view.showAssessmentPopupForTeacher()
            } else view.showAssessmentPopup()
        }

    }

    /**
     * Unlike the lesson buttons, this click has no throttle, so each tap starts the activity.
     */
    private fun onTakeAssessmentTestClick() {
        view.takeAssessmentTestClick()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { view.startAssessmentTestActivity() }
            .disposeBy(compositeDisposables)
    }

    private fun onIntroLsfClick() {
        view.actionIntroLsfClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.showIntroToLsf()
            }.disposeBy(compositeDisposables)
    }

    override fun refreshData() {
        TODO("not implemented")
    }

}
