/*
 * Pairs a word with a state string; both are required and have no defaults.
 */
package com.galvitro.eaandroid.data.api.models

class CorrectWord (
    var word: String,
    var state: String,
)
