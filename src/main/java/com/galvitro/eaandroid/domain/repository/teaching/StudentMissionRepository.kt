/*
 * Wraps the student mission DAO. It saves missions and reads them either all at once or filtered
 * by a mission type string and a numeric status, where 1 is used for ongoing and 2 for past. It
 * also checks whether an exercise id appears in the ongoing skill booster or learning track
 * missions.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.database.AppDatabase

class StudentMissionRepository(private val db: AppDatabase) {

    fun saveStudentMissions(missionList: List<StudentMission>) = db.studentMissionDao().saveStudentMissionList(missionList)

    fun saveStudentMission(studentMission: StudentMission) {
        db.studentMissionDao().saveStudentMission(studentMission)
    }

    fun loadStudentMissions() = db.studentMissionDao().loadAllStudentMissions()

    fun loadLearningTrackOngoingMissions() = db.studentMissionDao().loadStudentMissionsByType("learning_track_mission", 1)

    fun loadLearningTrackPastMissions() = db.studentMissionDao().loadStudentMissionsByType("learning_track_mission", 2)

    fun loadSkillBoosterOngoingMissions() = db.studentMissionDao().loadStudentMissionsByType("skill_booster_mission", 1)

    fun loadSkillBoosterPastMissions() = db.studentMissionDao().loadStudentMissionsByType("skill_booster_mission", 2)

    fun loadOngoingAssignments() = db.studentMissionDao().loadStudentMissionsByType("assignment", 1)

    fun loadPastAssignments() = db.studentMissionDao().loadStudentMissionsByType("assignment", 2)

    fun loadHomework() = db.studentMissionDao().loadHomework()

    /**
     * Only the first exercise of each ongoing skill booster mission is compared with the id. A
     * null or empty mission result returns false.
     */
    fun exerciseIDinOngoingMissionsSB(exerciseId: String): Boolean {
        val allOngoingSBMissions = loadSkillBoosterOngoingMissions()

        if (allOngoingSBMissions.isNullOrEmpty())
            return false

        for (mission in allOngoingSBMissions) {
            if (mission.exercises[0].nid == exerciseId)
                return true
        }

        return false
    }

    /**
     * The score of each ongoing learning track mission is treated as a list of exercise id
     * strings. The method returns true at the first mission whose list contains the given id.
     */
    fun exerciseIDinOngoingMissionsLT(exerciseId: String): Boolean {
        val allOngoingLTMissions = loadLearningTrackOngoingMissions()

        if (allOngoingLTMissions.isNullOrEmpty())
            return false

        for (mission in allOngoingLTMissions) {
            if((mission.score as MutableList<String>).contains(exerciseId))
                return true
        }

        return false
    }

    fun clearStudentMissions() = db.studentMissionDao().clear()

}
