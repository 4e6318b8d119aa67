/*
 * Runs one exercise screen for several exercise kinds. onCreate picks a loader from the
 * exerciseType string. The loader fetches the exercise through studyRepo, falls back to a local
 * repository or the database on error, starts the matching SessionManager session, stores the
 * record offline and pushes score animations and toolbar text to the view. Two selectors are in
 * play: the exerciseType string drives loading and the toolbar, while
 * SessionManager.currentExerciseType drives the steps button, score events and dialog step
 * routing. Step choices from the dialog come back through itemClickSubject. Every subscription is
 * added to compositeDisposables, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.PhotoVocabUpdateStepsEvent
import com.galvitro.eaandroid.data.api.models.ScorePhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.extensions.getMaxUnlockedScore
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.views.chinese.getPinyin

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * exerciseType is compared against ExerciseType values turned into strings, so it must match their
 * toString form exactly. A value that matches no branch loads nothing, and the toolbar falls
 * through to the skill-booster branch of populateToolBar.
 */
class ExercisePresenter(private val view: ExerciseView,
                        private val studyRepo: StudyRepository,
                        private val rxSchedulers: RxSchedulers,
                        private val rxBus: RxBus,
                        private val compositeDisposables: CompositeDisposable,
                        private val localVideoBoosterRepository: LocalVideoBoosterRepository,
                        private val welcomeDataRepository: OfflineWelcomeDataRepository,
                        private val localSkillBoosterRepository: LocalSkillBoosterRepository,
                        private val localStarterLabRepository: LocalStarterLabRepository,
                        private var exerciseType: String,
                        private val localPhotoVocabRepository: LocalPhotoVocabRepository,
                        private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
                        private val exerciseInfoRepository: ExerciseInfoRepository,
                        private val mediaLocalRepository: MediaLocalRepository,
                        private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
                        private val videoVocabRepository: VideoVocabRepository) {

    /**
     * Set the first time the offline skill-booster fallback animates the score, so a later
     * emission or a second fallback call does not replay the animation.
     */
    private var isSkillBoosterScoreInitialized: Boolean = false
    /**
     * Same one-shot guard for the offline starter-lab fallback.
     */
    private var isStarterLabScoreInitialized: Boolean = false
    var localPhotoVocabExercise: LocalPhotoVocabExercise? = null
    /**
     * Cached by doOnNext in the photo-vocab chains so later flatMap steps can read the nid and the
     * level list from it.
     */
    private var selectedPhotoVocab: SelectedPhotoVocab? = null
    /**
     * Score and active steps for the first listed photo-vocab level. They are filled from the
     * server response, from getLocalPhotoVocab, or from PhotoVocabUpdateStepsEvent, and
     * openStepsDialog hands them to the view.
     */
    var basicActiveSteps: ScorePhotoVocab = ScorePhotoVocab()
    /**
     * Read once at construction. Most methods dereference it with !!, so the presenter needs a
     * logged-in user.
     */
    val user: User? = welcomeDataRepository.getUser()
    /**
     * Score and steps for the second listed level. They are set only by getMultiplePhotoVocabs or
     * by getLocalPhotoVocab when the level name is "advanced".
     */
    var advancedActiveSteps: ScorePhotoVocab = ScorePhotoVocab()
    /**
     * Snapshot taken at construction and used by the visual skill booster and starter-lab loaders
     * and by the onDestroy sync. Several other methods read a fresh copy with
     * getUserPreferencesSimple instead.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getCurrentUserPreferences()
    /**
     * Handed to the view with every steps dialog. The view pushes the chosen step index into it,
     * and onDialogStepsClick routes that index.
     */
    private val itemClickSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Holds level names such as "basic" and "advanced", not a size. It is filled only for photo
     * vocab and stays empty for other kinds when passed to the dialog.
     */
    private var availableLevelsSize: List<String> = ArrayList()

    /**LIFECYCLE**/
    fun onCreate() {
        // Must run before the loaders, because updateLocalPhotoVocabBoosterData and
        // handleOfflinePhotoVocab read SessionManager.userPreferences.lingua. With no user, the !!
        // throws here.
        SessionManager.userPreferences = user?.let { welcomeDataRepository.getUserPreferencesSimple(it.id) }!!
        view.translateInterface()
        determineExerciseType()
        populateToolBar()
        onScoreChange()
        onCloseClick()
        onDialogStepsClick()
        handleStepsClick()
    }

    /**
     * VISUAL_VOCAB subscribes nothing here because getVideoVocab and checkVVinDB call
     * onVisualSkillBoosterStepsClick themselves once their data arrives.
     */
    fun handleStepsClick() {
        when (SessionManager.currentExerciseType) {
            ExerciseType.VISUAL_SKILL_BOOSTER -> onVisualSkillBoosterStepsClick()
            ExerciseType.VISUAL_VOCAB -> { }
            else -> onStepsClick()
        }
    }

    /**
     * Starts the asynchronous load for the current kind. Results reach the view later, through the
     * update methods below.
     */
    private fun determineExerciseType() {
        when (exerciseType) {
            ExerciseType.SKILL_BOOSTER.toString() -> getSkillBooster()
            ExerciseType.VIDEO_BOOSTER.toString() -> getVideoBooster()
            ExerciseType.STARTER_LAB.toString() -> getStarterLabBooster()
            ExerciseType.PHOTO_VOCAB.toString() -> {
                view.showPVLoader()
                availableLevelsSize = welcomeDataRepository.getSelectedPhotoVocabSimple().photoVocabsInfo.available_levels
                // Only the presence of both names is checked. For ["basic", "advanced"] both
                // levels are fetched one after the other. For ["basic"] alone only the first
                // listed level is fetched.
                if (availableLevelsSize.contains("basic") && availableLevelsSize.contains("advanced"))
                    getMultiplePhotoVocabs()
                else
                    getPhotoVocab()
            }
            // Hanzi has no fetch here. The score and maximum come from the card already selected
            // in SessionManager.hanziSession.
            ExerciseType.HANZI.toString() -> {
                view.getExerciseType(exerciseType)
                view.animateProgressScore(SessionManager.hanziSession.selectedHanziCard.score ,
                        SessionManager.hanziSession.selectedHanziCard.max_score)
            }
            ExerciseType.VISUAL_VOCAB.toString() -> {
                view.showPVLoader()
                // currentPhotoVocabId is passed as the video vocab id, and getVideoVocab may still
                // swap it for SessionManager.currentVideoVocabId.
                getVideoVocab(SessionManager.currentPhotoVocabId.toInt())
            }
            (ExerciseType.VISUAL_SKILL_BOOSTER).toString() -> getVisualSkillBooster()
        }
        // Called right after the loads start, without waiting for any of them to finish.
        view.hideStepsLoaderWithDelay()
    }

    /**
     * Subscriptions are cleared before view.onDestroy, so no pending callback reaches a torn-down
     * view. CompositeDisposable.clear disposes them all but leaves the container reusable.
     */
    fun onDestroy() {
        checkForExerciseTypeUpdate()
        UserExerciseDataSync.getAllWelcomeData(userPreferences)
        compositeDisposables.clear()
        view.onDestroy()
    }

    private fun checkForExerciseTypeUpdate() {
        // Only a starter lab sets this flag on leaving the screen.
        if(exerciseType == ExerciseType.STARTER_LAB.toString())
            SessionManager.refreshStarterLabCatalog = true
    }

    /**
     * Unlike the other loaders, this one has no offline fallback. An error is only logged, and
     * dialogDataLoaded stays unset.
     */
    private fun getVideoBooster() {
        studyRepo.getVB(user!!.id)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ booster ->
                    updateLocalVideoBoosterData(booster)
                    // populateToolBar skips the video-booster toolbar for Chinese, so this call is
                    // the only toolbar setup in that case.
                    if (SessionManager.isLinguaChinese())
                        view.initToolbarForChinese(booster)
                    else
                        view.initToolBarExercise(booster)
                    view.dialogDataLoaded = true
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }


    /**
     * Needs a stored selected skill booster. If the Maybe is empty, nothing is fetched and
     * dialogDataLoaded stays false. The DROP strategy discards items the downstream has not
     * requested yet.
     */
    private fun getSkillBooster() {
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        welcomeDataRepository.getSelectedSkillBoosterMaybe()
                .toFlowable()
                .observeOn(rxSchedulers.background())
                .flatMap { selected ->
                    studyRepo
                            .getSB(uid = userPreferences.uid.toInt(),
                                    nid = selected.skillBooster.nid.toInt(),
                                    translationLanguage = userPreferences.translationLanguage)
                            .toFlowable(BackpressureStrategy.DROP)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { booster -> updateLocalSkillBoosterData(booster) }
                .doOnError { e ->
                    handleSkillBoosterExerciseType()
                    // Called on the error path as well, so the view still learns the exercise kind
                    // when only the local data is shown.
                    view.getExerciseType(exerciseType)
                }
                .subscribe { view.dialogDataLoaded = true }
                .disposeBy(compositeDisposables)
    }

    /**
     * Same shape as getSkillBooster. The selection is read, fetched on the network scheduler, then
     * saved and shown on the UI thread, and an error switches to the offline starter-lab data.
     */
    private fun getStarterLabBooster() {
        welcomeDataRepository.getSelectedStarterLab()
                .observeOn(rxSchedulers.network())
                .flatMap { starterLab -> loadStarterLab(starterLab) }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { booster -> updateLocalStarterLabBoosterData(booster) }
                .doOnError { e ->
                    handleStarterLabsExerciseType()
                    view.getExerciseType(exerciseType)
                }
                .subscribe({ view.dialogDataLoaded = true }, { e ->
                    Timber.e(e)
                })
                .disposeBy(compositeDisposables)
    }

    private fun loadStarterLab(starterLab: SelectedStarterLabBooster): Flowable<LocalStarterBooster> {
        // Integer.parseInt throws on a non-numeric nid. Inside flatMap this becomes a stream
        // error, which takes the doOnError fallback.
        return studyRepo.getSLBooster(Integer.parseInt(starterLab.starterLabsExercise.nid), userPreferences.translationLanguage)
                .toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * Observable.just("") only serves to move the database lookup onto the background scheduler.
     * An unknown id yields an empty stream, so nothing is updated.
     */
    private fun getVisualSkillBoosterFromDB(id: Long) {
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .flatMap {
                    val localVisualSkillBooster = visualSkillBoosterRepository.getVsbByID(id)
                    if (localVisualSkillBooster != null)
                        Observable.just(localVisualSkillBooster.visualSkillBooster)
                    else
                        Observable.empty<VisualSkillBooster>()
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ booster ->
                    updateLocalVisualSkillBoosterData(booster)
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }

    private fun getVisualSkillBooster() {
        // A non-zero currentVisualSkillBoosterId wins and is reset to 0 at once, so the override
        // applies to one load only. For example, skill id 12 with visual id 40 loads 40, and the
        // next load uses 12.
        var selectedID = SessionManager.currentSkillBoosterId
        if (SessionManager.currentVisualSkillBoosterId != 0L) {
            selectedID = SessionManager.currentVisualSkillBoosterId
            SessionManager.currentVisualSkillBoosterId = 0L
        }

        // doOnNext runs the update on the UI thread. The later observeOn moves the subscribe
        // callback, which sets dialogDataLoaded, onto the background scheduler.
        studyRepo.getVisualSB(userPreferences.uid.toInt(), selectedID.toInt(), userPreferences.translationLanguage)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { booster -> updateLocalVisualSkillBoosterData(booster) }
                .doOnError { e ->
                    view.getExerciseType(exerciseType)
                    // Retries the same id from the local database after a network failure.
                    getVisualSkillBoosterFromDB(selectedID)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext { booster -> }
                .subscribe { view.dialogDataLoaded = true }
                .disposeBy(compositeDisposables)
    }

    private fun getMultiplePhotoVocabs() {
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        // "full" is treated as "basic" before loading. Any other stored level is left as it is.
        if(SessionManager.currentLevel == "full") SessionManager.currentLevel = "basic"

        // The two requests are chained. The first listed level is fetched and stored as
        // basicActiveSteps, then the second listed level is fetched and stored as
        // advancedActiveSteps. Because each response goes through
        // updateLocalPhotoVocabBoosterData, the session and currentPhotoVocabId end on the second
        // level.
        welcomeDataRepository.getSelectedPhotoVocab()
                .doOnNext { selected -> selectedPhotoVocab = selected }
                .observeOn(rxSchedulers.androidUI())
                .flatMap { selected ->
                    studyRepo
                            .getPV(nid = Integer.parseInt(selectedPhotoVocab!!.photoVocabsInfo.nid),
                                    translationLanguage = userPreferences.translationLanguage,
                                    level = selected.photoVocabsInfo.available_levels.get(0),
                                    newContainerSize = true,
                                    version = SessionManager.welcomeVersion)
                            .toFlowable(BackpressureStrategy.DROP)
                }
                .observeOn(rxSchedulers.background())
                .doOnError { e -> e.printStackTrace() }
                .doOnNext { booster ->
                    basicActiveSteps = ScorePhotoVocab(booster.currentScore, booster.maxPoints, booster.active_steps)
                    // Saves each level's record and restarts the photo-vocab session with it,
                    // clearing exercise progress every time.
                    updateLocalPhotoVocabBoosterData(booster)
                }.observeOn(rxSchedulers.androidUI())
                .flatMap {
                    studyRepo
                            .getPV(nid = Integer.parseInt(selectedPhotoVocab!!.photoVocabsInfo.nid),
                                    translationLanguage = userPreferences.translationLanguage,
                                    level = selectedPhotoVocab!!.photoVocabsInfo.available_levels.get(1),
                                    newContainerSize = true,
                                    version = SessionManager.welcomeVersion)
                            .toFlowable(BackpressureStrategy.DROP)
                }
                .observeOn(rxSchedulers.background())
                .doOnError { e -> e.printStackTrace() }
                .doOnNext { booster ->
                    advancedActiveSteps = ScorePhotoVocab(booster.currentScore, booster.maxPoints, booster.active_steps)
                    updateLocalPhotoVocabBoosterData(booster)
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ photoVocab ->
                    SessionManager.currentLevel = photoVocab.level
                    // photoVocab is the second response, so currentLevel becomes the second
                    // level's name.
                    view.getExerciseType(exerciseType)
                    view.dialogDataLoaded = true
                }, { e ->
                    view.getExerciseType(exerciseType)
                    // This chain has no offline fallback. On error the view only receives the
                    // exercise kind.
                    Timber.w("GetPhotoVocab error:" + e.localizedMessage)
                }).disposeBy(compositeDisposables)
    }

    private fun getPhotoVocab() {
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        welcomeDataRepository.getSelectedPhotoVocab()
                .doOnNext { selected -> selectedPhotoVocab = selected }
                .observeOn(rxSchedulers.background())
                .flatMap {
                    studyRepo
                            .getPV(nid = Integer.parseInt(selectedPhotoVocab!!.photoVocabsInfo.nid),
                                    translationLanguage = userPreferences.translationLanguage,
                                    level = selectedPhotoVocab!!.photoVocabsInfo.available_levels.get(0),
                                    newContainerSize = true,
                                    version = SessionManager.welcomeVersion).toFlowable(BackpressureStrategy.DROP)
                }
                .doOnNext { booster ->
                    updateLocalPhotoVocabBoosterData(booster)
                    // Only the first listed level is loaded, so advancedActiveSteps keeps its
                    // previous value.
                    basicActiveSteps = ScorePhotoVocab(booster.currentScore, booster.maxPoints, booster.active_steps)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnError { e ->
                    handleOfflinePhotoVocab()
                    // The offline copy is loaded while the error is still passed on to the
                    // subscribe error handler, which logs it.
                    view.getExerciseType(exerciseType)

                }
                .subscribe({ photoVocab ->
                    SessionManager.currentLevel = photoVocab.level
                    view.getExerciseType(exerciseType)
                    view.dialogDataLoaded = true
                }, { e ->
                    Timber.w("GetPhotoVocab error:" + e.localizedMessage)
                }).disposeBy(compositeDisposables)
    }

    /**
     * Refreshes the step state from the stored photo vocab of the current level. The level name is
     * compared ignoring case, so "Advanced" fills the advanced steps. onStepsUpdated runs only
     * after the steps are written.
     */
    fun getLocalPhotoVocab(onStepsUpdated: () -> Unit) {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()!!
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ it ->
                    val isAdvanced = it!!.level.equals("advanced", ignoreCase = true)
                    updateSteps(isAdvanced, it)
                    // When the screen was opened from the start button, the view is not told the
                    // exercise kind again.
                    if (!SessionManager.isFromStartBtn)
                        view.getExerciseType(exerciseType)
                    onStepsUpdated()
                }, { e ->
                    Timber.w(e.localizedMessage)
                }).disposeBy(compositeDisposables)
    }

    private fun getVideoVocab(videoVocabID: Int) {
        var videoVocab = videoVocabID
        val overrideId = SessionManager.currentVideoVocabId

        // A non-zero currentVideoVocabId replaces the passed id and is then reset to 0. For
        // example, id 5 with override 9 loads 9.
        if (overrideId != 0.toLong())
            videoVocab = overrideId.toInt()

        SessionManager.currentVideoVocabId = 0

        studyRepo.getVideoVocab(videoVocab)
                .observeOn(rxSchedulers.background())
                .doOnNext { }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ response ->
                    view.hidePVLoader(300L)
                    // The network copy does not decide the download flag. The flag stored locally
                    // for the same id is copied onto it before the session is saved.
                    val storedVideoVocab = videoVocabRepository.getVVByID(response.id)
                    if (storedVideoVocab != null)
                        response.isDownloaded = storedVideoVocab.videoVocab.isDownloaded
                    SessionManager.startVideoVocabSession(response)
                    // The response is written to the database, so checkVVinDB can find it on a
                    // later offline open.
                    SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
                    view.getExerciseType(exerciseType)
                    view.initToolBarExercisePhotoVocab(SessionManager.videoVocabSession.videoVocab.title.toString(),
                            SessionManager.videoVocabSession.videoVocab.category,
                            SessionManager.videoVocabSession.videoVocab.title_translation)
                    // The steps button for visual vocab is wired here, after the data is loaded,
                    // rather than in handleStepsClick.
                    onVisualSkillBoosterStepsClick()
                }, { e ->
                    checkVVinDB(videoVocab)
                }).disposeBy(compositeDisposables)
    }

    /**
     * Fallback for a failed network fetch. throttleFirst passes at most one database emission per
     * second, and the null filter drops a missing record, so nothing is shown.
     */
    private fun checkVVinDB(videoVocabID: Int) {

        videoVocabRepository.getVVByIDFlowable(videoVocabID.toLong())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .filter { it.isNotNull() }
                .subscribe({
                    view.hidePVLoader(300L)
                    SessionManager.startVideoVocabSession(it.videoVocab)
                    view.getExerciseType(exerciseType)
                    view.initToolBarExercisePhotoVocab(SessionManager.videoVocabSession.videoVocab.title.toString(), SessionManager.videoVocabSession.videoVocab.category,
                            SessionManager.videoVocabSession.videoVocab.title_translation)
                    // Each emission that passes the filter wires the steps button again.
                    onVisualSkillBoosterStepsClick()

                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }

    /**
     * The expression-bodied if/else only assigns one of the two step holders and returns Unit.
     */
    private fun updateSteps(isAdvance: Boolean, photoVocab: LocalPhotoVocab) = if (isAdvance) {
        advancedActiveSteps = ScorePhotoVocab(photoVocab.currentScore, photoVocab.maxPoints, photoVocab.active_steps)
    } else {
        basicActiveSteps = ScorePhotoVocab(photoVocab.currentScore, photoVocab.maxPoints, photoVocab.active_steps)
    }

    /**
     * Two different ceilings are used here. The count animation runs up to maxPoints, while the
     * progress bar is scaled to getMaxUnlockedScore.
     */
    private fun updateLocalVideoBoosterData(localVideoBooster: LocalVideoBooster) {
        SessionManager.startVideoBoosterSession(localVideoBooster)
        SessionManager.currentVideoBoosterId = localVideoBooster.id
        view.getExerciseType(exerciseType)
        view.startCountAnimation(SessionManager.videoBoosterSession.videoBooster.currentScore,
                SessionManager.videoBoosterSession.videoBooster.maxPoints)

        view.animateProgressScore(SessionManager.videoBoosterSession.videoBooster.currentScore,
                localVideoBooster.getMaxUnlockedScore())
    }

    /**
     * The user id is set before the offline save, so the stored copy belongs to the current user.
     * The session is started before the view reads scores back from it.
     */
    private fun updateLocalSkillBoosterData(localSkillBooster: LocalSkillBooster) {
        localSkillBooster.userId = user!!.id
        localSkillBoosterRepository.saveOfflineSkillBoosterData(localSkillBooster)
        SessionManager.startSkillBoosterSession(localSkillBooster)
        SessionManager.currentSkillBoosterId = localSkillBooster.id
        view.getExerciseType(exerciseType)
        view.startCountAnimation(SessionManager.skillBoosterSession.skillBooster.currentScore,
                SessionManager.skillBoosterSession.skillBooster.maxPoints)

        view.animateProgressScore(SessionManager.skillBoosterSession.skillBooster.currentScore,
                localSkillBooster.getMaxUnlockedScore())
    }

    /**
     * Runs on the UI scheduler in both callers, including the repository lookup. The stored
     * isDownloaded is kept so a fresh server copy does not reset it when storeVSB writes the
     * session.
     */
    private fun updateLocalVisualSkillBoosterData(visualSkillBooster: VisualSkillBooster) {
        val storedVisualSkillBooster = visualSkillBoosterRepository.getVsbByID(visualSkillBooster.id)
        if (storedVisualSkillBooster != null)
            visualSkillBooster.isDownloaded = storedVisualSkillBooster.visualSkillBooster.isDownloaded
        visualSkillBooster.userId = user!!.id
        SessionManager.startVisualSkillBoosterSession(visualSkillBooster)
        SessionManager.visualSkillBoosterSession.storeVSB(visualSkillBoosterRepository)
        // A visual skill booster records its id in currentSkillBoosterId, the field
        // getVisualSkillBooster falls back to when there is no override.
        SessionManager.currentSkillBoosterId = visualSkillBooster.id
        view.animateProgressScore(visualSkillBooster.currentScore, visualSkillBooster.maxPoints)
        view.getExerciseType(exerciseType)
        view.startCountAnimation(visualSkillBooster.currentScore, visualSkillBooster.maxPoints)
        view.initToolBarExercise(visualSkillBooster.title, visualSkillBooster.subtitle)
    }

    private fun updateLocalStarterLabBoosterData(localStarterBooster: LocalStarterBooster) {
        localStarterBooster.userId = user!!.id
        // Reads the current lingua from a fresh preferences copy. After user!! above, user is
        // smart-cast, so no second !! is needed.
        localStarterBooster.lingua = welcomeDataRepository.getUserPreferencesSimple(user.id).lingua
        localStarterLabRepository.saveOfflineStarterBoosterData(localStarterBooster)
        SessionManager.startStarterLabBoosterSession(localStarterBooster)
        SessionManager.currentStarterLabBoosterId = localStarterBooster.id
        view.getExerciseType(exerciseType)
        view.startCountAnimation(SessionManager.starterLabBoosterSession.localStarterBooster.currentScore,
                SessionManager.starterLabBoosterSession.localStarterBooster.maxPoints)

        view.animateProgressScore(SessionManager.starterLabBoosterSession.localStarterBooster.currentScore,
                localStarterBooster.getMaxUnlockedScore())
    }

    private fun updateLocalPhotoVocabBoosterData(localPhotoVocab: LocalPhotoVocab) {
        localPhotoVocab.userId = user!!.id
        localPhotoVocab.language = welcomeDataRepository.getUserPreferencesSimple(user.id).lingua

        localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab)
        SessionManager.startPhotoVocabSession(localPhotoVocab)
        // Stored exercise progress is cleared before a new record for this photo vocab is saved
        // with zeroed counters and false flags, so any earlier progress is dropped.
        localPhotoVocabExerciseRepository.clearAllFromPhotoVocabExercise()
        SessionManager.currentPhotoVocabId = localPhotoVocab.id
        val photoVocabExercise = LocalPhotoVocabExercise(localPhotoVocab.id, 0, false, false, false,
                0, 0, 0, user!!.id, SessionManager.userPreferences.lingua)
        localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(photoVocabExercise)
    }

    /**
     * Sets the toolbar at once from the selected records stored locally, before any network load
     * returns. Some branches are later overwritten by the loaders.
     */
    private fun populateToolBar() {
        val localVideoBooster = welcomeDataRepository.getSelectedVideoBoosterSimple()
        val localSkillBooster = welcomeDataRepository.getSelectedSkillBoosterSimple()
        val localStarterBooster = welcomeDataRepository.getSelectedStarterLabSimple()
        val photoVocab = welcomeDataRepository.getSelectedPhotoVocabSimple()
        Timber.w("ExerciseType " + exerciseType)
        when (exerciseType) {
            ExerciseType.VIDEO_BOOSTER.toString() ->
                localVideoBooster?.let {
                    val title = it.videoBooster.video_title.toString()
                    val subtitle = it.videoBooster.title.toString()
                    // For Chinese, getVideoBooster sets the toolbar once the booster is loaded.
                    if (!SessionManager.isLinguaChinese())
                        view.initToolBarExercise(title, subtitle)
                }

            ExerciseType.STARTER_LAB.toString() -> {
                val title = localStarterBooster.starterLabsExercise.title.toString()
                val subtitle = localStarterBooster.starterLabsExercise.subtitle
                view.initToolBarExercise(title, subtitle)
            }
            ExerciseType.PHOTO_VOCAB.toString() -> {
                // For Chinese, the title's pinyin becomes the main title and its hanzi the
                // subtitle. Otherwise the title and its translation are used.
                val title = if (SessionManager.isLinguaChinese())
                    photoVocab.photoVocabsInfo.title.getPinyin().pinyin
                else
                    photoVocab.photoVocabsInfo.title.toString()
                val subTitle = if (SessionManager.isLinguaChinese())
                    photoVocab.photoVocabsInfo.title.getPinyin().hanzi
                else
                    photoVocab.photoVocabsInfo.translated_title
                var category = ""
                // The first category is shown, or an empty one when the list is empty.
                if (!photoVocab.photoVocabsInfo.categories.isEmpty())
                    category = photoVocab.photoVocabsInfo.categories[0].category
                view.initToolBarExercisePhotoVocab(title, category, subTitle)
            }

            ExerciseType.HANZI.toString() ->
                view.initForHanzi()

            // Visual vocab gets its toolbar once the video vocab arrives, in getVideoVocab or
            // checkVVinDB.
            ExerciseType.VISUAL_VOCAB.toString() -> {
            }
            else -> {
                // This branch covers SKILL_BOOSTER and VISUAL_SKILL_BOOSTER. For a visual skill
                // booster, updateLocalVisualSkillBoosterData later replaces the toolbar text.
                val titleVSB = localSkillBooster.skillBooster.video_title
                // Applying the helper twice strips up to two prefixes ending in a colon. For
                // example, "A:B:C" becomes "B:C" and then "C".
                val subtitleVSB = workaroundGetSubtitle(workaroundGetSubtitle(localSkillBooster.skillBooster.subtitle))
                view.initToolBarExercise(titleVSB, subtitleVSB)
            }
        }
    }

    /**
     * Offline path for the skill booster. The stored current booster gives the unlock ceiling,
     * while the count values come from SessionManager.skillBoosterSession. retry resubscribes
     * after any error.
     */
    private fun handleSkillBoosterExerciseType() {
        localSkillBoosterRepository
                .getCurrentLocalSkillBoosterMaybe()
                .retry()
                .doOnError { Timber.d(it) }
                .observeOn(rxSchedulers.androidUI())
                .subscribe { booster ->
                    if (!isSkillBoosterScoreInitialized){
                        view.startCountAnimation(SessionManager.skillBoosterSession.skillBooster.currentScore,
                                SessionManager.skillBoosterSession.skillBooster.maxPoints)
                        view.animateProgressScore(SessionManager.skillBoosterSession.skillBooster.currentScore, booster.getMaxUnlockedScore())
                        isSkillBoosterScoreInitialized = true
                    }
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Starter-lab counterpart of the skill-booster fallback. retry sits after observeOn, so it
     * resubscribes to the repository call itself.
     */
    private fun handleStarterLabsExerciseType() {
        localStarterLabRepository
                .getCurrentLocalStarterBooster()
                .observeOn(rxSchedulers.androidUI())
                .retry()
                .subscribe({ booster ->
                    if (!isStarterLabScoreInitialized) {
                        view.startCountAnimation(SessionManager.starterLabBoosterSession.localStarterBooster.currentScore,
                                SessionManager.starterLabBoosterSession.localStarterBooster.maxPoints)
                        view.animateProgressScore(SessionManager.starterLabBoosterSession.localStarterBooster.currentScore, booster.getMaxUnlockedScore())
                        isStarterLabScoreInitialized = true
                    }
                }, { e -> Timber.d(e) })
                .disposeBy(compositeDisposables)
    }

    /**
     * Restores the photo vocab stored for the current level. It is saved again under the current
     * user and lingua, the session restarts with it, and its exercise progress is reset.
     * basicActiveSteps is not touched here.
     */
    private fun handleOfflinePhotoVocab() {
        localPhotoVocabRepository
                .getCurrentPhotoVocabByLevelMaybe()!!
                .retry()
                .subscribe({ photoVocab ->
                    photoVocab!!.userId = user!!.id
                    photoVocab.language = welcomeDataRepository.getUserPreferencesSimple(user.id).lingua
                    localPhotoVocabRepository.saveOfflinePhotoVocabData(photoVocab)
                    SessionManager.startPhotoVocabSession(photoVocab)
                    localPhotoVocabExerciseRepository.clearAllFromPhotoVocabExercise()
                    SessionManager.currentPhotoVocabId = photoVocab.id
                    val localPhotoVocabExercise = LocalPhotoVocabExercise(photoVocab.id, 0, false, false, false,
                            0, 0, 0, user!!.id, SessionManager.userPreferences.lingua)

                    // These assignments repeat the zero and false values already given to the
                    // constructor. They are the same fields resetLocalPVExercise clears.
                    localPhotoVocabExercise.currentBasicSet = 0
                    localPhotoVocabExercise.currentAdvancedSet = 0
                    localPhotoVocabExercise.albumExpressionCurrentItem = 0
                    localPhotoVocabExercise.hasSeenAllBasicExpressions = false
                    localPhotoVocabExercise.shouldShowAdvancedExpressions = false
                    localPhotoVocabExercise.shouldShowBasicLetterExercise = false

                    localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(localPhotoVocabExercise)
                }, { e -> Timber.d(e) })
                .disposeBy(compositeDisposables)
    }

    private fun workaroundGetSubtitle(competenceString: String): String {

        // Keeps everything after the first colon. For example, "Skill: Listening" gives "
        // Listening" with the space kept. With no colon, indexOf gives -1 and the whole string is
        // returned.
        return competenceString.substring(competenceString.indexOf(":") + 1)
    }

    /**STEPS DIALOG**/
    private fun onStepsClick() {
        // Each tap is throttled, then the current record for the exerciseType string is read on
        // the background scheduler. retry with an always-true predicate resubscribes to
        // actionSteps, so the button keeps working after an error. One such error is
        // Observable.just throwing on a null record.
        view.actionSteps()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.background())
                .flatMap { getCurrentExerciseByType(exerciseType) }
                .retry { _: Throwable -> true }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // Only these four record types open the dialog. Basic steps are copied into
                    // photoVocabSession before the dialog opens, whatever the kind.
                    if (it is LocalVideoBooster || it is LocalSkillBooster || it is LocalStarterBooster || it is LocalPhotoVocabExercise) {
                        SessionManager.photoVocabSession.localScorePhotoVocab = basicActiveSteps
                        openStepsDialog(it)
                    }
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }

    /**
     * Visual kinds need no record lookup. The dialog opens with an empty-string payload.
     */
    private fun onVisualSkillBoosterStepsClick() {
        view.actionSteps()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    openStepsDialog("")
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }

    private fun openStepsDialog(it: Any) {
        // The dialog always receives the basic level's active steps, the level list, and the
        // subject that reports the chosen step.
        view.openStepsDialog(it, availableLevelsSize,
                basicActiveSteps.active_steps, exerciseType, itemClickSubject)
    }

    private fun getCurrentExerciseByType(exerciseType: String): Observable<Any> {
        when (exerciseType) {
            ExerciseType.VIDEO_BOOSTER.toString() -> return Observable.just(localVideoBoosterRepository.getCurrentLocalVideoBoosterSimple())
            ExerciseType.STARTER_LAB.toString() -> return Observable.just(localStarterLabRepository.getCurrentLocalStarterBoosterSimple())
            ExerciseType.SKILL_BOOSTER.toString() -> return Observable.just(localSkillBoosterRepository.getCurrentLocalSkillBoosterSimple())
            ExerciseType.PHOTO_VOCAB.toString() -> return Observable.just(localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExerciseSimple())
            else -> return Observable.empty()
        }
    }

    private fun onCloseClick() {
        view.actionClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.closeActivity()
                }.disposeBy(compositeDisposables)
    }

    private fun onScoreChange() {
        // subscribeOn affects only the subscription. With no observeOn, handlers run on whichever
        // thread the bus emits on.
        rxBus.toObservable()
                .subscribeOn(rxSchedulers.androidUI())
                .subscribe({ event -> handleScoreChange(event) },
                        { e ->
                            Timber.e(e)
                        }).disposeBy(compositeDisposables)
    }

    private fun handleScoreChange(event: Any) = when (event) {
        is IncreaseScoreEvent -> handleIncreaseScoreEvent(event)
        is SbBadgeUpdate -> handleSkillBoosterBadgeUpdate()
        is PhotoVocabUpdateStepsEvent -> handlePhotoVocabUpdateStepEvent(event)
        else -> {}
    }

    /**
     * The else branch sends VIDEO_BOOSTER and any kind not listed here to the video-booster score
     * update.
     */
    private fun handleIncreaseScoreEvent(event: IncreaseScoreEvent) {
        when (SessionManager.currentExerciseType) {
            ExerciseType.VISUAL_SKILL_BOOSTER -> { }
            ExerciseType.SKILL_BOOSTER -> skillBoosterScoreChange(event)
            ExerciseType.STARTER_LAB -> starterLabScoreChange(event)
            ExerciseType.HANZI -> hanziScoreChange(event)
            else -> videoBoosterScoreChange(event)
        }
    }

    private fun handleSkillBoosterBadgeUpdate() {
        when (SessionManager.currentExerciseType) {
            ExerciseType.SKILL_BOOSTER -> {
                // The badge refresh starts at a total of 600. For example, 600 triggers it and 599
                // does not.
                if (SessionManager.skillBoosterSession.skillBooster.calculateTotalScore() >= 600){
                    updateSelectedSkillBoosterBadge()
                    UserExerciseDataSync.getSkillBoosters(userPreferences) { }
                }
            }
            else -> {}
        }
    }

    private fun hanziScoreChange(scoreEvent: IncreaseScoreEvent) {
    }

    private fun handlePhotoVocabUpdateStepEvent(event: PhotoVocabUpdateStepsEvent) {
        // Only the basic level's steps follow this event.
        basicActiveSteps.active_steps = event.active_steps
    }

    private fun skillBoosterScoreChange(scoreEvent: IncreaseScoreEvent) {
        // newScore only gates the write. The value stored is the session's summed skill-booster
        // score, so an event with newScore 0 stores nothing.
        if (scoreEvent.newScore > 0) {
            SessionManager.skillBoosterSession.skillBooster.userId = user!!.id
            exerciseInfoRepository.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBooster.id,
                    SessionManager.skillBoosterSession.getCurrentSkillBoosterScoreSum())
        }
    }

    private fun starterLabScoreChange(scoreEvent: IncreaseScoreEvent) {
        if (scoreEvent.newScore > 0)
            // Unlike the skill booster, the event's newScore is stored directly.
            exerciseInfoRepository.updateStarterLabScore(SessionManager.starterLabBoosterSession.localStarterBooster.id, scoreEvent.newScore)
    }

    private fun videoBoosterScoreChange(scoreEvent: IncreaseScoreEvent) {
        if (scoreEvent.newScore > 0)
            exerciseInfoRepository.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBooster.id, scoreEvent.newScore)
    }


    /**
     * Fetches the selected skill booster again to read its new info1 and badge URL, then saves
     * them on the stored selection. A null badgeUrl throws at the !!, and doOnError logs it.
     */
    private fun updateSelectedSkillBoosterBadge() {
        val localSelectedSkillBooster = welcomeDataRepository.getSelectedSkillBoosterSimple()

        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        studyRepo.getSB(uid = userPreferences.uid.toInt(),
                nid = localSelectedSkillBooster.skillBooster.nid.toInt(),
                translationLanguage = userPreferences.translationLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    Timber.e("Badge infos: " + it.info1 + "/" + it.badgeUrl)
                    localSelectedSkillBooster.skillBooster.info1 = it.info1.toString()
                    localSelectedSkillBooster.skillBooster.badge_url = it.badgeUrl!!
                    welcomeDataRepository.saveSelectedSkillBooster(localSelectedSkillBooster)
                }
                .doOnError { e ->
                    Timber.e("updateSelectedSkillBoosterBagde ----> on error ----->" + e.localizedMessage)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * Resets the stored exercise progress in place, with the same fields as the offline fallback.
     * With no stored record, nothing happens.
     */
    fun resetLocalPVExercise() {
        localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExerciseSimple()?.let {
            it.currentBasicSet = 0
            it.currentAdvancedSet = 0
            it.albumExpressionCurrentItem = 0
            it.hasSeenAllBasicExpressions = false
            it.shouldShowAdvancedExpressions = false
            it.shouldShowBasicLetterExercise = false
            localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(it)
        }
    }

    private fun onDialogStepsClick() {
        // Routes the step index picked in the dialog by SessionManager.currentExerciseType. Any
        // kind not listed, such as HANZI, goes to the video-booster step. Errors are ignored by
        // the empty handler.
        itemClickSubject.subscribe({
            when (SessionManager.currentExerciseType)
            {
                ExerciseType.VISUAL_SKILL_BOOSTER -> view.goToVisualSkillBoosterStep(it)
                ExerciseType.VISUAL_VOCAB -> view.goToVideoVocabStep(it)
                ExerciseType.SKILL_BOOSTER -> view.goToSkillBoosterStep(it)
                ExerciseType.STARTER_LAB -> view.goToStarterLabBoosterStep(it)
                ExerciseType.PHOTO_VOCAB -> view.goToPhotoVocabStep(it)
                else -> view.goToVideoBoosterStep(it)
            }

        }, {}).disposeBy(compositeDisposables)
    }
}
