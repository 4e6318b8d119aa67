/*
 * Keeps a list of Section objects in one Room column as a JSON array that is written and read with
 * Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.userManual.Section
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserManualSectionsConverter {
    @TypeConverter
    fun fromArrayList(grammarRuleExerciseList: List<Section>): String {
        return Gson().toJson(grammarRuleExerciseList)
    }

    /**
     * The TypeToken gives Gson List<Section>, so elements come back as Section rather than as
     * maps.
     */
    @TypeConverter
    fun fromString(grammarRuleExerciseListString: String): List<Section> {
        return Gson().fromJson(
            grammarRuleExerciseListString,
            object : TypeToken<List<Section>>() {}.type
        )
    }
}
