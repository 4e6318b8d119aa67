/*
 * Serializes a GraphActivity with Gson so Room can save it as text, and parses that text back into
 * a GraphActivity when the entity is loaded.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.GraphActivity
import com.google.gson.Gson

class GraphActivityConverter {
    @TypeConverter
    fun fromArrayList(graphActivity: GraphActivity): String {
        return Gson().toJson(graphActivity)
    }

    @TypeConverter
    fun fromString(graphActivity: String): GraphActivity {
        return Gson().fromJson(graphActivity, GraphActivity::class.java)
    }
}
