/*
 * Holds two lists of translation elements that Gson fills from the key_vocabulary and
 * step_vocabulary JSON keys.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class PhotoVocabsWordTranslation (

    @SerializedName("key_vocabulary")
    var wordTranslationKeyVocabulary : List<PhotoVocabsWordTranslationElement> = ArrayList(),

    @SerializedName("step_vocabulary")
    var wordTranslationSteoVocabulary : List<PhotoVocabsWordTranslationElement> = ArrayList()
)
