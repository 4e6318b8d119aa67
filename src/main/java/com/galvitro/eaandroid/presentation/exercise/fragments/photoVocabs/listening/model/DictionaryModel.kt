/*
 * Holds a nullable word, its speech frequency, and an update flag starting false.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.model

class DictionaryModel(
    var dictionaryWord : String?,
    var speechFrequency : Int) {
    var isUpdated: Boolean = false
}
