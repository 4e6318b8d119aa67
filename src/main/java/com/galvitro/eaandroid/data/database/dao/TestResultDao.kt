/*
 * Stores test results in student_test_results_data and reads them back joined into
 * TestResultWithStudent, sorted by student name.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult
import com.galvitro.eaandroid.data.database.models.TestResultWithStudent

import io.reactivex.Flowable

@Dao
interface TestResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTestResult(testResult: TestResult)

    @Query("DELETE FROM student_test_results_data")
    fun clear()

    /**
     * Rows come back ordered by studentName ascending, and the list re-emits whenever the table
     * changes.
     */
    @Query("SELECT * FROM student_test_results_data ORDER BY studentName ASC")
    fun getStudentTestResult(): Flowable<List<TestResultWithStudent>>

    /**
     * Replaces each result whose key already exists, so a batch can be saved again safely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(tests: List<TestResult>)
}
