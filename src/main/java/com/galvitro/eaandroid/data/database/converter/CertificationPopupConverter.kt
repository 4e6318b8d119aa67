/*
 * Lets Room store a CertificationPopupData value as one JSON text column: fromObject serializes it
 * with Gson, and fromString parses that text back into the same class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.CertificationPopupData
import com.google.gson.Gson

class CertificationPopupConverter {
    @TypeConverter
    fun fromObject(myObj: CertificationPopupData): String {
        return Gson().toJson(myObj)
    }

    @TypeConverter
    fun fromString(myString: String): CertificationPopupData {
        return Gson().fromJson(myString, CertificationPopupData::class.java)
    }
}
