/*
 * Room DAO for StudentMission rows in the StudentMissions table: single and list saves replace on
 * primary-key conflict, and the list save runs only when its Completable is subscribed. Reads come
 * as a Flowable of all missions or as blocking lists filtered by assignmentType and missionStatus.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface StudentMissionDao
{
    @Query("DELETE FROM StudentMissions")
    fun clear()

    @Query("SELECT * FROM StudentMissions")
    fun loadAllStudentMissions(): Flowable<List<StudentMission>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStudentMission(mission: StudentMission)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStudentMissionList(missionList: List<StudentMission>) : Completable

    @Query("SELECT * FROM StudentMissions Where assignmentType = 'homework'")
    fun loadHomework(): List<StudentMission>

    // exerciseType filters assignmentType, and the Int type filters missionStatus.
    @Query("SELECT * FROM StudentMissions Where assignmentType =:exerciseType AND missionStatus = :type")
    fun loadStudentMissionsByType(exerciseType: String, type : Int): List<StudentMission>
}
