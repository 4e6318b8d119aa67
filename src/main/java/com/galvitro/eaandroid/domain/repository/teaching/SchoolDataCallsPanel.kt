/*
 * Manages a teacher's school classes by calling the school API and keeping the local organization
 * database in step with the server. Writes such as creating a class, changing its students or
 * teachers, or joining and leaving it go to the server first. On success they call
 * updateLocalOrganizationData, which fetches the teacher's classes and rewrites the database
 * through organizationRepo. Some flows then look a class up by name, either in that refreshed data
 * or in the server reply, to attach students. Every subscription is added to the shared
 * compositeDisposable, so clear() cancels all pending work at once.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.request.teaching.classUser.CreateClassRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStatusRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStudentsRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassTeachersRequest
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teachingV2.TeachingOrgResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class SchoolDataCallsPanel(
    private val userApi: UserApi,
    private val missionsApi: MissionsApi,
    private val schoolApi: SchoolApi,
    private val organizationRepo: OrganizationRepository,
    private val statsAndResultsRepository: StatsAndResultsRepository,
    private val welcomeDataRepo: OfflineWelcomeDataRepository,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable
) {

    /**
     * Read once at construction, so the three language and domain values below stay fixed for this
     * instance's lifetime.
     */
    private var userPreferences: UserPreferences

    val interfaceLanguage: String
    val domain: String
    val lingua: String

    init {
        userPreferences = welcomeDataRepo.getCurrentUserPreferences()

        interfaceLanguage = userPreferences.interfaceLanguage
        domain = userPreferences.domain
        lingua = userPreferences.lingua
    }

    /**
     * Looks the class up in the local database rather than on the server, so it only finds a class
     * that an earlier refresh has already stored.
     */
    fun updateClasses(className: String, newClassStudents: List<SchoolEntityAdapterItem>) {
        organizationRepo.loadAllSchoolClasses()
            .observeOn(rxSchedulers.background())
            .subscribe { classes ->
                val myAssistClasses = classes.filter { it.my_class && it.class_name.equals(className) }
                // Only a class the user owns (my_class) with exactly this name qualifies; if
                // several match, the first is used, and if none match, no request is sent.
                if (myAssistClasses.isNotEmpty()) {
                    val customAssistClass = myAssistClasses.first()
                    updateStudentsOfThisClass(
                        UpdateClassStudentsRequest(
                            customAssistClass.class_id.toInt(),
                            newClassStudents.map { it.student_uid.toInt() }
                        )
                    )
                }
            }
            .disposeBy(compositeDisposable)
    }

    // Method to update students of this class on the server side
    private fun updateStudentsOfThisClass(
        requestBody: UpdateClassStudentsRequest,
        onSuccess: () -> Unit = {}
    ) {
        // Any server error is logged in doOnError and then swallowed by the empty error handler,
        // so onSuccess does not run on failure.
        schoolApi.editStudentsList(requestBody)
            .subscribeOn(rxSchedulers.network())
            .doOnNext { response ->
                updateLocalOrganizationData({
                    // This log and onSuccess run only after the local refresh finishes, so callers
                    // see the updated database. clearDataFirst is false, so existing rows are kept
                    // rather than wiped.
                    Timber.w("Update class students succes: ${response.message}")
                    onSuccess()
                }, false)

            }
            .doOnError { Timber.w("Update class students error: ${it.localizedMessage}") }
            .subscribe({}, {})
            .disposeBy(compositeDisposable)
    }

    /**
     * Cross references are written only after the exercises save completes, so each reference is
     * stored after the exercises it names.
     */
    private fun saveExercisesWithCrossReferences(
        exercises: List<Exercise>,
        assignmentsWithExerciseCrossRefs: List<AssignmentWithExerciseCrossRef>
    ) {
        organizationRepo.saveAssignmentsExercises(exercises)
            .subscribeOn(rxSchedulers.background())
            .doOnComplete {
                organizationRepo.saveAssignmentsWithExercisesCrossReferences(
                    assignmentsWithExerciseCrossRefs
                )
            }
            .subscribe({
            }, {
                Timber.e("Error on saving data:${it.localizedMessage}")
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * Flattens the assignments into two parallel lists. For example, assignments A with exercises
     * 1 and 2 and B with exercise 3 give the pairs (A,1), (A,2), (B,3) and the exercises 1, 2, 3.
     * An exercise shared by two assignments appears twice in the exercise list.
     */
    private fun saveAssignmentsExercisesReferences(assignmentsResponse: List<OrganizationClassAssignment>) {
        val assignmentsWithExerciseCrossRefs = mutableListOf<AssignmentWithExerciseCrossRef>()
        val assignmentsExercises = mutableListOf<Exercise>()
        assignmentsResponse.forEach { assignment ->
            assignment.exercises.forEach { exercise ->
                assignmentsWithExerciseCrossRefs.add(
                    AssignmentWithExerciseCrossRef(
                        assignment.assignment_id,
                        exercise.nid
                    )
                )
            }
        }
        assignmentsResponse.forEach { assignment ->
            assignmentsExercises.addAll(assignment.exercises)
        }
        saveExercisesWithCrossReferences(assignmentsExercises, assignmentsWithExerciseCrossRefs)
    }

    /**
     * clearDataFirst is passed to updateTeacherDB, where true means the existing data is cleared
     * before the new response is written.
     */
    fun updateLocalOrganizationData(
        onSuccess: () -> Unit,
        clearDataFirst: Boolean = true
    ) {
        // The database write happens in doOnNext on the network scheduler, off the main thread;
        // the stream then switches to the UI thread for the callback.
        schoolApi.getMyClasses()
            .observeOn(rxSchedulers.network())
            .doOnNext { response ->
                organizationRepo.updateTeacherDB(response, clearDataFirst)
                Timber.w(
                    "MyClasses success response ${
                        response
                            .all_org_classes
                            .map { it.class_name }.objectToString()
                    }"
                )

            }.observeOn(rxSchedulers.androidUI())
            .subscribe({
                onSuccess()
            }, {
                Timber.w("Error on receiving MyClasses data: ${it.localizedMessage}")

                // onSuccess also runs on failure, so callers continue even if the refresh failed;
                // only the log shows the error.
                onSuccess()
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * onSuccess receives the new class id on the UI thread before the class list is refetched and
     * the database rewritten with clearing. A null classId throws inside doOnNext, which sends the
     * stream to the error log and skips the refresh.
     */
    fun createNewClass(className: String, onSuccess: (classID: String) -> Unit = {}) {
        schoolApi.createCustomClass(CreateClassRequest(className))
            .observeOn(rxSchedulers.androidUI())
            .subscribeOn(rxSchedulers.network())
            .doOnNext {
                onSuccess(it.classId!!)
            }.flatMap {
                schoolApi.getMyClasses()
            }.doOnNext {
                organizationRepo.updateTeacherDB(it, true)
            }.subscribe({
                Timber.i("Create custom class succeeded")
            }, {
                Timber.e("Create custom class fails:${it.localizedMessage}")
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * The order matters: the class must first be stored locally by the non-clearing refresh,
     * because updateClasses then finds it by name in the database.
     */
    fun createNewClass(className: String, newClassStudents: List<SchoolEntityAdapterItem>) {
        schoolApi.createCustomClass(
            CreateClassRequest(className)
        )
            .subscribeOn(rxSchedulers.network())
            .subscribe({
                // If creation succeeds, refresh the organization data and then the class students

                Timber.i("Create custom class succeded:${it.message}")
                updateLocalOrganizationData({
                    updateClasses(className, newClassStudents)
                }, false)

            }, {
                Timber.e("Create custom class fails:${it.localizedMessage}")

            })
            .disposeBy(compositeDisposable)
    }


    /**
     * Unlike the overload above, this matches the new class by name in the fresh server response
     * itself rather than in the database. The database is still rewritten with clearing before the
     * students are sent.
     */
    fun createNewClassWithStudentListUpdate(
        className: String,
        newClassStudents: List<SchoolEntityAdapterItem>
    ) {
        schoolApi.createCustomClass(CreateClassRequest(className))
            .subscribeOn(rxSchedulers.network())
            .flatMap {
                schoolApi.getMyClasses()
            }
            .doOnNext {
                organizationRepo.updateTeacherDB(it, true)
            }
            .subscribe(
                { myClassesResponse ->
                    handleGetMyClassesResponse(myClassesResponse, className, newClassStudents)
                },
                {
                    Timber.e("Create custom class fails:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }


    /**
     * Same flow as createNewClassWithStudentListUpdate but without creating a class, for a class
     * that already exists on the server.
     */
    fun updateNewClassWithStudentList(
        className: String,
        newClassStudents: List<SchoolEntityAdapterItem>
    ) {

        schoolApi.getMyClasses()
            .doOnNext {
                organizationRepo.updateTeacherDB(it, true)
            }
            .subscribe(
                { myClassesResponse ->
                    handleGetMyClassesResponse(myClassesResponse, className, newClassStudents)
                },
                {
                    Timber.e("update custom class fails:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }

    /**
     * Uses the same matching rule as updateClasses: the first class the user owns with exactly
     * this name. The class id and each student uid are converted with toInt for the request.
     */
    private fun handleGetMyClassesResponse(
        myClassesResponse: TeachingOrgResponse,
        className: String,
        newClassStudents: List<SchoolEntityAdapterItem>
    ) {
        val myAssistClasses =
            myClassesResponse.all_org_classes
                .filter { it.my_class && it.class_name.equals(className) }
        if (myAssistClasses.isNotEmpty()) {
            val customAssistClass = myAssistClasses.first()
            updateStudentsOfThisClass(
                UpdateClassStudentsRequest(
                    customAssistClass.class_id.toInt(),
                    newClassStudents.map { it.student_uid.toInt() }
                )
            )
        }
    }

    /**
     * onSuccess is chained through updateStudentsOfThisClass, so it runs only after both the
     * server update and the following local refresh.
     */
    fun updateClassStudents(
        class_id: Int,
        studentsIds: List<Int>,
        onSuccess: () -> Unit = {}
    ) {
        updateStudentsOfThisClass(
            UpdateClassStudentsRequest(class_id, studentsIds)
        ) {
            onSuccess()
        }
    }

    /**
     * On success the local data is refreshed without clearing; no caller callback exists, so only
     * the log marks completion. Errors are logged at info level.
     */
    fun updateClassTeachers(classId: Int, finalClassTeachersIds: List<Int>) {
        // Method to update teachers of a school class on the server side
        schoolApi.editTeachersList(
            UpdateClassTeachersRequest(
                classId,
                finalClassTeachersIds
            )
        )
            .subscribeOn(rxSchedulers.network())
            .subscribe(
                { response ->
                    updateLocalOrganizationData({
                        Timber.i("Update class teachers succes:${response.message}")
                    }, false)
                },
                { e ->
                    Timber.i("Update class teachers error:${e.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }


    /**
     * These three getters read straight from the local database without calling the server, so
     * they reflect the most recent refresh.
     */
    fun getAllOrganizationStudents(): List<OrgEntity> = organizationRepo.loadAllStudentsFromDB()

    fun getAllOrganizationStudentsCount(): Int = organizationRepo.loadAllStudentsCountFromDB()

    fun getAllOrganizationTeachers(): List<OrgEntity> = organizationRepo.loadAllTeachersFromDB()

    /**
     * operation is sent unchanged in UpdateClassStatusRequest. onSuccess runs on the UI thread as
     * soon as the server replies, before the local data is refreshed. The refresh then runs on the
     * network scheduler with clearDataFirst set to true.
     */
    fun joinOrLeaveClass(operation: String, classId: Int, onSuccess: () -> Unit) {
        schoolApi.joinLeaveClass(UpdateClassStatusRequest(classId, operation))
            .subscribeOn(rxSchedulers.network())
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                onSuccess()
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                updateLocalOrganizationData({}, true)
            }
            .subscribe(
                { response -> Timber.i("Operation succes:${response.message}") },
                { error -> Timber.e("Operation fails:${error.localizedMessage}") }
            )
            .disposeBy(compositeDisposable)
    }

    fun getMyClassesName(): List<String> = organizationRepo.getMyClassesName()

    /**
     * clear() disposes every tracked subscription but leaves the container usable, so later calls
     * on this panel can still subscribe.
     */
    fun clear() {
        compositeDisposable.clear()

    }

    fun geTeacherEmail() {

        // Copies the stored user's mail into SessionManager. The non-null assertion throws if no
        // user is stored.
        SessionManager.userEmail = welcomeDataRepo.getUser()!!.mail;
    }


}
