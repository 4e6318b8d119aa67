/*
 * Converts a VisualSkillBooster to and from a JSON string with Gson, building a new Gson instance
 * on each call.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.google.gson.Gson

class LocalVSBConverter {

    fun fromObject(visualSkillBooster: VisualSkillBooster): String {
        return Gson().toJson(visualSkillBooster)
    }

    fun fromString(myString: String): VisualSkillBooster {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return Gson().fromJson(myString, VisualSkillBooster::class.java)
    }
}
