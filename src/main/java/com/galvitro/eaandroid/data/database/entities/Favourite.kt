package com.galvitro.eaandroid.data.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo

/**
 * Leave id at 0 and Room assigns one on insert. The generalExercise columns are stored flat in
 * this table.
 */
@Entity
data class Favourite(
    @PrimaryKey (autoGenerate = true)   var id                   : Long                      = 0L,

                                        var userId               : Long                      = 0L,
                                        var lingua               : String                    = "",

    @Embedded                           var generalExercise      : GeneralExerciseInfo
)
