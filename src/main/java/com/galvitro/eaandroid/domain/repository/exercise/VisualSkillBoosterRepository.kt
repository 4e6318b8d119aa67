/*
 * Stores visual skill boosters in AppDatabase. The saving methods wrap a VisualSkillBooster with
 * its id and a timestamp, and saveVSBinBackground trims the oldest entry that is not downloaded
 * after each insert.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster

import io.reactivex.Flowable

class VisualSkillBoosterRepository(private val db: AppDatabase) {

    fun saveVSB(localVSB: LocalVisualSkillBooster) {
        // If a row with this id is already stored, its isDownloaded flag is copied onto the
        // incoming object before inserting, so the new data carries the stored downloaded state.
        val temp = getVsbByID(localVSB.id)
        if (temp == null) {
            db.visualSkillBooster().insert(localVSB)
        } else {
            localVSB.visualSkillBooster.isDownloaded = temp.visualSkillBooster.isDownloaded
            db.visualSkillBooster().insert(localVSB)
        }
    }

    fun saveVSB(vsb: VisualSkillBooster) {
        // The current time becomes the timestamp, and isDownloaded is whatever the given booster
        // already holds.
        db.visualSkillBooster().insert(LocalVisualSkillBooster(vsb.id, System.currentTimeMillis(), vsb))
    }

    fun checkIfExerciseExists(id: Long): Boolean {
        return db.visualSkillBooster().countByID(id) > 0
    }

    fun getVsbByID(id: Long): LocalVisualSkillBooster? {
        return db.visualSkillBooster().loadVSBsimple(id)
    }

    fun getAllVSB(): Flowable<List<LocalVisualSkillBooster>> {
        return db.visualSkillBooster().loadAllVSBFlowable()
    }

    // among the visual skill boosters that are not downloaded,
    // if there are more than 3, delete the oldest one
    fun saveVSBinBackground(vsb: VisualSkillBooster) {
        // The timestamp is the current time, so the entry just inserted sorts last and is not the
        // one removed below.
        db.visualSkillBooster().insert(LocalVisualSkillBooster(vsb.id, System.currentTimeMillis(), vsb))
        val localVSBs = db.visualSkillBooster().loadAllVSB().filterNot { it.visualSkillBooster.isDownloaded }.sortedBy { it.timestamp }.toMutableList()
        if (localVSBs.size > 3) {
            db.visualSkillBooster().deleteById(localVSBs[0].id)
        }
    }

    fun clearAll() {
        db.visualSkillBooster().clear()
    }
}
