/*
 * Describes a click or long click on an item, carrying an optional view and an untyped payload
 * that callers test with payloadIs before casting with convertPayloadTo.
 */
package com.galvitro.eaandroid.data.api.models

import android.view.View

import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster

class DeleteDownloadEvent {

    enum class TouchEventType{
        CLICK,
        LONG_CLICK
    }

    var sharedView : View?= null
    var eventType : TouchEventType = TouchEventType.CLICK
    /**
     * Starts as a plain Any, so every payloadIs check returns false until a real item is assigned.
     */
    var payload : Any = Any()

    fun isClick() = eventType == TouchEventType.CLICK
    fun isLongClick() = eventType == TouchEventType.LONG_CLICK
    fun setClick() { eventType = TouchEventType.CLICK}
    fun setLongClick() { eventType = TouchEventType.LONG_CLICK}
    fun payloadIsPhotoVocab() = payload is LocalPhotoVocab
    fun payloadIsSkillBooaster() = payload is LocalSkillBooster
    fun payloadIsStarterLab() = payload is LocalStarterBooster

    /**
     * These casts throw ClassCastException unless the matching payloadIs check passed first.
     */
    fun convertPayloadToPhotoVocab() = payload as LocalPhotoVocab
    fun convertPayloadToSkillBooster() = payload as LocalSkillBooster
    fun convertPayloadToStarterLab() = payload as LocalStarterBooster

}
