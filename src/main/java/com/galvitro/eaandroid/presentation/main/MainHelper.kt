/*
 * Routes the home screen's list taps, long presses and job selections to dialogs, preview or
 * exercise screens, favourite toggles and offline downloads. Events arrive from the app-wide RxBus
 * and from PublishSubjects held here, and the dialogs push their results back through those same
 * subjects, so control loops back into the same routing methods. The constructor loads the user
 * and preferences synchronously, onCreate must then run once to attach every subscription,
 * onResume swaps in the activity that dialogs and screens are shown from, and onDestroy clears the
 * shared CompositeDisposable. Before a preview or exercise screen opens for an exercise, that
 * exercise is saved as the selected record. Downloads fetch exercise data from the study API, save
 * it through the local repositories, write media files, and store a completion record once the
 * subscriber has counted every expected item.
 */
package com.galvitro.eaandroid.presentation.main

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.SessionManager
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
import com.galvitro.eaandroid.data.api.models.actionTypeIsResumePlay
import com.galvitro.eaandroid.data.api.models.convertPayloadToExerciseInfo
import com.galvitro.eaandroid.data.api.models.convertPayloadToPhotoVocab
import com.galvitro.eaandroid.data.api.models.convertPayloadToSkillBooster
import com.galvitro.eaandroid.data.api.models.convertPayloadToStarterLab
import com.galvitro.eaandroid.data.api.models.convertPayloadToVideoBooaster
import com.galvitro.eaandroid.data.api.models.payloadIsPhotoVocab
import com.galvitro.eaandroid.data.api.models.payloadIsSkillBooaster
import com.galvitro.eaandroid.data.api.models.payloadIsStarterLab
import com.galvitro.eaandroid.data.api.models.payloadIsVideoBooster
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.mapAnyPayloadToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.ExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo
import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo
import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.areLinguaAndTranslationLanguageTheSame
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseCarouselUpdateEvent
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.presentation._common.dialogs.HomeLongClickDialog
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog
import com.galvitro.eaandroid.presentation._common.dialogs.JobListDialog
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs.PreviewStarterLabsActivity
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseMoreDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.Okio

import timber.log.Timber

/**
 * Every subscription and in-flight request made here is added to compositeDisposables, so clearing
 * it in onDestroy stops them all. activity is a var because onResume replaces it, and every later
 * dialog or screen launch reads the field at that moment.
 */
class MainHelper(
    private var activity: AppCompatActivity,
    private val studyApi: StudyApi,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
    private val favouriteRepository: FavouriteRepository,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val localStarterLabRepository: LocalStarterLabRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val videoVocabRepository: VideoVocabRepository,
    private val rxBus: RxBus
) {
    /**
     * Set in init and then read with !! throughout, so any path that leaves it null throws
     * NullPointerException.
     */
    var user: User? = null
    /**
     * Reloaded on every RecyclerTouchEvent from the bus and mutated in place by
     * handleTranslationLanguage; downloads and favourites read lingua and translationLanguage from
     * whatever value it holds when they run.
     */
    var userPreferences: UserPreferences
    /**
     * Handed to HomeLongClickDialog; its emissions are throttled and dispatched in
     * decideLongClickDialogItemSelection.
     */
    private val longClickDialogSubject = PublishSubject.create<LongClickDialogSelection>()
    /**
     * Given to the translation dialog and subscribed once in onCreate; assigning a new subject
     * after onCreate leaves the existing subscription on the old instance, so choices pushed to
     * the new one would go unhandled.
     */
    var languageSubject: PublishSubject<InterfaceLanguage> = PublishSubject.create()
    /**
     * Given to JobListDialog; each emitted Job opens the job exercise dialog.
     */
    private val jobSubject: PublishSubject<Job> = PublishSubject.create()
    /**
     * Given to each JobExerciseDialog; each emitted Job opens the "more" dialog.
     */
    private val jobMoreSubject: PublishSubject<Job> = PublishSubject.create()

    /**
     * Shared with the job dialogs and the translation dialog; every emission goes straight to
     * checkPayloadTypeForLongClick, with no throttle and no preference check.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> =
        PublishSubject.create<RecyclerTouchEvent>()

    /**
     * One instance is reused for every long press; showLongClickDialog resets its data, subject
     * and download flag before each show.
     */
    private var longClickDialog = HomeLongClickDialog()
    /**
     * Reused across shows; the isAdded check in showTranslationDialogWithSubject depends on it
     * being the same instance.
     */
    private var interfaceLanguageDialog = InterfaceLanguageDialog()
    /**
     * Stays null until the first career tap, then keeps the latest list dialog so handleJobEvent
     * can dismiss it.
     */
    private var jobListDialog: JobListDialog? = null
    /**
     * Replaced with a fresh dialog on every job event; its tag is also reused when the "more"
     * dialog is shown.
     */
    private var jobExerciseDialog = JobExerciseDialog()
    /**
     * Unlike jobExerciseDialog, this one instance is reused, so each show overwrites the job set
     * on it before.
     */
    private val jobExerciseMoreDialog = JobExerciseMoreDialog()

    /**
     * Runs on the constructing thread; the preferences lookup uses user!!.id, so construction
     * throws if no user is stored.
     */
    init {
        this.user = offlineWelcomeDataRepository.getUser()
        this.userPreferences = offlineWelcomeDataRepository.getUserPreferencesSimple(user!!.id)
    }

    /**
     * All sources are PublishSubjects or the bus, which do not replay, so anything emitted before
     * these subscriptions exist is lost. Calling this twice attaches each handler twice and every
     * event is then handled twice.
     */
    fun onCreate() {
        getInterfaceLanguagesList()
        onLongClickDialogSelection()
        onLongClickEvent()
        this.onChangeInterfaceLanguage()
        onTouchSubjectDialogCallback()
        this.onJobClickEvent()
        this.onJobMoreClickEvent()
    }

    /**
     * Subscriptions read the activity field when they fire, so after this call every dialog and
     * screen uses the new activity's fragment manager.
     */
    fun onResume(renewActivity: AppCompatActivity) {
        activity = renewActivity
    }

    /**
     * clear disposes every subscription, including running downloads and favourite requests, yet
     * keeps the container usable; nothing is resubscribed unless onCreate runs again.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * throttleFirst passes the first event and drops the rest for one second, across all event
     * kinds on the bus: events at 0 ms, 400 ms and 1200 ms let through 0 and 1200. An error
     * reaching subscribe ends this subscription, after which bus events go unhandled.
     */
    private fun onLongClickEvent() {
        rxBus.toObservable()
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { event ->
                if (event is RecyclerTouchEvent) {
                    // Preferences are modified and reloaded before the comparison, so the check
                    // sees the state just written rather than the copy loaded in init.
                    offlineWelcomeDataRepository.modifyUserPreferencesForLSF()
                    userPreferences = offlineWelcomeDataRepository.getUserPreferencesSimple(user!!.id)
                    // When lingua and translation language match and the app is online, the event
                    // is held by the translation dialog along with recyclerSubject, whose
                    // emissions later route through checkPayloadTypeForLongClick.
                    if (userPreferences.areLinguaAndTranslationLanguageTheSame()
                        && Utils.isNetworkConnectedAppLevel()
                    ) {
                        showTranslationDialogWithSubject(
                            userPreferences.lingua,
                            recyclerSubject,
                            event
                        )
                    } else {
                        // Offline, or with differing languages, the event is routed at once with
                        // no dialog.
                        checkPayloadTypeForLongClick(event)
                    }
                } else if (event is Job) {
                    // Job events from the bus take the same path as list-dialog job taps, with
                    // comesFromMission left at its default of false.
                    Timber.e(" >>> Job Long click ")
                    handleJobEvent(event)
                }
            }
            .subscribe(
                { },
                { e -> Timber.e(e.localizedMessage) }
            )
            .disposeBy(compositeDisposables)
    }

    /**
     * No throttle here, so two quick job emissions open two dialogs; doAfterNext runs the handler
     * once the empty subscriber has taken each item.
     */
    private fun onJobClickEvent() {
        jobSubject
            .doAfterNext { job ->
                Timber.e(" >>> Job click ")
                handleJobEvent(job)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Same wiring as onJobClickEvent, but for the "more" action of a job.
     */
    private fun onJobMoreClickEvent() {
        jobMoreSubject
            .doAfterNext { job ->
                handleJobMoreEvent(job)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Any open job list dialog is dismissed first, then a new JobExerciseDialog is built with the
     * bus, the job and both subjects, so actions inside it loop back here. job.isMission picks
     * ASSIGN_MISSION over BASE for the preview type.
     */
    private fun handleJobEvent(job: Job, comesFromMission: Boolean = false) {
        closeJobListDialogIfOpenned()
        this.jobExerciseDialog = JobExerciseDialog().apply {
            setBus(rxBus)
            setJob(job)
            setJobMoreSubject(this@MainHelper.jobMoreSubject)
            setRecyclerSubject(this@MainHelper.recyclerSubject)
            setPreviewType(
                if (job.isMission) PreviewTypeEnum.ASSIGN_MISSION else PreviewTypeEnum.BASE)
        }
        // When the activity's fragment manager is already destroyed, the dialog is shown through
        // MainFragmentTransitionHelper.fragmentManager instead of the current activity's.
        if (activity.supportFragmentManager.isDestroyed) {
            jobExerciseDialog.show(
                MainFragmentTransitionHelper.fragmentManager,
                jobExerciseDialog.tag
            )
        } else {
            jobExerciseDialog.show(activity.supportFragmentManager, jobExerciseDialog.tag)
        }
    }

    /**
     * Only dismisses; the reference is kept until showJobListDialog replaces it.
     */
    private fun closeJobListDialogIfOpenned() {
        if (jobListDialog != null) {
            jobListDialog?.dismiss()
        }
    }

    /**
     * Reuses the single "more" dialog and shows it under jobExerciseDialog's tag, always on the
     * current activity's fragment manager with no destroyed-manager fallback.
     */
    private fun handleJobMoreEvent(job: Job) {
        jobExerciseMoreDialog.apply {
            setJob(job)
            setBus(rxBus)
            setRecyclerSubject(this@MainHelper.recyclerSubject)
        }.show(activity.supportFragmentManager, jobExerciseDialog.tag)
    }

    /**
     * Events re-emitted by the dialogs skip the throttle and the language check applied to bus
     * events and go straight to routing.
     */
    private fun onTouchSubjectDialogCallback() {
        recyclerSubject
            .doOnNext { event ->
                checkPayloadTypeForLongClick(event)
            }
            .subscribe()
            .disposeBy(compositeDisposables)

    }


    /**
     * Branch order matters: job and career payloads are handled whatever the touch kind, long
     * presses then open the action menu, and plain clicks save the selection and open a screen. A
     * payload matching no branch is ignored. Video and skill booster clicks require a non-null
     * sharedView because of !!, while a starter lab click with no view saves the selection but
     * opens nothing.
     */
    private fun checkPayloadTypeForLongClick(event: RecyclerTouchEvent) {
        if (event.payloadIsJob()) {
            handleJobEvent(job = event.payload as Job, comesFromMission = event.payloadIsMission())
        } else if (event.payloadIsCareer()) {
            showJobListDialog(event.convertPayloadToSector())
        } else if (event.isLongClick() && event.payloadIsVideoBooster()) {
            showLongClickDialog(event.convertPayloadToVideoBooaster(), longClickDialogSubject)
        } else if (event.isLongClick() && event.payloadIsPhotoVocab()) {
            showLongClickDialog(event.convertPayloadToPhotoVocab(), longClickDialogSubject)
        } else if (event.isLongClick() && event.payloadIsSkillBooaster()) {
            showLongClickDialog(event.convertPayloadToSkillBooster(), longClickDialogSubject)
        } else if (event.isLongClick() && event.payloadIsStarterLab()) {
            showLongClickDialog(event.convertPayloadToStarterLab(), longClickDialogSubject)
        } else if (event.isClick() && event.payloadIsVideoBooster()) {
            // Every selected-item record here and in decideLongClickDialogItemSelection is saved
            // with id 0L.
            offlineWelcomeDataRepository.saveSelectedVideoBooster(
                SelectedVideoBooster(
                    id = 0L,
                    videoBooster = event.convertPayloadToVideoBooaster()
                )
            )
            // Video booster clicks also write the booster through exerciseInfoRepository; the
            // other click branches only save the selected record.
            exerciseInfoRepository.saveVideoBooster(event.convertPayloadToVideoBooaster())
            openVideoBoosterPreview(event.sharedView!!)
        } else if (event.isClick() && event.payloadIsPhotoVocab()) {
            val photoVocabInfo = event.convertPayloadToPhotoVocab()

            // A photo vocab opens when the app is online or the exercise is already stored
            // locally; isPVDownloaded decides which local check applies.
            if (Utils.isNetworkConnectedAppLevel() || isPVDownloaded(photoVocabInfo.nid)) {
                offlineWelcomeDataRepository.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(
                        id = 0L,
                        photoVocabsInfo = photoVocabInfo
                    )
                )
                // For the signs lingua the VISUAL_VOCAB exercise opens, otherwise PHOTO_VOCAB; in
                // both cases the selection was saved just before.
                if (SessionManager.isLinguaSigns())
                    openVideoVocabsPreview()
                else
                    openPhotoVocabsPreview()
            } else {
                // Offline and not downloaded: nothing is saved and only the warning toast appears.
                activity.showCustomWarningToast(
                    SessionManager.strings.noInternetConnection
                )
            }
        } else if (event.isClick() && event.payloadIsSkillBooaster()) {
            offlineWelcomeDataRepository.saveSelectedSkillBooster(
                SelectedSkillBooster(
                    id = 0L,
                    skillBooster = event.convertPayloadToSkillBooster()
                )
            )
            openSkillBoosterPreview(event.sharedView!!)
        } else if (event.isClick() && event.payloadIsStarterLab()) {
            offlineWelcomeDataRepository.saveSelectedStarterLab(
                SelectedStarterLabBooster(
                    id = 0L,
                    starterLabsExercise = event.convertPayloadToStarterLab()
                )
            )
            openStarterLabsPreview(event.sharedView)
        }
    }

    /**
     * The one-second throttleFirst drops repeat taps on the menu, so a double tap on Play starts
     * only one exercise.
     */
    private fun onLongClickDialogSelection() {
        longClickDialogSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { selection ->
                decideLongClickDialogItemSelection(selection)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Branches are tested top to bottom and only the first match runs. Details opens a preview
     * screen, except for photo vocabs, which start the exercise directly; details branches do not
     * set currentExerciseType, while play branches do. Only video booster play checks the network.
     * A resume action on any payload other than a photo vocab matches none of the exercise
     * branches and does nothing unless it also counts as a favourite or download action.
     */
    private fun decideLongClickDialogItemSelection(selection: LongClickDialogSelection) {
        when {
            selection.payload.payloadIsVideoBooster() && selection.actionTypeIsDetails() -> {
                offlineWelcomeDataRepository.saveSelectedVideoBooster(
                    SelectedVideoBooster(id = 0L, videoBooster = selection.payload.convertPayloadToVideoBooaster())
                )
                PreviewVideoBoosterActivity.start(activity)
            }
            selection.payload.payloadIsSkillBooaster() && selection.actionTypeIsDetails() -> {
                offlineWelcomeDataRepository.saveSelectedSkillBooster(
                    SelectedSkillBooster(id = 0L, skillBooster = selection.payload.convertPayloadToSkillBooster())
                )
                PreviewSkillBoosterActivity.simpleStart(activity)
            }
            selection.payload.payloadIsPhotoVocab() && selection.actionTypeIsDetails() -> {
                offlineWelcomeDataRepository.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(id = 0L, photoVocabsInfo = selection.payload.convertPayloadToPhotoVocab())
                )
                ExerciseActivity.start(activity, ExerciseType.PHOTO_VOCAB.toString())
            }
            selection.payload.payloadIsStarterLab() && selection.actionTypeIsDetails() -> {
                offlineWelcomeDataRepository.saveSelectedStarterLab(
                    SelectedStarterLabBooster(id = 0L, starterLabsExercise = selection.payload.convertPayloadToStarterLab())
                )
                PreviewStarterLabsActivity.simpleStart(activity)
            }
            selection.payload.payloadIsVideoBooster() && selection.actionTypeIsPlay() -> {
                if (Utils.isNetworkConnectedAppLevel()) {
                    offlineWelcomeDataRepository.saveSelectedVideoBooster(
                        SelectedVideoBooster(id = 0L, videoBooster = selection.payload.convertPayloadToVideoBooaster())
                    )
                    // The exercise type is stored in SessionManager before the exercise screen
                    // starts, and the same type is passed as the start argument.
                    SessionManager.currentExerciseType = ExerciseType.VIDEO_BOOSTER
                    ExerciseActivity.start(
                        activity,
                        ExerciseType.VIDEO_BOOSTER.toString()
                    )
                } else {
                    showNoInternet()
                }
            }
            selection.payload.payloadIsSkillBooaster() && selection.actionTypeIsPlay() -> {
                offlineWelcomeDataRepository.saveSelectedSkillBooster(
                    SelectedSkillBooster(id = 0L, skillBooster = selection.payload.convertPayloadToSkillBooster())
                )
                SessionManager.currentExerciseType = ExerciseType.SKILL_BOOSTER
                ExerciseActivity.start(
                    activity,
                    ExerciseType.SKILL_BOOSTER.toString()
                )
            }
            selection.payload.payloadIsPhotoVocab() && selection.actionTypeIsPlay() -> {
                offlineWelcomeDataRepository.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(id = 0L, photoVocabsInfo = selection.payload.convertPayloadToPhotoVocab())
                )
                SessionManager.apply {
                    this.currentExerciseType = ExerciseType.PHOTO_VOCAB
                    // Play starts a photo vocab at level "basic"; the resume branch below uses
                    // "advanced" with the same exercise type.
                    this.currentLevel = "basic"
                }

                ExerciseActivity.start(
                    activity,
                    ExerciseType.PHOTO_VOCAB.toString()
                )
            }
            selection.payload.payloadIsPhotoVocab() && selection.actionTypeIsResumePlay() -> {
                offlineWelcomeDataRepository.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(id = 0L, photoVocabsInfo = selection.payload.convertPayloadToPhotoVocab())
                )
                SessionManager.apply {
                    this.currentExerciseType = ExerciseType.PHOTO_VOCAB
                    this.currentLevel = "advanced"
                }
                ExerciseActivity.start(
                    activity,
                    ExerciseType.PHOTO_VOCAB.toString()
                )
            }
            selection.payload.payloadIsStarterLab() && selection.actionTypeIsPlay() -> {
                offlineWelcomeDataRepository.saveSelectedStarterLab(
                    SelectedStarterLabBooster(id = 0L, starterLabsExercise = selection.payload.convertPayloadToStarterLab())
                )
                SessionManager.currentExerciseType = ExerciseType.STARTER_LAB
                ExerciseActivity.start(
                    activity,
                    ExerciseType.STARTER_LAB.toString()
                )
            }
            // Reached only when no details, play or resume branch matched first.
            selection.actionTypeIsFavorite() -> {
                decideSelectionForFavorite(selection)
            }
            selection.actionTypeIsDownload() -> {
                decideSelectionForDownloads(selection)
            }
        }
    }

    /**
     * The payload is turned into a FavouriteExercise from its general exercise info; the
     * two-letter code passed in is the only thing that differs between the four kinds. Any other
     * payload kind sends nothing.
     */
    private fun decideSelectionForFavorite(selection: LongClickDialogSelection) {
        when {
            selection.payload.payloadIsVideoBooster() -> {
                sendFavorite(FavouriteExercise().createFromGeneralExercise(selection.payload.convertPayloadToExerciseInfo(), "vb"), selection)
            }
            selection.payload.payloadIsSkillBooaster() -> {
                sendFavorite(FavouriteExercise().createFromGeneralExercise(selection.payload.convertPayloadToExerciseInfo(), "sb"), selection)
            }
            selection.payload.payloadIsPhotoVocab() -> {
                sendFavorite(FavouriteExercise().createFromGeneralExercise(selection.payload.convertPayloadToExerciseInfo(), "pv"), selection)
            }
            selection.payload.payloadIsStarterLab() -> {
                sendFavorite(FavouriteExercise().createFromGeneralExercise(selection.payload.convertPayloadToExerciseInfo(), "sl"), selection)
            }
        }
    }

    /**
     * The local lookup decides the direction: an exercise already stored locally gets
     * operationType "delete" and an event with isFavorite false, otherwise "insert" and true. The
     * event is built before the request but published only on success.
     */
    private fun sendFavorite(favoriteExercise: FavouriteExercise, selection: LongClickDialogSelection) {
        val exerciseUpdateEvent =
            ExerciseCarouselUpdateEvent(favoriteExercise.id.toString(), false)
        when {
            exerciseIsInFavorites(favoriteExercise.id) -> {
                favoriteExercise.operationType = "delete"
                exerciseUpdateEvent.isFavorite = false
            }
            else -> {
                favoriteExercise.operationType = "insert"
                exerciseUpdateEvent.isFavorite = true
            }
        }
        // Local changes happen only in the success callback, so a failed request leaves the cached
        // flag, the favourites table and the home page untouched. No observeOn is applied, so the
        // callback runs on whatever scheduler the API emits on.
        studyApi.insertDeleteFavourite(favoriteExercise)
            .subscribe {
                // The cached item's flag is flipped before the favourites row is added or removed.
                saveChangesOfSelectedItem(selection)
                if (favoriteExercise.operationType == "insert") {
                    favouriteRepository.saveToFavourite(
                        Favourite(
                            id = favoriteExercise.id,
                            userId = user!!.id,
                            lingua = userPreferences.lingua,
                            generalExercise = selection.payload.mapAnyPayloadToGeneralExerciseInfo(
                                favoriteExercise.gameType
                            )
                        )
                    )
                } else {
                    favouriteRepository.deleteFromFavorites(
                        id = favoriteExercise.id,
                        userId = user!!.id,
                        lingua = userPreferences.lingua
                    )
                }

                // The event is stored before UpdateHomePageEvent is sent, so a receiver reading
                // SessionManager while handling the bus event sees the new value.
                SessionManager.exerciseCarouselUpdateEvent = exerciseUpdateEvent
                rxBus.send(UpdateHomePageEvent())
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Inverts the converted item's favourite flag and writes it back: an item with favourite false
     * is written as true after an insert. An unmatched payload kind writes nothing.
     */
    private fun saveChangesOfSelectedItem(selection: LongClickDialogSelection) {
        when {
            selection.payload.payloadIsVideoBooster() -> {
                val info = selection.payload.convertPayloadToVideoBooaster()
                info.favourite = !info.favourite
                exerciseInfoRepository.updateVideoBoosterFavorite(info)
            }
            selection.payload.payloadIsPhotoVocab() -> {
                val info = selection.payload.convertPayloadToPhotoVocab()
                info.favourite = !info.favourite
                exerciseInfoRepository.updatePhotoVocabFavorite(info)
            }
            selection.payload.payloadIsSkillBooaster() -> {
                val info = selection.payload.convertPayloadToSkillBooster()
                info.favourite = !info.favourite
                exerciseInfoRepository.updateSkillBoosterFavorite(info)
            }
            selection.payload.payloadIsStarterLab() -> {
                val info = selection.payload.convertPayloadToStarterLab()
                info.favourite = !info.favourite
                exerciseInfoRepository.updateStarterLabFavorite(info)
            }
        }
    }

    /**
     * Reads the static UserExerciseDataSync.favouriteRepository, not the injected one; if that is
     * null the ?. call gives null, the exercise counts as not favourited, and an insert is sent.
     */
    private fun exerciseIsInFavorites(exerciseId: Long): Boolean =
        UserExerciseDataSync.favouriteRepository?.getfavoriteByIdSimple(exerciseId) != null

    /**
     * There is no video booster branch, so a download selection on one does nothing.
     */
    private fun decideSelectionForDownloads(selection: LongClickDialogSelection) {
        when {
            selection.payload.payloadIsSkillBooaster() -> {
                downloadSkillBooster(selection.payload.convertPayloadToSkillBooster())
            }
            selection.payload.payloadIsPhotoVocab() -> {
                downloadPhotoVocab(selection.payload.convertPayloadToPhotoVocab())
            }
            selection.payload.payloadIsStarterLab() -> {
                downloadStarterLab(selection.payload.convertPayloadToStarterLab())
            }
        }
    }

    /**
     * Looks up the exercise nid in the skill booster, photo vocab and starter lab tables in that
     * order for this user and lingua, and returns true at the first record found. nid.toLong
     * throws NumberFormatException for a non-numeric id. Runs synchronously on the caller's
     * thread.
     */
    private fun checkIfExerciseDownloaded(exercise: ExerciseInfo): Boolean {

        if (localSkillBoosterRepository.getCurrentLocalSkillBoosterInfoSimple(
                exercise.nid.toLong(),
                user!!.id,
                userPreferences.lingua
            ) != null
        ) {
            return true
        } else if (localPhotoVocabRepository.getCurrentPhotoVocabInfoSimple(
                exercise.nid.toLong(),
                user!!.id,
                userPreferences.lingua
            ) != null
        ) {
            return true
        } else if (localStarterLabRepository.getCurrentStarterBoosterInfoSimple(
                exercise.nid.toLong(),
                user!!.id,
                userPreferences.lingua
            ) != null
        ) {
            return true
        }
        return false
    }

    /**
     * The downloaded flag is worked out before show, so the menu opens with that state already
     * set.
     */
    private fun showLongClickDialog(
        item: Any,
        longClickDialogSubject: PublishSubject<LongClickDialogSelection>
    ) {
        longClickDialog.run {
            setDataObject(item)
            setLongClickSubject(longClickDialogSubject)
            this.exerciseDownloaded = checkIfExerciseDownloaded(item.convertPayloadToExerciseInfo())
            show(this@MainHelper.activity.supportFragmentManager, longClickDialog.tag)
        }
    }

    /**
     * A new dialog is built for each career and kept in jobListDialog so a later job event can
     * dismiss it.
     */
    private fun showJobListDialog(sector: Sector) {
        jobListDialog = JobListDialog()
        jobListDialog?.run {
            setSector(sector)
            this.jobSubject = this@MainHelper.jobSubject
            show(this@MainHelper.activity.supportFragmentManager, this.tag)

        }

    }

    /**
     * Three local variables are shared by the stages: the first doOnNext saves the exercise data,
     * creates its folder, records the folder path, sets listSize to the number of sets and fetches
     * every album image; flatMapIterable then emits each set, whose audio parts are fetched. The
     * subscriber counts sets and writes the completion record when count reaches listSize: with 3
     * sets, the third emission writes it. With zero sets the subscriber never runs and no record
     * is written.
     */
    fun downloadPhotoVocab(photoVocabInfo: PhotoVocabsInfo) {
        var count = 0
        var listSize = 0
        var folder = ""
        // The global preferences are set to this helper's copy before the request starts.
        SessionManager.userPreferences = userPreferences
        Observable.just("")
            .doOnNext { Timber.w("Start download...") }
            .flatMap {
                // The request id and the completion record both use photoVocabInfo.nid.
                studyApi.getPhotoVocabs(
                    photoVocabInfo.nid.toInt(),
                    userPreferences.translationLanguage,
                    "full",
                    true,
                    SessionManager.welcomeVersion,
                )
            }
            .observeOn(rxSchedulers.network())
            .doOnError { it.printStackTrace() }
            .doOnNext { photoVocabsExercise ->
                photoVocabsExercise.userId = user!!.id
                // Each fetched exercise is tagged with the current user and lingua and marked as
                // downloaded before it is saved.
                photoVocabsExercise.language = userPreferences.lingua
                photoVocabsExercise.isDownloaded = true
                localPhotoVocabRepository.saveOfflinePhotoVocabData(photoVocabsExercise)
                FileUtil.createPhotoVocabsFolder(activity, photoVocabsExercise, "pv")
                // folder is captured by the later audio stage, so it must be set here, before
                // flatMapIterable emits any set.
                folder = FileUtil.getPhotoVocabsFolderPath(activity, photoVocabsExercise, "pv")
                listSize =
                    photoVocabsExercise.exerciseType!!.sets.size
                photoVocabsExercise.exerciseType!!.album.expressions.forEach {
                    Timber.w("download image: " + it.expr_name)
                    // Each image file is named after its expression with a .jpg extension inside
                    // this exercise's folder.
                    FileUtil.downloadFileFromUrl(folder, it.expr_name.toString() + ".jpg", it.expr_img_path)

                }
            }
            .flatMapIterable { it.exerciseType!!.sets }
            .doOnNext { set ->
                set.listening_pronunciation.parts.forEach { part ->
                    Timber.w("download audio: " + part.expr_name)
                    // Audio files go into the same folder as the images, named after each part
                    // with a .mp3 extension.
                    FileUtil.downloadFileFromUrl(folder, part.expr_name.toString() + ".mp3", part.expr_audio_url)
                }
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError{
                Timber.d(it.localizedMessage)
            }
            .doOnComplete {
                Timber.w("onComplete")
                Timber.w("download completed!")
            }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    Timber.w("onSubscribe")
                    // count reaches listSize on the last set only because listSize was assigned
                    // earlier in the same chain for this single exercise.
                    count++
                    if (count == listSize) {
                        Timber.w("download completed!")
                        localPhotoVocabRepository.saveOfflinePhotoVocabInfo(
                            LocalPhotoVocabInfo(
                                id = photoVocabInfo.nid.toLong(),
                                userId = user!!.id,
                                language = userPreferences.lingua,
                                photoVocabInfo = photoVocabInfo
                            )
                        )
                    }
                },
                { Timber.w(it.localizedMessage) }
            )
            .disposeBy(compositeDisposables)
    }

    /**
     * For the signs lingua the video vocab table decides; otherwise the "pv" folder for this id
     * must exist. id.toLong throws for a non-numeric id.
     */
    private fun isPVDownloaded(id: String): Boolean {
        return if (SessionManager.isLinguaSigns())
            videoVocabRepository.checkIfExerciseExists(id.toLong())
        else
            FileUtil.isSkillBoosterFolderCreated(activity, id, "pv")
    }

    /**
     * observeOn(network) comes before the flatMap here, so the API call and everything after it
     * run off the UI thread. The video is fetched synchronously inside doOnNext before the
     * exercise data is saved; listSize counts the vocabulary expressions, one audio file is
     * fetched per expression, and the subscriber writes the completion record after the last one.
     */
    private fun downloadStarterLab(starterLabsExercise: StarterLabsInfo) {
        var count = 0
        var listSize = 0

        Observable.just("")
            .retry()
            .doOnNext { Timber.w("Start download...") }
            .observeOn(rxSchedulers.network())
            .flatMap {
                studyApi.getStarterLabBooster(
                    starterLabsExercise.nid.toInt(),
                    userPreferences.translationLanguage
                )
            }
            .doOnNext { starterLabsBoosterExercise ->
                starterLabsBoosterExercise.userId = user!!.id
                // The fetched booster is tagged with the current user and lingua before its folder
                // is created and its data saved.
                starterLabsBoosterExercise.lingua = userPreferences.lingua
                //download video file
                val url = URL((starterLabsBoosterExercise.video.url))
                Timber.w("got local starter lab booster... starting video download")
                FileUtil.createStarterLabBoosterFolder(activity, starterLabsBoosterExercise, "sl")
                // downloadVideo blocks this network-scheduler thread until the whole file is
                // written, and the data is saved only after it returns.
                downloadVideo(url, starterLabsBoosterExercise.id, "sl")
                localStarterLabRepository.saveOfflineStarterBoosterData(
                    starterLabsBoosterExercise
                )
                // Must be assigned before flatMapIterable emits, since the subscriber compares its
                // count against this value.
                listSize = starterLabsBoosterExercise.vocabulary.expressions.size

            }
            .flatMapIterable { it.vocabulary.expressions }
            .doOnNext { expressions ->
                Timber.w("download audio: " + expressions.cue)
                FileUtil.downloadFileFromUrl("", expressions.cue.toString() + ".mp3", expressions.audio_url)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError{
                Timber.e("PreviewStarterDownloadError")
                // On any error the exercise directory keyed by the requested nid under "sl" is
                // deleted, and no completion record is written.
                FileUtil.deleteExerciseDirectory(activity, starterLabsExercise.nid.toLong(), "sl")
            }
            .subscribe {
                // One increment per expression: with 12 expressions the twelfth emission stores
                // LocalStarterBoosterInfo.
                count++
                if (count == listSize) {
                    localStarterLabRepository.saveOfflineStarterBoosterInfo(
                        LocalStarterBoosterInfo(
                            id = starterLabsExercise.nid.toLong(),
                            starterBooster = starterLabsExercise,
                            userId = user!!.id,
                            language = userPreferences.lingua
                        )
                    )
                    Timber.w("download completed!")
                }
            }.disposeBy(compositeDisposables)


    }

    /**
     * Same flow as downloadStarterLab, but keyed by the preference uid and nid, with video and
     * audio stored under "sb" and one audio file per keys_vocabulary entry. The flatMap comes
     * before observeOn(network), so the API call is subscribed from the UI scheduler set by
     * subscribeOn.
     */
    private fun downloadSkillBooster(skillBoosterInfo: SkillBoosterInfo) {
        var count = 0
        var listSize = 0

        Observable.just("")
            .retry()
            .doOnNext { Timber.w("Start download...") }
            .flatMap {
                studyApi.getSkillBooster(
                    uid = userPreferences.uid.toInt(),
                    nid = skillBoosterInfo.nid.toInt(),
                    translationLanguage = userPreferences.translationLanguage
                )
            }
            .observeOn(rxSchedulers.network())
            .doOnNext { skillBoosterExercise ->
                skillBoosterExercise.userId = user!!.id

                //download video file
                val url = URL(skillBoosterExercise.video.url)
                Timber.w("got local skill booster... starting video download")
                FileUtil.createSkillBoosterFolder(activity, skillBoosterExercise, "sb")
                // The video is fetched synchronously before the exercise data is saved, so the
                // saved data follows a finished video file.
                downloadVideo(url, skillBoosterExercise.id, "sb")
                localSkillBoosterRepository.saveOfflineSkillBoosterData(skillBoosterExercise)
                listSize = skillBoosterExercise.vocabulary.keys_vocabulary.size

            }
            .flatMapIterable { it.vocabulary.keys_vocabulary }
            .doOnNext {
                Timber.w("download audio: " + it.base_form_english)
                // Each audio file is named after the entry's base English form with a .mp3
                // extension.
                FileUtil.downloadFileFromUrl("", it.base_form_english + ".mp3", it.audio_url)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError{
                Timber.d(it.localizedMessage)
                // Errors from any stage delete the "sb" directory for this nid; the subscriber's
                // error handler then only logs.
                FileUtil.deleteExerciseDirectory(activity, skillBoosterInfo.nid.toLong(), "sb")
            }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    Timber.w("onSubscribe")
                    // The completion record is written once count equals the keys_vocabulary size;
                    // an empty list means it is never written.
                    count++
                    if (count == listSize) {
                        localSkillBoosterRepository.saveOfflineSkillBoosterInfo(
                            LocalSkillBoosterInfo(
                                id = skillBoosterInfo.nid.toLong(),
                                skillBoosterInfo = skillBoosterInfo,
                                userId = user!!.id,
                                language = userPreferences.lingua
                            )
                        )

                        Timber.w("download completed!")
                    }
                },
                {
                    Timber.d(it.localizedMessage)
                }
            )
            .disposeBy(compositeDisposables)

    }

    /**
     * Executes the request synchronously, so it must run on a background thread; Android rejects
     * network calls on the main thread. A new OkHttpClient is built on each call, and a null body
     * throws because of !!. The file is written to the destination FileUtil gives for this item id
     * and directory.
     */
    private fun downloadVideo(url: URL, itemId: Long, directoryName: String) {
        val request = Request.Builder()
            .url(url)
            .build()

        val client = OkHttpClient()
        val response = client.newCall(request).execute()
        response.body()!!.use { body ->
            val source = body.source()
            val sink =
                Okio.buffer(Okio.sink(FileUtil.getVideoDestinationFile(activity, itemId.toString(), directoryName)))
            sink.use {
                val sinkBuffer = sink.buffer()
                var readCount: Long = 0

                // copy the response body into the destination file in 8 KiB chunks
                while (readCount != -1L) {
                    // Emitting before each read writes the previous chunk to the file, so the
                    // buffer holds about one 8192-byte read at a time; read returns -1 at end of
                    // stream, which ends the loop.
                    sink.emit()
                    readCount = source.read(sinkBuffer, 8192)
                }
                // Pushes the emitted bytes through to the file before use closes the sink and then
                // the response body.
                sink.flush()
            }
        }
    }

    /**
     * The lingua is copied into the dialog only while it is not showing, but "en" always becomes
     * "en-EA", even on a dialog already added. The dialog is set to translation mode with a
     * warning and gets the language subject, recyclerSubject and the held event, so the chosen
     * language and the original touch both come back through this helper.
     */
    private fun showTranslationDialogWithSubject(
        selectedLingua: String,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        recyclerObject: RecyclerTouchEvent
    ) {
        if (!interfaceLanguageDialog.isAdded) {
            interfaceLanguageDialog.selectedLingua = selectedLingua
        }
        if (selectedLingua == "en")
            interfaceLanguageDialog.selectedLingua = "en-EA"
        // The translation list is added only when the repository returns one; a null result leaves
        // whatever list the reused dialog already holds.
        offlineWelcomeDataRepository.getTranslationLanguagesConverted()?.let {
            interfaceLanguageDialog.addTranslationList(it.toMutableList())
        }
        interfaceLanguageDialog.isInterfaceType = false
        interfaceLanguageDialog.showTranslationLanguageWarning = true
        interfaceLanguageDialog.languageSubject = languageSubject
        interfaceLanguageDialog.recyclerSubject = recyclerSubject
        interfaceLanguageDialog.recyclerObject = recyclerObject
        interfaceLanguageDialog.show(activity.supportFragmentManager, interfaceLanguageDialog.tag)
    }

    /**
     * Every language picked in the translation dialog is saved at once.
     */
    private fun onChangeInterfaceLanguage() {
        languageSubject
            .doOnNext { language ->
                handleTranslationLanguage(language)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * The abbreviation goes through saveTranslationLanguageWithCheck, the native name is set
     * directly, and then the whole preferences object is saved, so the next bus event that reloads
     * preferences reads the new language.
     */
    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        offlineWelcomeDataRepository.saveUserPreferences(userPreferences)
    }

    /**
     * Public and started from the activity current at call time; the selected booster must already
     * be saved, as checkPayloadTypeForLongClick does.
     */
    fun openVideoBoosterPreview(sharedView: View) {
        PreviewVideoBoosterActivity.start(activity, sharedView)
    }

    fun openPhotoVocabsPreview() {
        ExerciseActivity.start(activity, ExerciseType.PHOTO_VOCAB.toString())
    }

    /**
     * Used in place of openPhotoVocabsPreview when the lingua is signs; both start
     * ExerciseActivity, differing only in exercise type.
     */
    fun openVideoVocabsPreview() {
        ExerciseActivity.start(activity, ExerciseType.VISUAL_VOCAB.toString())
    }

    private fun openSkillBoosterPreview(sharedView: View) {
        PreviewSkillBoosterActivity.start(activity, sharedView)
    }

    /**
     * A null view opens nothing, even though the caller has already saved the selection.
     */
    private fun openStarterLabsPreview(sharedView: View?) {
        sharedView?.let {
            PreviewStarterLabsActivity.start(activity, it)
        }
    }

    /**
     * Reads the domain from SessionManager.userPreferences, not this helper's copy, and throws if
     * that is null. observeOn(background) moves the save off the UI thread, and errors are only
     * logged.
     */
    private fun getInterfaceLanguagesList() {
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences!!.domain)
            .observeOn(rxSchedulers.background())
            .subscribe({
                offlineWelcomeDataRepository.saveInterfaceLanguageList(it)
            }, {
                Timber.e(it)
            })
            .disposeBy(compositeDisposables)
    }

    /**
     * The same warning toast shown on the photo vocab offline path, built from the session's
     * localized strings.
     */
    fun showNoInternet() {
        activity.showCustomWarningToast(
            SessionManager.strings.noInternetConnection
        )
    }


}
