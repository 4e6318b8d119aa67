/*
 * Drives the student assignments screen: it fetches the student's assignments from the API on
 * every resume, maps them into StudentAssignmentModel rows with per-exercise titles and scores,
 * and hands them to the view. Taps arrive through two PublishSubjects given to the view in
 * onViewCreated. An exercise tap looks up stored exercise info, saves it as the selected item and
 * navigates. When that lookup fails, it falls back to a fetch through dataManager and a second
 * lookup. exerciseType and exerciseId carry the last tapped exercise between these steps, and
 * onDestroy clears every subscription.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.response.teaching.StudentAssignmentResponse
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.StudentAssignmentModel
import com.galvitro.eaandroid.domain.models.StudentExerciseModel
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.enums.StudentExerciseContentType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StudentAssignmentsPresenter(
    private val view: StudentAssignmentsView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepo: OfflineWelcomeDataRepository,
    private val exerciseInfoRepo: ExerciseInfoRepository,
    private val assignmentRepo: AssignmentRepository,
    private val assignsApi: AssignmentApi,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Not constructor-injected; it must be assigned before a failed exercise lookup reaches
     * loadApiExercisesData, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var dataManager: StudentExerciseDataManager

    /**
     * Read once at construction; the !! throws NullPointerException if no user is stored, so the
     * presenter cannot be built without one.
     */
    private val user: User = welcomeDataRepo.getUser()!!
    private val userPreferences: UserPreferences =
        welcomeDataRepo.getUserPreferencesSimple(user.id)

    /**
     * Receives exercise taps from the view; a PublishSubject keeps no history, so taps emitted
     * before onExerciseSelected subscribes are dropped.
     */
    private val recyclerSelectSubject: PublishSubject<StudentExerciseModel> =
        PublishSubject.create()
    private val openSubject: PublishSubject<StudentAssignmentModel> = PublishSubject.create()

    /**
     * Last recognised exercise type and id, shared by onExerciseSelected, loadApiExercisesData and
     * reloadData; both start empty and keep their old values when a tapped type is not a
     * StudentExerciseContentType.
     */
    private var exerciseType: String = ""
    private var exerciseId = ""

    /**
     * The subjects go to the view first and the subscriptions follow, so this must run once before
     * view events can be handled.
     */
    fun onViewCreated() {
        view.onViewCreated(
            recyclerSelectSubject,
            openSubject,
            user.hasTooltipsAccess(userPreferences),
            rxBus
        )

        onBackAction()
        onExerciseSelected()
        onOpenSubject()
        onBusEvent()
    }

    /**
     * throttleFirst keeps the first open tap in each one-second window, so a double tap opens one
     * teachers dialog.
     */
    private fun onOpenSubject() {
        openSubject.observeOn(rxSchedulers.androidUI())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                view.openTeachersDialog(it)
            }.disposeBy(compositeDisposable)
    }

    /**
     * Refetches on every resume, so the list reflects changes made while the screen was hidden.
     */
    fun onResume() {
        loadData()
    }

    /**
     * On error the failure is only logged and the recycler keeps whatever it showed before.
     */
    private fun loadData() {
        assignsApi.getStudentAssignments()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                saveStudentAssignments(studentAssignmentsResponse = it.toMutableList())
            },
                {
                    Timber.e(it)
                }).disposeBy(compositeDisposable)
    }

    private fun loadStudentAssignments() {
        assignmentRepo.getOrgAssignments()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({

            }, { Timber.e(it) })
            .disposeBy(compositeDisposable)
    }

    private fun saveStudentAssignments(studentAssignmentsResponse: List<StudentAssignmentResponse>) {
        populateRecycler(assignmentResponse = studentAssignmentsResponse)
    }

    /**
     * Builds one StudentAssignmentModel per response, in response order, with teachers reduced to
     * their names; an empty response gives the view an empty list.
     */
    private fun populateRecycler(assignmentResponse: List<StudentAssignmentResponse>) {
        val assignments = mutableListOf<StudentAssignmentModel>()
        assignmentResponse.forEach {
            val dueDate = it.due_date
            val progress = it.progress
            val className = it.class_name
            val teacherName = it.teachers.map { teacher ->
                teacher.name
            }
            val exercises =
                computeAssignmentExercises(assignmentExercises = it.exercises)

            assignments.add(
                StudentAssignmentModel(
                    dueDate = dueDate,
                    procentage = progress,
                    className = className,
                    teachers = teacherName,
                    exercisesModels = exercises
                )
            )
        }

        view.updateRecyclerAssignments(assignments = assignments)
    }

    /**
     * The title depends on the lowercased type: "video" uses video_title, "photovocab" uses the
     * first category name, and any other type keeps translated_title, while the untouched title
     * becomes the description. For example type "PhotoVocab" becomes "photovocab" and takes its
     * title from categories.
     */
    private fun computeAssignmentExercises(assignmentExercises: List<Exercise>): MutableList<StudentExerciseModel> {
        val exercises = mutableListOf<StudentExerciseModel>()


        assignmentExercises.forEach { exercise ->
            var newExerciseTitle = exercise.translated_title

            val oldExerciseTitle = exercise.title
            val exerciseType = exercise.type.toLowerCase()
            when (exerciseType) {

                "video" -> {
                    newExerciseTitle = exercise.video_title
                }

                "photovocab" -> {
                    newExerciseTitle =
                        convertAndGetCategory(categories = exercise.categories)
                }

                "starter_lab" -> {
                    newExerciseTitle
                }

            }

            exercises.add(
                StudentExerciseModel(
                    nid = exercise.nid,
                    title = newExerciseTitle,
                    description = oldExerciseTitle,
                    type = exercise.type,
                    progress = exercise.progress.score.toInt(),
                    progressTotal = exercise.progress.max_score.toInt()
                )
            )
        }

        return exercises
    }

    // Extracts the category name from the string form of the first category entry
    private fun convertAndGetCategory(categories: Any?): String {
        // For a first entry printing as {category=Animals, category_path=x}, the steps give
        // "{category=Animals, ", then "Animals, ", and dropLast(2) removes the comma and space to
        // leave "Animals". The cast throws if categories is not a List, and [0] throws on an empty
        // list.
        return (categories as List<*>)[0].toString()
            .substringBefore("category_path")
            .substringAfter("category=").dropLast(2)
    }

    /**
     * Back presses within Constants.BUTTON_DELAY_DURATION seconds of the first are ignored, so
     * goBack runs once per burst.
     */
    private fun onBackAction() {
        view.backAction()
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                view.goBack()
            }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    /**
     * Taps are throttled to one per second; subscribe reads exerciseType again after flatMapSingle
     * may have changed it.
     */
    private fun onExerciseSelected() {
        recyclerSelectSubject
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(1, TimeUnit.SECONDS)
            .flatMapSingle { exercise ->
                val upperType = exercise.type.toUpperCase()
                // Checking the names first avoids the IllegalArgumentException valueOf throws for
                // an unknown type; on a match the type becomes its appExerciseType string and the
                // tapped nid is stored.
                if (StudentExerciseContentType.values().any { it.name == upperType }) {
                    exerciseType =
                        StudentExerciseContentType.valueOf(exercise.type.toUpperCase()).appExerciseType
                    exerciseId = exercise.nid
                }

                exerciseInfoRepo.getSelectedExerciseInfo(
                    nid = exercise.nid,
                    exerciseType = exerciseType
                ) as io.reactivex.SingleSource<out Any>
            }.doOnError {
                // A failed lookup starts an API fetch for the stored type, and retry then
                // resubscribes to recyclerSelectSubject so later taps still work; the failed tap
                // is not replayed, and the follow-up lookup happens in reloadData once a fetch
                // calls back.
                loadApiExercisesData()
            }
            .retry()
            .subscribe { saveSelectedExercise(exercise = it, exerciseType = exerciseType) }
            .disposeBy(compositeDisposable)
    }

    /**
     * A null exercise does nothing. Each known info class is saved as the selected item with id
     * 0L, and other classes still lead to navigation. ExerciseType.valueOf throws for a string
     * that is not an ExerciseType name.
     */
    private fun saveSelectedExercise(exercise: Any?, exerciseType: String) {
        exercise?.let {
            when (it) {
                is PhotoVocabsInfo -> welcomeDataRepo.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(
                        0L,
                        it
                    )
                )
                is VideoBoosterInfo -> welcomeDataRepo.saveSelectedVideoBooster(
                    SelectedVideoBooster(
                        0L,
                        it
                    )
                )
                is SkillBoosterInfo -> welcomeDataRepo.saveSelectedSkillBooster(
                    SelectedSkillBooster(
                        0L,
                        it
                    )
                )
                is StarterLabsInfo -> welcomeDataRepo.saveSelectedStarterLab(
                    SelectedStarterLabBooster(
                        0L,
                        it
                    )
                )
            }

            SessionManager.currentExerciseType =
                ExerciseType.valueOf(exerciseType)

            view.navigateToExercise(exerciseType)
        }
    }

    /**
     * Chooses the fetch by the uppercased stored type. The photo vocab, skill booster and starter
     * lab fetches call reloadData when done. The video booster fetch takes the stored id, which
     * must be numeric for toInt, and any other type does nothing.
     */
    private fun loadApiExercisesData() {
        when (exerciseType.toUpperCase()) {

            ExerciseType.PHOTO_VOCAB.name -> {
                dataManager.getAllPhotoVocabFromApi { reloadData() }
            }

            ExerciseType.SKILL_BOOSTER.name -> {
                dataManager.getAllSkillBoosterFromApi { reloadData() }
            }

            ExerciseType.VIDEO_BOOSTER.name -> {
                dataManager.getVideoBooster(exerciseId.toInt())
            }

            ExerciseType.STARTER_LAB.name -> {
                dataManager.getAllStarterLabsFromApi { reloadData() }
            }
        }
    }

    /**
     * Repeats the exercise lookup after a dataManager fetch completes, using the stored exerciseId
     * and exerciseType rather than a tap.
     */
    private fun reloadData() {
        // just(1) starts a one-shot lookup on the UI scheduler using the stored id and type.
        // Errors are logged without navigating.
        Observable.just(1)
            .observeOn(rxSchedulers.androidUI())
            .flatMapSingle {
                exerciseInfoRepo.getSelectedExerciseInfo(
                    nid = exerciseId,
                    exerciseType = exerciseType
                ) as io.reactivex.SingleSource<out Any>
            }
            .subscribe({
                saveSelectedExercise(exercise = it, exerciseType = exerciseType)
            },
                {
                    Timber.e(it)
                }
            ).disposeBy(compositeDisposable)
    }

    /**
     * Only a bus event whose text equals ExerciseType.VIDEO_BOOSTER leads to navigation, at most
     * once per 500 ms; with no observeOn, navigateToExercise runs on the thread the bus emits on.
     */
    private fun onBusEvent() {
        rxBus
            .toObservable()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                when (it.toString()) {
                    ExerciseType.VIDEO_BOOSTER.toString() -> {
                        view.navigateToExercise(ExerciseType.VIDEO_BOOSTER.toString())
                    }
                }
            }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    /**
     * clear disposes every subscription added here but leaves the CompositeDisposable usable for
     * later additions.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
