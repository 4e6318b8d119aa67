/*
 * Stores an ActiveSteps object as Gson JSON text and parses that text back when the row loads;
 * each call creates its own Gson instance.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.google.gson.Gson

class ActiveStepsConverter {
    @TypeConverter
    fun fromArrayList(activeSteps: ActiveSteps): String {
        val gson = Gson()
        return gson.toJson(activeSteps)
    }

    @TypeConverter
    fun fromString(activeSteps: String): ActiveSteps {
        return Gson().fromJson(activeSteps, ActiveSteps::class.java)
    }


}
