/*
 * Builds a new favourite request from an exercise: "delete" when it is already a favourite,
 * "insert" otherwise, so sending it toggles that status.
 */
@file:JvmName("FavouriteExerciseKt")

package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.ExerciseInfo

 fun FavouriteExercise.createFromGeneralExercise(exercise: ExerciseInfo, exerciseType:String): FavouriteExercise {
val favouriteExercise= FavouriteExercise()
// toLong throws NumberFormatException if nid is not numeric.
favouriteExercise.id=exercise.nid.toLong()
favouriteExercise.gameType=exerciseType

if(exercise.favourite) {
    favouriteExercise.operationType = "delete"
} else {
    favouriteExercise.operationType = "insert"

}
return favouriteExercise
}
