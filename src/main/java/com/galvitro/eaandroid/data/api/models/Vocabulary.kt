/*
 * Holds one word with its audio, type, definition and example sentence.
 */
package com.galvitro.eaandroid.data.api.models

class Vocabulary(
    var word: String = "",
    var audio: String = "",
    var expressionType: String = "",
    var definition: String = "",
    var exampleSentence: String = ""
)
