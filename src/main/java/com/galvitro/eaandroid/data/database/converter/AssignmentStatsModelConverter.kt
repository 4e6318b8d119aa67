/*
 * Round-trips an AssignmentStatsModel through Gson JSON in a single TEXT column; by default Gson
 * keys the JSON by field name, so renaming a field leaves it unfilled for older rows.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentStatsModel
import com.google.gson.Gson

class AssignmentStatsModelConverter {
    @TypeConverter
    fun fromArrayList(assignmentStatsModel: AssignmentStatsModel): String {
        val gson = Gson()
        return gson.toJson(assignmentStatsModel)
    }

    @TypeConverter
    fun fromString(assignmentStatsModel: String): AssignmentStatsModel {
        return Gson().fromJson(assignmentStatsModel, AssignmentStatsModel::class.java)
    }


}
