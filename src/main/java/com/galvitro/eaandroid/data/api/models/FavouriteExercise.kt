/*
 * Gson-mapped favourite request: the exercise id, its game type and the operation to apply.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

data class FavouriteExercise(

    @SerializedName("nid")
    var id : Long = 0,
    var gameType:String = "",
    var operationType:String = "",

    )
