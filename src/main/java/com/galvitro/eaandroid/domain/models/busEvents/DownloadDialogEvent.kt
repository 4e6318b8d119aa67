/*
 * Holds an untyped payload plus a DownloadDialogAction, and adds type checks and casts for three
 * local entity kinds.
 */
package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.domain.models.enums.DownloadDialogAction

class DownloadDialogEvent (var payload: Any, var actionType: DownloadDialogAction) {

    /**
     * Call the matching check before a convert method, because casting a payload of another type
     * throws ClassCastException.
     */
    fun payloadIsPhotoVocab(): Boolean = payload is LocalPhotoVocab

    fun payloadIsSkillBooaster(): Boolean = payload is LocalSkillBooster

    fun payloadIsStarterLab(): Boolean = payload is LocalStarterBooster

    fun convertPayloadToPhotoVocab(): LocalPhotoVocab = payload as LocalPhotoVocab

    fun convertPayloadToSkillBooster(): LocalSkillBooster = payload as LocalSkillBooster

    fun convertPayloadToStarterLab(): LocalStarterBooster = payload as LocalStarterBooster

}
