/*
 * Stores an IntroLsfResponse domain model in Room as Gson JSON text and parses the text back into
 * an IntroLsfResponse when read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse
import com.google.gson.Gson

class IntroLsfConverter {

    @TypeConverter
    fun fromObject(myObject: IntroLsfResponse): String {
        return Gson().toJson(myObject)
    }

    @TypeConverter
    fun fromString(myString: String): IntroLsfResponse {
        return Gson().fromJson(myString, IntroLsfResponse::class.java)
    }
}
