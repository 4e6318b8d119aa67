/*
 * Lets Room keep an AdvancedComprehension value in one TEXT column by writing it to JSON with Gson
 * and reading that JSON back into the class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.AdvancedComprehension
import com.google.gson.Gson

class AdvancedComprehensionConverter {
    @TypeConverter
    fun fromArrayList(comprehension: AdvancedComprehension): String {
        val gson = Gson()
        return gson.toJson(comprehension)
    }

    @TypeConverter
    fun fromString(comprehension: String): AdvancedComprehension {
        return Gson().fromJson(comprehension, AdvancedComprehension::class.java)
    }


}
