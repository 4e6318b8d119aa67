/*
 * Describes a click or long click on an item, holding an optional view and an untyped payload of
 * one of five entity types; callers test the payload with a payloadIs method before casting it
 * with the matching convertPayloadTo method.
 */
package com.galvitro.eaandroid.data.api.models

import android.view.View

import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster

class DownloadsTouchEvent {

    enum class TouchEventType{
        CLICK,
        LONG_CLICK
    }

    var sharedView : View?= null
    var eventType : TouchEventType = TouchEventType.CLICK
    /**
     * The default plain Any matches none of the five payloadIs checks.
     */
    var payload : Any = Any()

    fun isClick() = eventType == TouchEventType.CLICK
    fun isLongClick() = eventType == TouchEventType.LONG_CLICK
    fun setClick() { eventType = TouchEventType.CLICK}
    fun setLongClick() { eventType = TouchEventType.LONG_CLICK}
    fun payloadIsPhotoVocab() = payload is LocalPhotoVocab
    fun payloadIsSkillBooaster() = payload is LocalSkillBooster
    fun payloadIsStarterLab() = payload is LocalStarterBooster
    fun payloadIsVideoVocab() = payload is VideoVocab
    fun payloadIsVSB() = payload is VisualSkillBooster

    /**
     * Each cast throws ClassCastException if the payload is another type, so check with the
     * matching payloadIs first.
     */
    fun convertPayloadToPhotoVocab() = payload as LocalPhotoVocab
    fun convertPayloadToSkillBooster() = payload as LocalSkillBooster
    fun convertPayloadToStarterLab() = payload as LocalStarterBooster
    fun convertPayloadToVideoVocab() = payload as VideoVocab
    fun convertPayloadToVSB() = payload as VisualSkillBooster

}
