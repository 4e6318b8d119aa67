/*
 * Builds the Gson used for JSON conversion, with Joda-Time adapters added; it is unscoped, so each
 * request creates a new Gson.
 */
package com.galvitro.eaandroid.application.builder

import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.data.api.models.WordTranslateDeserializer
import com.fatboyindustrial.gsonjodatime.Converters
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

@Module
class GsonModule {

    @Provides
    fun gson(): Gson {
        val builder = GsonBuilder()
        Converters.registerAll(builder)
        // WordTranslate values are decoded through this custom deserializer rather than by Gson's
        // reflection.
        builder.registerTypeAdapter(WordTranslate::class.java, WordTranslateDeserializer());
        return builder.create()
    }
}
