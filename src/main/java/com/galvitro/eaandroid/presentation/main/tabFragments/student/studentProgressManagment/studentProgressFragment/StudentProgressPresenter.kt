/*
 * Shows a student's missions or assignments as an ongoing list or a past list, and turns taps on
 * those rows into a saved selected exercise and a navigation to it. determineMissionType picks a
 * handler from the session homework type and the isOngoing flag. Ongoing handlers fetch from the
 * network and store the missions tagged 1 for ongoing and 2 for past. Each handler then reads the
 * stored missions and shows only its node type and tag. Row taps arrive through PublishSubjects
 * handed to the view's adapter; when lingua and translation language match while online, the tap
 * is held, a language dialog opens, and the chosen language comes back through languageSubject,
 * which saves preferences and replays the held tap.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.areLinguaAndTranslationLanguageTheSame
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.enums.StudentExerciseContentType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.StudentExerciseDataManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Every subscription here goes into the shared CompositeDisposable, so clearing it in onDestroy
 * stops network, database and subject streams together.
 */
class StudentProgressPresenter(
    private val context: Context,
    private val view: StudentProgressView,
    private val rxSchedulers: RxSchedulers,
    private val languageApi: LanguageApi,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val exerciseInfoRepo: ExerciseInfoRepository,
    private val studentMissionRepo: StudentMissionRepository,
    private val missionRepo: MissionRepository,
    private val dataManager: StudentExerciseDataManager,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Defaults to true and changes only when arguments are present; it selects the tag filter (1
     * or 2), whether a network refresh runs and whether swipe-to-refresh is set up.
     */
    private var isOngoing = true
    /**
     * exerciseType and exerciseId are set while a tap is handled and read later by
     * loadApiExercisesData and reloadSelectedExercise, so a reload always works on the latest
     * selection.
     */
    private var exerciseType = ""
    private var exerciseId = ""
    /**
     * Holds the last exercise tap blocked by the language rule; it is replayed through
     * recyclerSelectSubject when the dialog returns and no learning-track event is held.
     */
    private var selectedExercise = Exercise()
    private val recyclerSelectSubject: PublishSubject<Exercise> = PublishSubject.create()
    /**
     * Read once at construction, then reread in onCreate after modifyUserPreferencesForLSF and
     * after every language save, so checks use the stored copy.
     */
    private var userPreferences: UserPreferences = welcomeRepo.getCurrentUserPreferences()
    private var dismissDialogSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val learningTrackExercisesSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    /**
     * Emits the InterfaceLanguage picked in the dialog; it is handed to the view in
     * languageDialogSetup and consumed by onChangeTranslationLanguage.
     */
    private var languageSubject: PublishSubject<InterfaceLanguage> = PublishSubject.create()
    /**
     * Runs on the main looper so the delayed first load lands on the UI thread; onDestroy removes
     * its pending callback.
     */
    private val firstLoadHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between a blocked learning-track tap and the dialog result, and it decides
     * which subject receives the replay.
     */
    private var selectedLearningTrackEvent: RecyclerTouchEvent? = null


    /**
     * Preferences are updated and reread before anything reads them, and isOngoing is set before
     * initAdapter receives it; the subject subscriptions start at once, while the list load waits
     * 600 ms.
     */
    fun onCreate(arguments: Bundle?) {
        welcomeRepo.modifyUserPreferencesForLSF()
        userPreferences = welcomeRepo.getCurrentUserPreferences()
        checkArguments(arguments)
        view.initAdapter(isOngoing, recyclerSelectSubject, learningTrackExercisesSubject)

        // The first load passes false, so handlers also set empty text, swipe behaviour and the
        // stored-list subscription; onResume later passes true.
        firstLoadHandler.postDelayed({
            determineMissionType(false)
        }, 600L)

        onExerciseSelected()
        onLearningTrackExerciseSelected()
        getInterfaceLanguageFromDB()
        onChangeTranslationLanguage()
    }

    private fun getInterfaceLanguageFromDB() {
        // The !! throws if the repository returns null; an empty list instead triggers an API
        // fetch that caches the list before the dialog is set up.
        val languages = welcomeRepo.getInterfaceLanguages()!!
        if (languages.isEmpty())
            getInterfaceLanguageFromApi()
        else languageDialogSetup(languages)
    }

    private fun getInterfaceLanguageFromApi() {
        // The fetched list is saved on the background scheduler and the dialog is set up on the UI
        // scheduler; the error handler is empty, so a failed fetch sets no dialog list.
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .observeOn(rxSchedulers.background())
            .doOnNext { languages -> welcomeRepo.saveInterfaceLanguageList(languages) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ languages ->
                languageDialogSetup(languages)
            }, {
            }).disposeBy(compositeDisposables)
    }

    private fun languageDialogSetup(languageList: List<InterfaceLanguage>) {
        view.setupDialogList(
            languageList.toMutableList(), userPreferences.lingua,
            dismissDialogSubject, languageSubject
        )
    }

    /**
     * At most one branch matches; a homework type other than these three does nothing.
     */
    fun determineMissionType(isResume: Boolean) {
        when {
            SessionManager.currentStudentHomeworkType == HomeworkType.SKILL_BOOSTER && isOngoing -> {
                handleSkillBoostersOngoing(isResume)
            }
            SessionManager.currentStudentHomeworkType == HomeworkType.SKILL_BOOSTER && !isOngoing -> {
                handleSkillBoostersPast(isResume)
            }
            SessionManager.currentStudentHomeworkType == HomeworkType.LEARNING_TRACK && isOngoing -> {
                handleLearningTracksOngoing(isResume)
            }
            SessionManager.currentStudentHomeworkType == HomeworkType.LEARNING_TRACK && !isOngoing -> {
                handleLearningTracksPast(isResume)
            }
            SessionManager.currentStudentHomeworkType == HomeworkType.ASSIGNMENT && isOngoing -> {
                handleAssignmentsOngoing(isResume)
            }
            SessionManager.currentStudentHomeworkType == HomeworkType.ASSIGNMENT && !isOngoing -> {
                handleAssignmentsPast(isResume)
            }
        }
    }

    /**
     * The network refresh runs on every call, including resume, while the empty text, swipe and
     * stored-list subscription are set only on the first load.
     */
    fun handleSkillBoostersOngoing(isResume: Boolean) {
        getStudentMission(MissionType.SKILL_BOOSTER.value)
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.teacher_no_ongoing_missions
        view.initSwipeLayout {
            getStudentMission(MissionType.SKILL_BOOSTER.value)
        }

        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                // Example: a stored skill-booster mission tagged 2 is dropped here and shows only
                // in the past list.
                it.node_type == NodeType.SKILL_BOOSTER.value && it.type == 1
            })
        }
    }

    /**
     * Past lists do no network fetch and have swipe disabled; they show what ongoing fetches
     * stored, since storeResponse saves the past part of every response too.
     */
    fun handleSkillBoostersPast(isResume: Boolean) {
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.teacher_no_past_missions
        view.disableSwipe()
        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                it.node_type == NodeType.SKILL_BOOSTER.value && it.type == 2
            })
        }
    }

    fun handleLearningTracksOngoing(isResume: Boolean) {
        getStudentMission(MissionType.LEARNING_TRACKS.value)
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.teacher_no_ongoing_missions
        view.initSwipeLayout {
            getStudentMission(MissionType.LEARNING_TRACKS.value)
        }
        // Same stored-list path as skill boosters, filtered to learning-track nodes tagged 1.
        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                it.node_type == NodeType.LEARNING_TRACK.value && it.type == 1
            })

        }
    }

    fun handleLearningTracksPast(isResume: Boolean) {
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.teacher_no_past_missions
        view.disableSwipe()
        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                it.node_type == NodeType.LEARNING_TRACK.value && it.type == 2
            })
        }
    }

    fun handleAssignmentsOngoing(isResume: Boolean) {
        // Assignments are fetched with getStudentAssignment instead of a typed mission request,
        // but they are stored through the same storeResponse path.
        getStudentAssignment()
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.student_empty_assignments_list
        view.initSwipeLayout {
            getStudentAssignment()
        }
        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                it.node_type == NodeType.ASSIGNMENT.value && it.type == 1
            })
        }
    }

    fun handleAssignmentsPast(isResume: Boolean) {
        if (isResume) {
            return
        }
        view.emptyText = SessionManager.strings.no_past_assignments
        view.disableSwipe()
        loadStudentMissionsFlowable { studentMissions ->
            updateAdapter(studentMissions.filter {
                it.node_type == NodeType.ASSIGNMENT.value && it.type == 2
            })
        }
    }

    /**
     * A single delegation point, so every handler hands its filtered list to the view the same
     * way.
     */
    fun updateAdapter(
        list: List<StudentMission>,
    ) {
        view.updateAdapter(list)
    }

    fun loadStudentMissionsFlowable(filterListFunction: (List<StudentMission>) -> Unit) {
        // The dummy item only moves the repository call onto the background scheduler; the
        // callback gets the full stored list on the UI scheduler and does its own filtering.
        Flowable.just("")
            .observeOn(rxSchedulers.background())
            .flatMap { studentMissionRepo.loadStudentMissions() }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                filterListFunction.invoke(it)
            }, {
                Timber.e("Could load missions from DB, %s", it)
            }).disposeBy(compositeDisposables)
    }

    private fun checkArguments(arguments: Bundle?) {
        if (arguments != null) {
            // getBoolean returns false when the key is missing, so a bundle without "isOngoing"
            // selects the past list; a null bundle keeps the default true.
            isOngoing = arguments.getBoolean("isOngoing")
        }
    }

    private fun getStudentAssignment() {
        // The loader is shown where the subscription starts, the fetch and store run on the
        // background scheduler, and the loader is hidden on the UI scheduler on both success and
        // error.
        Flowable.just("")
            .doOnNext { view.showRefreshLoader() }
            .observeOn(rxSchedulers.background())
            .flatMap { missionRepo.getStudentAssignment() }
            .doOnNext { response: StudentMissionsResponse -> storeResponse(response) }
            .observeOn(rxSchedulers.androidUI())
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe({
                view.hideRefreshLoader()
            }, {
                Timber.e("Could not load missions, %s", it)
                view.hideRefreshLoader()
            }).disposeBy(compositeDisposables)
    }

    private fun getStudentMission(missionType: String) {
        // Same flow as getStudentAssignment, except that the mission type string is passed to the
        // repository.
        Flowable.just("")
            .doOnNext { view.showRefreshLoader() }
            .observeOn(rxSchedulers.background())
            .flatMap { missionRepo.getStudentMission(missionType) }
            .observeOn(rxSchedulers.background())
            .doOnNext { response: StudentMissionsResponse -> storeResponse(response) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.hideRefreshLoader()
            }, {
                Timber.e("Could not load missions, %s", it)
                view.hideRefreshLoader()
            }).disposeBy(compositeDisposables)
    }

    private fun storeResponse(response: StudentMissionsResponse) {
        // Ongoing assigned missions are tagged 1 and past missions 2, and an empty part is skipped
        // so no empty save is issued.
        if (response.ongoing.assigned.isNotEmpty())
            storeList(response.ongoing.assigned, 1)
        if (response.past.isNotEmpty())
            storeList(response.past, 2)
    }

    private fun storeList(list: List<StudentMission>, type: Int) {
        // Missions are changed in place before saving: nulls become empty strings, and a missing
        // node_type becomes "assignment".
        for (member in list) {
            member.type = type
            if (member.diploma_earned == null) member.diploma_earned = ""
            if (member.node_type == null) member.node_type = "assignment"
            if (member.sector_title == null) member.sector_title = ""
            if (member.badge == null) member.badge = ""
            if (member.score == null) member.score = ""
            // When Gson parsed score as a JSON object, its key set replaces it; a score object
            // with keys a and b becomes the set {a, b}.
            if (member.score is LinkedTreeMap<*, *>) member.score = (member.score as LinkedTreeMap<*, *>).keys
        }
        // The save runs on the background scheduler, and only failures are logged.
        studentMissionRepo.saveStudentMissions(list)
            .subscribeOn(rxSchedulers.background())
            .doOnComplete { }
            .subscribe({ }, {
                Timber.e("Error on saving data:" + it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    fun loadStudentMissions() {
        studentMissionRepo.loadStudentMissions()
            .doOnNext { resultList ->
            }.subscribe({
                Timber.w("Student Missions " + it.size)
            }, {

            }).disposeBy(compositeDisposables)
    }

    private fun onLearningTrackExerciseSelected() {
        // throttleFirst keeps the first tap and drops any further tap within the next second,
        // which guards against double navigation; an error ends this subscription.
        learningTrackExercisesSubject
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe({
                handleRecyclerTouchPayload(it)
            }, {
                Timber.e(
                    it,
                    "Selected exercise from Job could not be loaded!"
                )
            }).disposeBy(compositeDisposables)
    }

    private fun onExerciseSelected() {
        // Taps blocked by the language rule are filtered out; on a lookup error, doOnError starts
        // an API reload and retry resubscribes up to twice, so the third error is logged and ends
        // the stream.
        recyclerSelectSubject
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .filter { isTranslationLanguageSetOrDifferentFromLingua(it) }
            .flatMapSingle { handleExerciseSelected(it) }
            .doOnError { loadApiExercisesData() }
            .retry(2L)
            .subscribe({
                // exerciseType here is the field set by handleExerciseSelected for this tap.
                saveSelectedExercise(it, exerciseType)
            }, {
                Timber.e(it, "Selected exercise could not be loaded!")
            }).disposeBy(compositeDisposables)
    }

    private fun isTranslationLanguageSetOrDifferentFromLingua(exercise: Exercise): Boolean {
        // Only the pair of same languages and a network connection blocks the tap; offline taps go
        // straight through.
        if (userPreferences.areLinguaAndTranslationLanguageTheSame() && Utils.isNetworkConnectedAppLevel()) {
            selectedExercise = exercise
            // Cleared so that the replay after the dialog goes to recyclerSelectSubject, not the
            // learning-track subject.
            selectedLearningTrackEvent = null
            val languages = welcomeRepo.getInterfaceLanguages()!!
             view.showDialog(false, languages)
            return false
        }
        return true
    }

    /**
     * Learning-track taps share the same language rule and hold the event in
     * selectedLearningTrackEvent, so the dialog's result replays this event.
     */
    private fun handleRecyclerTouchPayload(recyclerTouchEvent: RecyclerTouchEvent) {
        if (userPreferences.areLinguaAndTranslationLanguageTheSame() && Utils.isNetworkConnectedAppLevel()) {
            selectedLearningTrackEvent = recyclerTouchEvent
            val languages = welcomeRepo.getInterfaceLanguages()!!
            view.showDialog(false, languages)
            return
        }
        // Each payload class maps to its ExerciseType name; any other payload leaves the previous
        // exerciseType in place.
        when (recyclerTouchEvent.payload) {
            is PhotoVocabsInfo -> {
                exerciseType = ExerciseType.PHOTO_VOCAB.name
            }
            is VideoBoosterInfo -> {
                exerciseType = ExerciseType.VIDEO_BOOSTER.name
            }
            is SkillBoosterInfo -> {
                exerciseType = ExerciseType.SKILL_BOOSTER.name
            }
            is StarterLabsInfo -> {
                exerciseType = ExerciseType.STARTER_LAB.name
            }
        }
        // A payload of another class is not saved, but if it is non-null it still navigates using
        // the previous exerciseType.
        saveSelectedExercise(recyclerTouchEvent.payload, exerciseType)
    }

    private fun handleExerciseSelected(exercise: Exercise): SingleSource<out Any> {
        // The type is matched in upper case against StudentExerciseContentType names; when nothing
        // matches, exerciseType and exerciseId keep earlier values, although the lookup uses this
        // exercise's nid.
        val exerciseTypeTemp = exercise.type.toUpperCase()
        if (StudentExerciseContentType.values()
                .any { appExerciseType -> appExerciseType.name == exerciseTypeTemp }
        ) {
            exerciseType =
                StudentExerciseContentType.valueOf(exerciseTypeTemp).appExerciseType
            exerciseId = exercise.nid
        }
        // The repository result is cast to SingleSource, so a value of another type throws
        // ClassCastException inside flatMapSingle and takes the retry path.
        return exerciseInfoRepo.getSelectedExerciseInfo(exercise.nid, exerciseType) as SingleSource<out Any>
    }

    private fun saveSelectedExercise(exercise: Any?, exerciseType: String) {
        // Each matching class is stored through its own welcomeRepo save call; a null or unmatched
        // value saves nothing.
        when (exercise) {
            is PhotoVocabsInfo -> {
                welcomeRepo.saveSelectedPhotoVocab(SelectedPhotoVocab(0L, exercise))
            }
            is VideoBoosterInfo -> {
                welcomeRepo.saveSelectedVideoBooster(SelectedVideoBooster(0L, exercise))
            }
            is SkillBoosterInfo -> {
                welcomeRepo.saveSelectedSkillBooster(SelectedSkillBooster(0L, exercise))
            }
            is StarterLabsInfo -> {
                welcomeRepo.saveSelectedStarterLab(SelectedStarterLabBooster(0L, exercise))
            }
        }
        exercise?.let {
            // ExerciseType.valueOf throws IllegalArgumentException when exerciseType is not a
            // constant name, such as the initial empty string.
            SessionManager.currentExerciseType = ExerciseType.valueOf(exerciseType)
            view.navigateToExercise(exerciseType)
        }
    }

    private fun loadApiExercisesData() {
        // Photo vocab, skill booster and starter lab fetch their full lists and then call
        // reloadSelectedExercise; the video booster branch fetches by id with no reload callback,
        // and toInt throws NumberFormatException on a non-numeric id.
        when {
            exerciseType.toUpperCase() == ExerciseType.PHOTO_VOCAB.name -> {
                dataManager.getAllPhotoVocabFromApi { reloadSelectedExercise() }
            }
            exerciseType.toUpperCase() == ExerciseType.SKILL_BOOSTER.name -> {
                dataManager.getAllSkillBoosterFromApi { reloadSelectedExercise() }
            }
            exerciseType.toUpperCase() == ExerciseType.VIDEO_BOOSTER.name -> {
                dataManager.getVideoBooster(exerciseId.toInt())
            }
            exerciseType.toUpperCase() == ExerciseType.STARTER_LAB.name -> {
                dataManager.getAllStarterLabsFromApi { reloadSelectedExercise() }
            }
        }
    }

    private fun reloadSelectedExercise() {
        // Reruns the info lookup with the stored id and type on the background scheduler, then
        // saves and navigates on the UI scheduler.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .flatMapSingle { exerciseInfoRepo.getSelectedExerciseInfo(exerciseId, exerciseType) as SingleSource<out Any> }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                saveSelectedExercise(it, exerciseType)
            }, {
                Timber.e(it, "Selected exercise could not be loaded!")
            }).disposeBy(compositeDisposables)
    }

    private fun onChangeTranslationLanguage() {
        // Dialog choices are handled on the UI scheduler; the error handler is empty, and an error
        // ends the subscription.
        languageSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ interfaceLanguage ->
                handleTranslationLanguage(interfaceLanguage)
            }, { }).disposeBy(compositeDisposables)
    }

    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        // Preferences are changed, saved and then reread, so the replayed tap is checked against
        // the stored copy rather than the edited object.
        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        welcomeRepo.saveUserPreferences(userPreferences)
        userPreferences = welcomeRepo.getCurrentUserPreferences()
        // The held exercise or learning-track event is replayed so it goes through the language
        // check again, this time against the reread preferences.
        val learningTrackEvent = selectedLearningTrackEvent
        selectedLearningTrackEvent = null
        if (learningTrackEvent != null) learningTrackExercisesSubject.onNext(learningTrackEvent)
        else recyclerSelectSubject.onNext(selectedExercise)
    }

    fun onResume() {
        // Passing true means only ongoing handlers do anything, and they only refresh from the
        // network; the stored-list subscriptions from the first load stay active.
        determineMissionType(true)
    }

    fun onDestroy() {
        // clear disposes every held subscription but keeps the container usable, and removing the
        // handler's messages cancels the first load if 600 ms have not passed.
        compositeDisposables.clear()
        firstLoadHandler.removeCallbacksAndMessages(null)
    }

}
