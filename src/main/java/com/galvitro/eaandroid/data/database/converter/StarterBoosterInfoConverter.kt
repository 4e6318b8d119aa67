/*
 * Lets Room hold a StarterLabsCarousel as a JSON string, written by Gson in fromArrayList and
 * parsed back into StarterLabsCarousel by fromString when read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.welcomeResponse.StarterLabsCarousel
import com.google.gson.Gson

class StarterBoosterInfoConverter {
    @TypeConverter
    fun fromArrayList(starterBoosterObject:StarterLabsCarousel):String{
        return Gson().toJson(starterBoosterObject)
    }

    @TypeConverter
    fun fromString(starterBoosterString:String): StarterLabsCarousel{
        return Gson().fromJson(starterBoosterString,StarterLabsCarousel::class.java)
    }
}
