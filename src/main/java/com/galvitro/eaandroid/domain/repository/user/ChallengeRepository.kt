/*
 * Stores the challenge set and the selected challenge in the local database, clearing the stored
 * value before each save, and exposes each as a Flowable from the DAO.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge

import io.reactivex.Flowable

class ChallengeRepository(private val db: AppDatabase) {
    //Store challengeSet
    fun saveChallengeSet(challengeSet: LocalChallengeSet) {
        // The clear runs before the save, so the set saved earlier is removed rather than left
        // beside the new one.
        db.challengeSetDao().clearChallengeSet()
        db.challengeSetDao().saveChallengeSet(challengeSet)
    }
    fun getChallengeSet(): Flowable<LocalChallengeSet> {
        return db.challengeSetDao().challengeSet
    }
    //Store selectedChallenge
    fun saveSelectedChallenge(challenge: SelectedChallenge) {
        db.challengeSetDao().clearSelectedChallenge()
        db.challengeSetDao().saveSelectedChallenge(challenge)
    }
    fun getSelectedChallenge(): Flowable<SelectedChallenge> {
        return db.challengeSetDao().selectedChallenge
    }
}
