/*
 * Stores a single Overview object as JSON text in a Room column and rebuilds it with Gson from
 * Overview's class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.Overview
import com.google.gson.Gson

class OverviewConverter {
    @TypeConverter
    fun fromArrayList(overview: Overview): String {
        return Gson().toJson(overview)
    }

    @TypeConverter
    fun fromString(overview: String): Overview {
        return Gson().fromJson(overview, Overview::class.java)
    }
}
