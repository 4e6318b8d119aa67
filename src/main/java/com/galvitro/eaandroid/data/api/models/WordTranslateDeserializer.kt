/*
 * Builds a WordTranslate from a translation JSON object, and the data.multitranslate flag picks
 * the shape of its content. When the flag is true, data.translate is an object of string arrays,
 * and it is copied into a map. When the flag is false, data.translate is kept as raw JSON text and
 * the map stays empty. In both cases data.main and the top-level audio_url are read as strings. If
 * the flag is missing, a default WordTranslate is returned.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class WordTranslateDeserializer: JsonDeserializer<WordTranslate> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WordTranslate {
        val _json = json?.asJsonObject
        val data: JsonElement? = _json?.get("data")
        val audio_url: JsonElement? = _json?.get("audio_url")
        val jsonDataObject = data as JsonObject
        // A missing flag gives null, so the let block is skipped and control falls through to the
        // default return at the end.
        val multitransaslate: Boolean? = jsonDataObject.get("multitranslate")?.asBoolean
        multitransaslate?.let {
            if (it) {
                // asString drops the JSON quotes, as in the branch below.
                val main = jsonDataObject.get("main").asString
                val translate = HashMap<String, MutableList<String>>()

                val dataJsonObject = jsonDataObject.get("translate") as JsonObject
                // Each key maps to its array's elements in order, so {"noun":["casa","hogar"]}
                // becomes noun -> [casa, hogar].
                for ((key, value) in dataJsonObject.entrySet()) {
                    val values = mutableListOf<String>()
                    val valuesJsonArray = value as JsonArray
                    val size = valuesJsonArray.size()
                    for (i in 0 until size) {
                        val s = valuesJsonArray.get(i).asString
                        values.add(s)
                    }
                    translate[key] = values
                }
                val translatedContent = TranslatedContent(it, translate, main, "")
                return WordTranslate(translatedContent, audio_url!!.asString)
            } else {
                val main = jsonDataObject.get("main").asString
                // toString keeps the element as serialized JSON, so a string value hola is stored
                // with its surrounding quotes.
                val translate = jsonDataObject.get("translate").toString()
                val translatedContent = TranslatedContent(it, hashMapOf(), main, translate)
                return WordTranslate(translatedContent, audio_url!!.asString)
            }
        }
        return WordTranslate()
    }
}
