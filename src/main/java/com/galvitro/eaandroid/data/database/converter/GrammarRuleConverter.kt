/*
 * Room type converter that writes one GrammarRules value as Gson JSON and reads the same JSON back
 * into a GrammarRules instance.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.google.gson.Gson

class GrammarRuleConverter {
    @TypeConverter
    fun fromArrayList(grammarRule: GrammarRules): String {
        return Gson().toJson(grammarRule)
    }

    @TypeConverter
    fun fromString(grammarRuleString: String): GrammarRules {
        return Gson().fromJson(grammarRuleString, GrammarRules::class.java)
    }
}
