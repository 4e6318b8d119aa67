/*
 * Turns a LearnerClass into JSON with Gson for storage in a Room column and rebuilds the
 * LearnerClass from that JSON on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.LearnerClass
import com.google.gson.Gson

class LearnerConverter {
    @TypeConverter
    fun fromObject(learner: LearnerClass): String {
        return Gson().toJson(learner)
    }

    @TypeConverter
    fun fromString(learner: String): LearnerClass {
        return Gson().fromJson(learner, LearnerClass::class.java)
    }
}
