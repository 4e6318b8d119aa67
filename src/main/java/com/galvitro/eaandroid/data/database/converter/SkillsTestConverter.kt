/*
 * Stores a SkillsTest in Room as JSON text: Gson writes the object on save and rebuilds a
 * SkillsTest from that text on load.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.google.gson.Gson

class SkillsTestConverter {
    @TypeConverter
    fun fromArrayList(skillsTest: SkillsTest): String {
        return Gson().toJson(skillsTest)
    }

    @TypeConverter
    fun fromString(skillsTest: String): SkillsTest {
        return Gson().fromJson(skillsTest, SkillsTest::class.java)
    }
}
