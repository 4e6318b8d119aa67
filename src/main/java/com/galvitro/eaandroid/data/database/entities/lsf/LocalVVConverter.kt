/*
 * Turns a VideoVocab into a JSON string and back with Gson, creating a new Gson for each
 * conversion.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.google.gson.Gson

class LocalVVConverter {

    fun fromObject(vv: VideoVocab): String {
        return Gson().toJson(vv)
    }

    fun fromString(myString: String): VideoVocab {
        return Gson().fromJson(myString, VideoVocab::class.java)
    }
}
