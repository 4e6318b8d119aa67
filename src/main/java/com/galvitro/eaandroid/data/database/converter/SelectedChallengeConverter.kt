/*
 * Lets Room persist a SelectedChallenge as JSON text: fromArrayList serializes it with a fresh
 * Gson instance, and fromString maps the text back by class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge
import com.google.gson.Gson

class SelectedChallengeConverter {
    @TypeConverter
    fun fromArrayList(selectedChallenge: SelectedChallenge): String {
        return Gson().toJson(selectedChallenge)
    }

    @TypeConverter
    fun fromString(selectedChallenge: String): SelectedChallenge {
        return Gson().fromJson(selectedChallenge,SelectedChallenge::class.java)
    }
}
