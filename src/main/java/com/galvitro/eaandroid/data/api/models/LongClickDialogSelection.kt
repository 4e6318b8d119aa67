/*
 * Pairs an untyped payload with the long-click dialog action that was chosen, and adds helpers to
 * test that action and the payload's runtime type. Callers branch with the actionTypeIs helpers
 * and use the payloadIs checks before a convertPayloadTo cast. The casts are plain, so the checks
 * must come first to avoid a failed cast.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.ExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.domain.models.enums.LongClickDialogAction

/**
 * payload is typed Any, so its kind is known only through the type checks below.
 */
class LongClickDialogSelection (
    var payload: Any,
    var actionType: LongClickDialogAction
)

fun LongClickDialogSelection.actionTypeIsDetails() =
    (actionType == LongClickDialogAction.SEE_DETAILS)

fun LongClickDialogSelection.actionTypeIsPlay() =
    (actionType == LongClickDialogAction.PLAY)

fun LongClickDialogSelection.actionTypeIsResumePlay() =
    (actionType == LongClickDialogAction.RESUME)

fun LongClickDialogSelection.actionTypeIsFavorite() =
    (actionType == LongClickDialogAction.FAVORITES)

fun LongClickDialogSelection.actionTypeIsDownload() =
    (actionType == LongClickDialogAction.DOWNLOADS)

/**
 * These checks extend Any, so they apply to any value; the carousel types are tested separately
 * from the single-item info types.
 */
fun Any.payloadIsVideoBooster() =
    (this is VideoBoosterInfo)

fun Any.payloadIsPhotoVocab() =
    (this is PhotoVocabsInfo)

fun Any.payloadIsSkillBooaster() =
    (this is SkillBoosterInfo)

fun Any.payloadIsStarterLab() =
    (this is StarterLabsInfo)

fun Any.payloadIsVideoBoosterCarousel() =
    (this is VideoBoosterCarousel)

fun Any.payloadIsSkillBoosterCarousel() =
    (this is SkillBoosterCarousel)

fun Any.payloadIsPhotovocabsCarousel() =
    (this is PhotoVocabCarousel)

/**
 * Plain as casts: a payload of another type throws ClassCastException instead of returning null.
 */
fun Any.convertPayloadToExerciseInfo() =
    (this as ExerciseInfo)

fun Any.convertPayloadToGeneralExercise() =
    (this as GeneralExerciseInfo)

fun Any.convertPayloadToVideoBooaster() =
    (this as VideoBoosterInfo)

fun Any.convertPayloadToPhotoVocab() =
    (this as PhotoVocabsInfo)

fun Any.convertPayloadToSkillBooster() =
    (this as SkillBoosterInfo)

fun Any.convertPayloadToStarterLab() =
    (this as StarterLabsInfo)
