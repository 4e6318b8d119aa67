/*
 * Reads and writes local teaching data through the DAOs of one AppDatabase, which holds two
 * parallel sets of tables: older organization classes, entities, cross references and organization
 * assignments, and newer org classes, entities and assignments. Write methods that replace a whole
 * set clear the old rows before inserting, and where a clearDataFirst flag is offered the caller
 * chooses between a full refresh and adding on top. Many reads hand back the DAO's Flowable or
 * Single unchanged. Methods with plain return types call the DAO directly and return its result.
 * Rx-wrapped writes do their database work only when subscribed.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.models.teaching.TestResultModel
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.organizations.EntityClassCrossRef
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.setAsAdministrativeClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import com.galvitro.eaandroid.data.database.entities.organizationsV2.setAsStudent
import com.galvitro.eaandroid.data.database.entities.organizationsV2.setAsTeacher
import com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult
import com.galvitro.eaandroid.data.database.entities.teachingV2.TeachingOrgResponse
import com.galvitro.eaandroid.data.database.models.ClassWithAssignments
import com.galvitro.eaandroid.data.database.models.ClassWithEntities
import com.galvitro.eaandroid.data.database.models.OrganizationAssingmentWithExercises

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class OrganizationRepository(private val db: AppDatabase) {

    private fun saveOrganisationClasses(classes: List<OrganizationClass>) {
        db.organizationClassesDao().saveOrganizationsClasses(classes)
    }

    private fun saveOrganizationEntities(entities: List<OrganizationEntity>) {
        db.organizationEntitiesDao().saveOrganizationsEntities(entities)
    }

    /**
     * Cross references are removed before the classes and entities they link. The assignment stats
     * and the newer orgAssignment table are also emptied, so a refreshing saveOrganizationData
     * drops those too.
     */
    private fun clearLocalData() {
        db.organizationCrossRefDao().clear()
        db.organizationClassesDao().clear()
        db.organizationEntitiesDao().clear()

        db.assignmentStatsDao().clear()

        db.orgAssignmentDao().clear()
    }

    private fun saveCrosReferences(crosReferences: List<EntityClassCrossRef>) {
        db.organizationCrossRefDao().save(crosReferences)
    }

    fun saveOrganizationData(
        classes: List<OrganizationClass>,
        entities: List<OrganizationEntity>,
        crosReferences: List<EntityClassCrossRef>,
        clearDataFirst: Boolean
    ): Completable {
        // Completable.fromAction runs this block on whatever thread subscribes.
        // observeOn(Schedulers.newThread()) only moves the completion or error signal to a new
        // thread; it does not move the writes.
        return Completable.fromAction {
            kotlin.run {

                // With clearDataFirst false, the rows are inserted over the existing data. How
                // duplicate keys are handled is left to each DAO's insert.
                if (clearDataFirst) {
                    clearLocalData()
                }

                // Classes and entities are saved before the cross references that join them. These
                // steps run outside a transaction. If a later save throws, the earlier clear and
                // saves stay applied, and the exception becomes the Completable's error.
                saveOrganisationClasses(classes)
                saveOrganizationEntities(entities)
                saveCrosReferences(crosReferences)
            }
        }.observeOn(Schedulers.newThread())
    }

    fun loadAllSchoolStudents(): Single<List<OrganizationEntity>> {
        return db.organizationEntitiesDao().loadAllStudents()
    }

    fun loadAllClassesWithEntities(): Flowable<List<ClassWithEntities>> {
        return db.organizationClassesDao().loadAllClasesWithEntiites()
    }

    fun loadAllClassesWithAssignments(): Single<List<ClassWithAssignments>> {
        return db.organizationClassesDao().loadClassesWithAssignments()
    }

    fun loadAllSchoolClasses(): Single<List<OrganizationClass>> {
        return db.organizationClassesDao().loadAllClases()
    }

    fun getMyClassesIdList(): Single<List<String>> {
        return db.orgClassDao().getMyClassesIdList()
    }


    fun getMyClassesName(): List<String> {
        return db.orgClassDao().getMyClassesName()
    }


    fun loadAllSchoolTeachers(): Single<List<OrganizationEntity>> {
        return db.organizationEntitiesDao().loadAllTeachers()
    }

    fun saveAssignmentsExercises(exercises: List<Exercise>): Completable {
        return db.exerciseDao().insertExercises(exercises)
    }

    fun saveAssignmentsWithExercisesCrossReferences(assignmentsWithExerciseCrossRefs: List<AssignmentWithExerciseCrossRef>) {
        db.assignmentWhitExerciseDao().inset(assignmentsWithExerciseCrossRefs)
    }

    fun saveStatsAndResults(assignmentStats: List<AssignmentStats>) {
        db.assignmentStatsDao().saveStatsAndResults(assignmentStats)
    }

    fun getStatsAndResults(): Flowable<List<AssignmentStats>> {
        return db.assignmentStatsDao().getAssignmentStats()
    }

    /**
     * Every stored test result is deleted first, so the table afterwards holds only the passed
     * list. An empty list leaves it empty.
     */
    private fun saveTestResults(testResult: List<TestResult>) {
        db.testResultDao().clear()
        db.testResultDao().saveAll(testResult)
    }

    /**
     * The rows are built eagerly when saveTests is called, but stored only on subscription. Each
     * student becomes one TestResult with id 0, its result stored as text, and the model's single
     * csvExportFile copied into every row. For example, two students produce two rows that share
     * the same csvExportFile value.
     */
    fun saveTests(testResultModel: TestResultModel): Completable {
        val list = mutableListOf<TestResult>()

        testResultModel.students.forEach {
            list.add(
                TestResult(
                    0,
                    it.uid,
                    it.class_name,
                    it.class_id,
                    it.result.toString(),
                    it.completed_date,
                    testResultModel.csvExportFile
                )
            )
        }

        return Completable.fromAction { saveTestResults(list) }.observeOn(Schedulers.newThread())
    }

    /**
     * The "Organization" variants query organizationAssignmentsDao and return
     * OrganizationAssingmentWithExercises; the plain ones query orgAssignmentDao and return
     * OrgAssignment.
     */
    fun getAssignedOrganizationAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrganizationAssingmentWithExercises>> {
        return db.organizationAssignmentsDao().getAssignedAssignmentsWithExercises(myClasses)
    }


    fun getUnassignedOrganizationAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrganizationAssingmentWithExercises>> {
        return db.organizationAssignmentsDao().getUnassignedAssignmentsWithExercises(myClasses)
    }

    fun getClassById(classId: String): ClassWithEntities? {
        return db.organizationClassesDao().getClassById(classId)
    }

    //region --- Teachers DB ---

    private fun clearTeachingData() {
        // Only org classes and org entities are cleared here. Rows in the orgAssignment table
        // survive a refresh through updateTeacherDB.
        db.orgClassDao().clear()
        db.orgEntityDao().clear()
    }

    /**
     * Runs synchronously with no Rx wrapper or transaction, so it must be called where blocking
     * database work is allowed. Regular and administrative classes go into the same orgClass
     * table, with administrative ones passed through setAsAdministrativeClass first. Students and
     * teachers both go into the orgEntity table after setAsStudent and setAsTeacher respectively.
     */
    fun updateTeacherDB(response: TeachingOrgResponse, clearDataFirst: Boolean) {
        if (clearDataFirst) clearTeachingData()

        db.orgClassDao().saveOrgClasses(response.all_org_classes)
        db.orgClassDao().saveOrgClasses(response.all_org_administrative_classes.map { it.setAsAdministrativeClass() }) // <- admin classes


        db.orgEntityDao().saveOrgEntites(response.all_org_students.map { it.setAsStudent() })
        db.orgEntityDao().saveOrgEntites(response.all_org_teachers.map { it.setAsTeacher() })
    }

    /**
     * This is the only class read here that returns a Flowable. The other org class reads return
     * their lists directly.
     */
    fun loadAllClassesFromDB(): Flowable<List<OrgClass>> = db.orgClassDao().loadAllClassesFlowable()

    fun loadMyClassesFromDB(): List<OrgClass> = db.orgClassDao().loadMyClasses()

    fun loadOrgClassesByID(id: String): List<OrgClass> = db.orgClassDao().loadClassByID(id)

    fun loadAllStudentsFromDB(): List<OrgEntity> = db.orgEntityDao().loadAllStudentsSimple()

    fun loadAllTeachersFromDB(): List<OrgEntity> = db.orgEntityDao().loadAllTeachersSimple()

    fun loadAllStudentsCountFromDB(): Int = db.orgEntityDao().loadAllStudentsCount()

    fun deleteClassFromDB(id: String) {
        db.orgClassDao().deleteClassByID(id)
    }

    fun getOrgClassById(classId: String): OrgClass? {
        return db.orgClassDao().getClassById(classId)
    }

    //endregion

    //region --- ASSIGNMENTS main logic ---


    fun saveOrganizationAssignments(assignments: List<OrgAssignment>): Completable {
        // The clear and the insert run inside one database transaction, so both are applied
        // together or not at all. blockingAwait is required because the DAO returns a Completable.
        // Without subscribing to it inside the Runnable, the insert would not run before the
        // transaction ends.
        return Completable.fromAction {
            db.runInTransaction(Runnable {
                db.orgAssignmentDao().clear()
                db.orgAssignmentDao().saveAssignments(assignments).blockingAwait()
            })
        }
    }

    fun getAssignedAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().getAssignedAssignmentsWithExercises(myClasses)
    }

    fun getUnassignedAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().getUnassignedAssignmentsWithExercises(myClasses)
    }

    fun getPastAssignmentsWithExercises(): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().getPastAssignmentsWithExercises()
    }

    fun getAssignmentById(assignmentId: String): OrgAssignment? {
        return db.orgAssignmentDao().getAssignmentById(assignmentId)
    }

    fun saveOrganizationAssignment(assignment: OrgAssignment): Completable {
        return db.orgAssignmentDao().saveAssignment(assignment)
    }

    /**
     * This is the synchronous counterpart of saveOrganizationAssignment. It returns the DAO's Long
     * result directly instead of a Completable.
     */
    fun saveOrganizationAssignmentWithWait(assignment: OrgAssignment): Long {
        return db.orgAssignmentDao().saveAssignmentWithWait(assignment)
    }

    /**
     * Returns the DAO's Int result unchanged.
     */
    fun updateOrganizationAssignment(assignment: OrgAssignment): Int {
        return db.orgAssignmentDao().updateAssignment(assignment)
    }

    fun getAssignmentsByClassId(classId: String): List<OrgAssignment> {
        return db.orgAssignmentDao().getAssignmentsByClassId(classId)
    }

    //endregion

    fun deleteAssignmentById(assignmentId: String) {
        db.orgAssignmentDao().deleteAssignmentById(assignmentId)
    }

    //region --- MISSIONS main logic ---

    fun getAssignedMissionsWithExercisesByType(myClasses: List<String>, type: String): Flowable<List<OrgAssignment>> {
        // Missions are read from the same orgAssignment table as assignments, narrowed by the type
        // string passed in. myClasses selects which classes count as the caller's.
        return db.orgAssignmentDao().getAssignedMissionsWithExercises(myClasses, type)
    }

    fun getUnassignedMissionsWithExercisesByType(myClasses: List<String>, type: String): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().getUnassignedMissionsWithExercises(myClasses, type)
    }

    fun getPastMissionsWithExercises(type: String): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().getPastMissionWithExercises(type)
    }

    fun getAssignmentByIdAndType(assignmentId: String, type: String): OrgAssignment? {
        return db.orgAssignmentDao().getAssignmentByIdAndType(assignmentId, type)
    }
    //endregion

}
