/*
 * Embeds a Certification, itself one of AppDatabase's entities, as Gson JSON wherever another
 * entity holds one as a field, and parses it back when that row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.Certification
import com.google.gson.Gson

class CertificationConverter {
    @TypeConverter
    fun fromArrayList(certification: Certification): String {
        val gson = Gson()
        return gson.toJson(certification)
    }

    @TypeConverter
    fun fromString(certificationString: String): Certification {
        return Gson().fromJson(certificationString, Certification::class.java)
    }
}
