/*
 * Lets Room keep a TestResultModel as JSON text: fromArrayList serializes it with Gson, and
 * fromString rebuilds a TestResultModel from the stored string.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.TestResultModel
import com.google.gson.Gson

class TestResultModelConverter {
    @TypeConverter
    fun fromArrayList(testResult: TestResultModel): String {
        return Gson().toJson(testResult)
    }

    @TypeConverter
    fun fromString(testResult: String): TestResultModel {
        return Gson().fromJson(testResult,TestResultModel::class.java)
    }
}
