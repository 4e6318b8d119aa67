/*
 * Stores a list of OrganizationEntity as a single JSON array string for Room and rebuilds the list
 * from that string.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ClassStudentsConverter {
    @TypeConverter
    fun fromArrayList(student: List<OrganizationEntity>): String {
        return Gson().toJson(student)
    }

    @TypeConverter
    fun fromString(student: String): List<OrganizationEntity> {
        // The anonymous TypeToken keeps the element type past erasure, so Gson builds
        // OrganizationEntity items rather than generic maps.
        val type = object : TypeToken<List<OrganizationEntity>>() {}.type
        return Gson().fromJson<List<OrganizationEntity>>(student, type)
    }
}
