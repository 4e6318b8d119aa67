/*
 * Mutable record for one learned expression; every field has a default, so an empty instance
 * exists before any value is assigned, and translation starts as a new WordTranslate.
 */
package com.galvitro.eaandroid.data.api.models

class LearnedExpressionsModel {
    var id: Long = 0
    var memorization = 0
    var nid: Long = 0
    var term = ""
    var term_type = ""
    var definition = ""
    var example_sentence = ""
    var example = ""
    var title = ""
    var francise = ""
    var audio_url = ""
    var last_practiced = ""
    var type = ""
    var memorization_level = ""
    var translation =
        WordTranslate()
    var term_pinyin = ""
}
