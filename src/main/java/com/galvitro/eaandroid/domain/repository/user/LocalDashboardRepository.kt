/*
 * Stores skill-booster badge data and selected badge details in the local database and exposes
 * each as a Flowable. Badge details are cleared before every save, while badge data is saved
 * directly and has its own clear call.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails

import io.reactivex.Flowable

class LocalDashboardRepository(
    private val db: AppDatabase
) {
    fun saveLocalSkillBoosterBadgesData(localData: LocalSkillBoosterBadges) {
        // Unlike the details save below, nothing is cleared first, so whether an older row is
        // replaced depends on the DAO's insert.
        db.skillBoostersBadgesDao().save(localData)
    }
    fun getLocalSkillBoosterBadgesData(): Flowable<LocalSkillBoosterBadges> {
        return db.skillBoostersBadgesDao().get()
    }
    fun clearLocalSkillBoosterBadgesData() {
        db.skillBoostersBadgesDao().clear()
    }
    fun saveSelectedBadgesDetailsData(localData: SelectedBadgesDetails) {
        // The clear runs before the save, so the previous details are removed before the new ones
        // are written.
        db.selectedBadgesDetailsDao().clearSelectedBadgesDetails()
        db.selectedBadgesDetailsDao().saveSelectedBadgesDetails(localData)
    }
    fun getSelectedBadgesDetailsData(): Flowable<SelectedBadgesDetails> {
        return db.selectedBadgesDetailsDao().getSelectedBadgesDetails()
    }
}
