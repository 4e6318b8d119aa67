/*
 * Room converter pair for ChallengeSet: one method writes it as Gson JSON text, and the other
 * parses that text back by reflecting on the ChallengeSet class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet
import com.google.gson.Gson

class ChallengeSetConverter {
    @TypeConverter
    fun fromArrayList(challengeSet: ChallengeSet): String {
        return Gson().toJson(challengeSet)
    }

    @TypeConverter
    fun fromString(challengeSet: String): ChallengeSet {
        return Gson().fromJson(challengeSet, ChallengeSet::class.java)
    }
}
