/*
 * Keeps the current challenge set and the selected challenge in two tables; each is saved with
 * replace-on-conflict, observed as a Flowable and cleared with its own delete.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge
import io.reactivex.Flowable

@Dao
interface ChallengeSetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveChallengeSet(localChallengeSet: LocalChallengeSet?)

    /**
     * ORDER BY id LIMIT 1 picks the row with the lowest id when more than one was saved.
     */
    @get:Query("SELECT * FROM challenges_set ORDER BY id LIMIT 1")
    val challengeSet: Flowable<LocalChallengeSet>

    @Query("DELETE FROM challenges_set")
    fun clearChallengeSet()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedChallenge(selectedChallenge: SelectedChallenge?)

    /**
     * Same rule: the lowest id wins when several selected challenges exist.
     */
    @get:Query("SELECT * FROM selected_challenge ORDER BY id LIMIT 1")
    val selectedChallenge: Flowable<SelectedChallenge>

    @Query("DELETE FROM selected_challenge")
    fun clearSelectedChallenge()
}
