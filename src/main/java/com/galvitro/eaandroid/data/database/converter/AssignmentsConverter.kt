/*
 * Stores a list of AssignmentClassResults as one JSON array. On reading, the TypeToken carries the
 * element type to runtime, so Gson rebuilds AssignmentClassResults objects instead of generic
 * maps.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class AssignmentsConverter {
    @TypeConverter
    fun fromArrayList(assignmentStats: List<AssignmentClassResults>): String {
        val gson = Gson()
        return gson.toJson(assignmentStats)
    }

    @TypeConverter
    fun fromString(assignment: String): List<AssignmentClassResults> {
        val listType: Type = object : TypeToken<List<AssignmentClassResults>>() {}.type
        return Gson().fromJson(assignment, listType)
    }
}
