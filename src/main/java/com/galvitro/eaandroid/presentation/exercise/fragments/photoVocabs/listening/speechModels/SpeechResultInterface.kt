package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels

/**
 * This is a global interface to handle the speech result from both OnlineSpeechModel & OfflineSpeechModel
 * @param result is the result of the speech in a string format
 */

interface SpeechResultInterface {
    /**
     * The offline model never calls this with an empty string.
     */
    fun onSpeechResult(result : String)
}
