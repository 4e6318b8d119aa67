/*
 * Converts a StudentActivity to Gson JSON for storage in a Room column and parses that JSON back
 * into a StudentActivity when the row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.StudentActivity
import com.google.gson.Gson

class StudentActivityConverter {
    @TypeConverter
    fun fromArrayList(studentActivity:StudentActivity):String{
        return Gson().toJson(studentActivity)
    }

    @TypeConverter
    fun fromString(studentActivity:String):StudentActivity{
        return Gson().fromJson(studentActivity,StudentActivity::class.java)
    }
}
