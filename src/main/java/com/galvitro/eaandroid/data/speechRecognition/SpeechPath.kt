/*
 * Pairs a language code with its model's download URL and directory name.
 */
package com.galvitro.eaandroid.data.speechRecognition

data class SpeechPath (
    var lingua: String = "",
    var downloadUrl: String = "",
    var localPath: String = "",
)
