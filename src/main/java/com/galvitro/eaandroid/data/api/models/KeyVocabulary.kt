/*
 * Vocabulary entry parsed by Gson; keys match the JSON names as written, except type_of_language,
 * which maps to typeOfLanguage.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class KeyVocabulary(
    var term: Any = "",
    var base_form: Any = "",
    var base_form_english: String = "",
    var term_type: String = "",
    var english_type: String = "",
    var definition: Any = "",
    var example_sentence: Any = "",
    var language_term_type: String = "",
    var pass_full_expression: String = "",
    var audio_url: String = "",
    var isExpanded: Boolean = false,
    var base_form_translated: String = "",
    @SerializedName("type_of_language")
    var typeOfLanguage: String = ""
)
