/*
 * Holds the editable state behind a mission details dialog: a working copy of a mission
 * (currentMission), a baseline snapshot to compare it against (originalCopyMission), the available
 * classes and a tests request being filled in. initModel seeds this state from an optional config
 * and turns on duplicate mode when exercises for duplication are supplied.
 * verifyForLoadingOpenedMission then replaces it with a stored mission when an id was given.
 * Callers change the working copy through the class and date setters, and createUpdateTrackRequest
 * turns it into an update request. After a save, updateCurrentMission or updateOriginalMission
 * takes a new snapshot, so didMissionDetailsChanged compares against the saved state.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.request.teaching.mission.MissionUpdateRequest
import com.galvitro.eaandroid.data.api.response.teaching.MissionCreationStatusResponse
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date

class MissionDetailsDialogModel(
    private val organizationRepository: OrganizationRepository,
    private val missionRepository: MissionRepository,
    private val type: MissionType,
    private val missionIdToOpen: String?,
    internal var duplicateAssignmentId: String?
) {
    /**
     * Baseline for didMissionDetailsChanged; it holds its own exercise list, so edits to the
     * working copy's list never reach it.
     */
    private var originalCopyMission: OrgAssignment? = null
    /**
     * Set only by determineClassId and read by hasStudents; it becomes null when the name matches
     * no class.
     */
    private var selectedClass: OrgClass? = null
    internal var currentMission: OrgAssignment? = null
    internal var state = MissionState()
    internal var assignmentRequest: ClassTestsRequest = ClassTestsRequest()
    internal var classesList: List<OrgClass> = mutableListOf()
    internal var selectedExercisesForDuplication: MutableList<Exercise> = mutableListOf()

    /**
     * A null config gives an empty class list, isOngoing true and no duplicate mode. In duplicate
     * mode the config's assignment object itself becomes currentMission, while the baseline gets a
     * deep copy.
     */
    internal fun initModel(config: ScheduleAssignmentConfig?) {
        classesList = config?.classesList ?: mutableListOf()
        state.isOngoing = config?.isOngoing ?: true
        selectedExercisesForDuplication = config?.selectedExercisesForDuplication?.toMutableList() ?: mutableListOf()
        state.isDuplicate = selectedExercisesForDuplication.isNotEmpty()
        if (state.isDuplicate && config?.assignment != null) {
            currentMission = config.assignment
            originalCopyMission = getMissionDeepCopy(config.assignment)
        }
    }

    /**
     * When an id is given, this overrides anything initModel set. Here the repository object is
     * the baseline and the working copy is a deep copy of it.
     */
    internal fun verifyForLoadingOpenedMission() {
        if (missionIdToOpen != null) {
            originalCopyMission = organizationRepository.getAssignmentByIdAndType(missionIdToOpen, type.value)
            currentMission = getMissionDeepCopy(originalCopyMission)
            state.isEdit = true
        }
    }

    /**
     * Each mission of the class adds its parsed due date, and today's date is always appended, so
     * the list has at least one entry even when the class has no missions. The type parameter
     * shadows the class field.
     */
    fun getDatesTaken(type: String, request: ClassTestsRequest): Observable<List<String>> {
        return missionRepository.getAssignmentsByClassId(request.class_id.toString(), type)
            .map {
                val datesTaken = mutableListOf<String>()
                it.mapTo(datesTaken) { mission -> DateUtil.getDateFromList(mission.due_date_formatted) }
                datesTaken.add(SimpleDateFormat(DateUtil.ASSIGNMENT_DATE_FORMAT).format(Date()))
                datesTaken
            }
    }

    /**
     * On a name miss, the mission and request keep their old class, but selectedClass is still
     * cleared to null.
     */
    internal fun determineClassId(className: String) {
        val oc = classesList.firstOrNull { orgClass -> orgClass.class_name == className }
        if (oc != null) {
            currentMission?.class_id = oc.class_id
            currentMission?.class_name = oc.class_name
            assignmentRequest.class_id = oc.class_id.toLong()
        }
        selectedClass = oc
    }

    fun updateStudentCount() {
        // If class ids repeat, the last matching class wins; the count is 0 when no class matches
        // or it has no students.
        val updatedClass = classesList.lastOrNull { orgClass -> orgClass.class_id == currentMission?.class_id }
        currentMission?.students_count = updatedClass?.students?.size ?: 0
    }

    internal fun setExerciseSetInProgress() {
        SessionManager.assignmentInProcess = true
    }

    fun hasExercises(): Boolean = currentMission?.exercises?.isNotEmpty() == true

    fun hasStudents(): Boolean = selectedClass?.students?.isNotEmpty() == true
    fun setSelectedDate(formattedDate: String) {
        currentMission?.due_date = DateUtil.getUnixTimeInGMT(formattedDate).toString()
    }

    /**
     * Besides building the request, this writes the class, due date and assigned flag into
     * currentMission. For example, assign=true and withUpdateDate=false gives a class id, a null
     * date, drop 1 and the first exercise id. withUpdateDate=true gives a null class, a null drop
     * and a null result id, but includes the date. If no class matches the name, the class fields
     * become empty strings.
     */
    internal fun createUpdateTrackRequest(assign: Boolean, selectedClass: String, selectedDate: String, withUpdateDate: Boolean): MissionUpdateRequest {
        return if (currentMission != null) {
            val oc = getSelectedClass(selectedClass)
            val dueDate = DateUtil.getUnixTimeInGMT(selectedDate)
            val id = currentMission!!.assignment_id.toLong()
            // The due date is left out only when assigning without a date update
            val updatedDate = if (assign && !withUpdateDate) null else dueDate
            val isAssigned = if (assign) 1 else 0
            val drop = if (withUpdateDate) null else isAssigned
            // The first exercise's nid is narrowed from Long to Int; it is null when the mission
            // has no exercises.
            val firstExerciseId = currentMission?.exercises?.map { it.nid.toLong() }?.firstOrNull()?.toInt()
            val resultId = if (withUpdateDate) null else firstExerciseId
            currentMission!!.class_id = oc?.class_id ?: ""
            currentMission!!.class_name = oc?.class_name ?: ""
            currentMission!!.due_date = dueDate.toString()
            currentMission!!.assigned = assign
            val classId = currentMission!!.class_id.toInt()
            MissionUpdateRequest(
                if (withUpdateDate) null else classId,
                id.toInt(),
                updatedDate,
                type.value,
                drop,
                resultId
            )
        } else MissionUpdateRequest()
    }

    fun getSelectedClass(className: String): OrgClass? {
        return classesList.firstOrNull { orgClass -> orgClass.class_name == className }
    }

    internal fun didMissionDetailsChanged(): Boolean {
        val hasOneClassChanged = currentMission?.class_id != originalCopyMission?.class_id
        // Both dates are reduced to dd/MM/yyyy strings, so a change of time within the same day
        // does not count as an edit.
        val hasOneDateEdited = currentMission?.due_date?.let { DateUtil.getDateTime(it, "dd/MM/yyyy") } != originalCopyMission?.due_date?.let { DateUtil.getDateTime(it, "dd/MM/yyyy") }
        val hasExercisesNumberChanged = currentMission?.exercises?.size != originalCopyMission?.exercises?.size
        val areBothExercisesEmpty = (currentMission?.exercises?.isEmpty() ?: true) && (originalCopyMission?.exercises?.isEmpty() ?: true)
        // With the same exercise count, only the first exercise is compared
        val hasOneExerciseEdited =
            !hasExercisesNumberChanged && !areBothExercisesEmpty && (currentMission?.exercises?.get(0) != null && originalCopyMission?.exercises?.get(0) != null) && currentMission?.exercises?.get(0) != originalCopyMission?.exercises?.get(0)
        return hasOneClassChanged || hasOneDateEdited || hasExercisesNumberChanged || hasOneExerciseEdited
    }

    /**
     * Builds a fresh, assigned mission from the creation response. The given list has the
     * duplication exercises appended and becomes the mission's exercise list as the same object.
     * The baseline is then re-snapshotted, so the new mission starts out unchanged.
     */
    internal fun updateCurrentMission(response: MissionCreationStatusResponse, selectedClass: OrgClass, selectedDate: Long, duplicatedExercises: MutableList<Exercise>?, type: String) {
        currentMission = OrgAssignment(
            response.mission.toString(),
            selectedClass.class_id,
            selectedClass.class_name,
            selectedDate.toString(),
            DateUtil.splitInParts(selectedDate).filterNotNull(),
            assigned = true,
            type = type
        )

        duplicatedExercises?.addAll(selectedExercisesForDuplication)
        duplicatedExercises?.let { currentMission?.exercises = duplicatedExercises }
        missionDeepCopy()
    }

    private fun missionDeepCopy() {
        // The exercise list is replaced with a new list holding the same Exercise objects, so
        // adding or removing exercises on the working copy leaves the baseline unchanged.
        originalCopyMission = currentMission?.copy()
        originalCopyMission?.exercises = currentMission?.exercises?.toMutableList() ?: mutableListOf()
    }

    /**
     * Passes the current mission and its exercises forward, so initModel given this config enters
     * duplicate mode whenever the exercise list is not empty.
     */
    internal fun createDuplicateExercisesConfig(): ScheduleAssignmentConfig {
        return ScheduleAssignmentConfig()
            .setAssignment(currentMission)
            .setIsOngoing(state.isOngoing)
            .setClassesList(classesList)
            .setDuplicateExercises(currentMission?.exercises ?: mutableListOf())
    }

    fun updateOriginalMission() {
        missionDeepCopy()
    }

    /**
     * True only while nothing has been created yet, no mission id was given to open and there is
     * no duplicate id.
     */
    fun isNewAssignment(): Boolean {
        return !state.isCreated && missionIdToOpen == null && duplicateAssignmentId == null
    }

    /**
     * Resets the session flag set by setExerciseSetInProgress and clears the stored exercise ids
     * and progress response.
     */
    internal fun clearAssignmentOfExercise() {
        SessionManager.assignmentAddedExercisesID = mutableListOf()
        SessionManager.assignmentProgressResponse = null
        SessionManager.assignmentInProcess = false
    }

    /**
     * Returns 0 when the mission has no class name and -1 when the name is not in classesList.
     */
    fun getMissionClassIndex(): Int {
        return when (currentMission?.class_name) {
            null -> 0
            else -> classesList.indexOfFirst { orgClass -> orgClass.class_name == currentMission?.class_name }
        }
    }

    companion object {
        /**
         * Shared by the load and duplicate paths; a null mission gives null, and the copy gets its
         * own exercise list.
         */
        fun getMissionDeepCopy(mission: OrgAssignment?): OrgAssignment? {
            val missionDeep = mission?.copy()
            missionDeep?.exercises = mission?.exercises?.toMutableList() ?: mutableListOf()
            return missionDeep
        }
    }
}
