/*
 * Keeps class and student results as one snapshot: save empties the table and then inserts the new
 * results, and insertNewClassResults runs save on a new thread.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

@Dao
interface ClassAndStudentDetailsDao {
    /**
     * Nothing runs until the Completable is subscribed; errors from save reach the subscriber.
     */
    @Transaction
    fun insertNewClassResults(classResults: ClassAndStudentResults): Completable {
        return Completable.fromAction { save(classResults) }
            .subscribeOn(Schedulers.newThread())
    }

    @Transaction
    fun save(classResults: ClassAndStudentResults) {
        // Clearing first drops rows with other keys, which REPLACE alone would keep.
        clearClassResults()
        insertClassResults(classResults)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertClassResults(classResults: ClassAndStudentResults?)

    @get:Query("SELECT * FROM classAndStudentResults")
    val classResults1: Flowable<List<ClassAndStudentResults>>

    /**
     * Emits only the first row, and nothing while the table is empty.
     */
    @get:Query("SELECT * FROM classAndStudentResults")
    val classResults: Flowable<ClassAndStudentResults>

    @Query("DELETE FROM classAndStudentResults")
    fun clearClassResults()
}
