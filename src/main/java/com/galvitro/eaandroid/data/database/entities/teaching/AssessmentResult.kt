/*
 * Assessment states and levels A1 to C2, each serialized by Gson under the name in its annotation.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

import com.google.gson.annotations.SerializedName

enum class AssessmentResult {
    @SerializedName("not_started")
    NOT_STARTED,
    @SerializedName("ongoing")
    ONGOING,
    @SerializedName("A1")
    A1,
    @SerializedName("A2")
    A2,
    @SerializedName("B1")
    B1,
    @SerializedName("B2")
    B2,
    @SerializedName("C1")
    C1,
    @SerializedName("C2")
    C2;

    companion object{
        /**
         * Matching is exact and case-sensitive: null, "not_started", "a1" or any unknown text all
         * give NOT_STARTED, while "ongoing" gives ONGOING.
         */
        fun getCFR(text: String?): AssessmentResult{
            return when(text){
                "A1"-> A1
                "A2"-> A2
                "B1"-> B1
                "B2" -> B2
                "C1" -> C1
                "C2" -> C2
                "ongoing" -> ONGOING
                else -> NOT_STARTED
            }
        }
    }
}
