/*
 * Converts between GeneralExerciseInfo and the four specific exercise info types by serializing
 * the source to JSON with Gson and parsing that JSON as the target class. Because of this, fields
 * carry over only where their JSON names match on both sides. The conversions back to
 * GeneralExerciseInfo also stamp a type from Constants.Type. Each call builds its own Gson
 * instance, so no state is shared between calls.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.galvitro.eaandroid.application.Constants
import com.google.gson.Gson

/**
 * Any GeneralExerciseInfo field without a same-named counterpart in VideoBoosterInfo is dropped
 * during the round trip.
 */
fun GeneralExerciseInfo.mapToVideoBooster(): VideoBoosterInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson<VideoBoosterInfo>(json, VideoBoosterInfo::class.java)
}

fun GeneralExerciseInfo.mapToSkillBooster(): SkillBoosterInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson<SkillBoosterInfo>(json, SkillBoosterInfo::class.java)
}

fun GeneralExerciseInfo.mapToPhotoVocabs(): PhotoVocabsInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson<PhotoVocabsInfo>(json, PhotoVocabsInfo::class.java)
}

fun GeneralExerciseInfo.mapToStarterLab(): StarterLabsInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson<StarterLabsInfo>(json, StarterLabsInfo::class.java)
}


/**
 * The also step overwrites whatever type came through the JSON, so the result always reports
 * StarterLab, even if the source serialized a different type value.
 */
fun StarterLabsInfo.mapToGeneralExerciseInfo(): GeneralExerciseInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, GeneralExerciseInfo::class.java)
            .also { it.type = Constants.Type.StarterLab.type }
}

fun VideoBoosterInfo.mapToGeneralExerciseInfo(): GeneralExerciseInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, GeneralExerciseInfo::class.java)
            .also { it.type = Constants.Type.VideoBooster.type }
}

fun SkillBoosterInfo.mapToGeneralExerciseInfo(): GeneralExerciseInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, GeneralExerciseInfo::class.java)
            .also { it.type = Constants.Type.SkillBooster.type }
}

fun PhotoVocabsInfo.mapToGeneralExerciseInfo(): GeneralExerciseInfo {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, GeneralExerciseInfo::class.java)
            .also { it.type = Constants.Type.PhotoVocab.type }
}

// Maps the short payload codes (vb, pv, sl, sb) to the exercise type; unknown codes leave the type unchanged.
fun Any.mapAnyPayloadToGeneralExerciseInfo(exerciseType : String): GeneralExerciseInfo {
    val gson = Gson()
    // Gson serializes by the receiver's runtime class, so this works on any object, such as a Map
    // from an earlier untyped parse.
    val json = gson.toJson(this)
    return gson.fromJson(json, GeneralExerciseInfo::class.java).let {
        when(exerciseType){
            "vb" -> it.type = Constants.Type.VideoBooster.type
            "pv" ->  it.type = Constants.Type.PhotoVocab.type
            "sl" ->  it.type = Constants.Type.StarterLab.type
            "sb" ->  it.type = Constants.Type.SkillBooster.type
        }
        // The when branches are assignments, so it must be returned explicitly; for example, "sb"
        // sets SkillBooster and then yields the same instance.
        it
    }
}
