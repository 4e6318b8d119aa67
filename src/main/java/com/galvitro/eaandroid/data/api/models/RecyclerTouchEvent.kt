/*
 * Describes a touch event as either a click or a long click, with an optional shared view and an
 * untyped payload. Callers test the payload with the payloadIs methods before casting it with the
 * convert methods. The convert methods throw ClassCastException when the payload is of another
 * type, so the matching check must come first. Mission origin is kept as a separate flag rather
 * than as a payload type.
 */
package com.galvitro.eaandroid.data.api.models

import android.view.View
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector

class RecyclerTouchEvent {
    var sharedView: View?=null
    var eventType : TouchEventType=TouchEventType.CLICK
    /**
     * Defaults to a plain Any, so every payloadIs check returns false until a payload is set.
     */
    var payload:Any= Any()
    var extendExercise:String=""
    var comesFromMission:Boolean = false
    public fun isClick()=eventType==TouchEventType.CLICK
    public fun isLongClick()=eventType==TouchEventType.LONG_CLICK
    public fun setClick(){eventType=TouchEventType.CLICK}
    public fun setLongClick(){eventType=TouchEventType.LONG_CLICK}

    public fun payloadIsCareer()=payload is Sector
    public fun payloadIsJob()=payload is Job
    public fun payloadIsVideoBooster()=payload is VideoBoosterInfo
    public fun payloadIsPhotoVocab()=payload is PhotoVocabsInfo
    public fun payloadIsSkillBooaster()=payload is SkillBoosterInfo
    public fun payloadIsStarterLab()=payload is StarterLabsInfo

    public fun convertPayloadToSector()=payload as Sector
    public fun convertPayloadToVideoBooaster()=payload as VideoBoosterInfo
    public fun convertPayloadToPhotoVocab()=payload as PhotoVocabsInfo
    public fun convertPayloadToSkillBooster()=payload as SkillBoosterInfo
    public fun convertPayloadToStarterLab()=payload as StarterLabsInfo
    public fun payloadIsMission() = comesFromMission

}
