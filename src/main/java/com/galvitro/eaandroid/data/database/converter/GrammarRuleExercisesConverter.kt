/*
 * Keeps a whole list of GrammarRulesExercise in one Room column as a JSON array string and
 * restores the list from it.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.GrammarRulesExercise
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GrammarRuleExercisesConverter {
    @TypeConverter
    fun fromArrayList(grammarRuleExerciseList: List<GrammarRulesExercise>): String {
        return Gson().toJson(grammarRuleExerciseList)
    }

    @TypeConverter
    fun fromString(grammarRuleExerciseListString: String): List<GrammarRulesExercise> {
        // The TypeToken subclass records the generic element type, so Gson creates
        // GrammarRulesExercise objects instead of untyped maps.
        val type = object : TypeToken<List<GrammarRulesExercise>>() {}.type
        return Gson().fromJson<List<GrammarRulesExercise>>(grammarRuleExerciseListString, type)
    }
}
