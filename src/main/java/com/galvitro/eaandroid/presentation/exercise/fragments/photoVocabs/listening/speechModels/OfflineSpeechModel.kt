/*
 * Runs offline Vosk speech recognition and reports the first non-empty phrase through the
 * speechResultInterface property. initSpeechModel must run first to build the Vosk Model from
 * OfflineSpeechManager. After that, recognizeMicrophone opens a 16 kHz SpeechService that calls
 * back into this listener. Callers must set speechResultInterface before audio arrives. A
 * non-empty result or an error stops and discards the service. The mikeActivated flag blocks a
 * second session while one is running.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels

import android.content.Context
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.speechRecognition.OfflineSpeechManager
import com.galvitro.eaandroid.domain.models.voiceModels.VoiceResult
import com.google.gson.Gson
import java.io.IOException
import org.vosk.Model
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService
import timber.log.Timber

class OfflineSpeechModel : RecognitionListener, SpeechResultInterface{
    private var model: Model? = null
    private var speechService: SpeechService? = null
    private lateinit var offlineSpeechManager : OfflineSpeechManager
    lateinit var context : Context
    lateinit var userPreferencesSimple : UserPreferences
    lateinit var speechResultInterface : SpeechResultInterface

    private var mikeActivated = false
    fun initSpeechModel(context: Context) {
        offlineSpeechManager = OfflineSpeechManager(context)
        val currentLinguaModel = offlineSpeechManager.getCurrentLinguaModel()
        model = Model(currentLinguaModel)
    }

    override fun onResult(json: String?) {

        val jsonData = Gson()
        val voiceResult = jsonData.fromJson(json, VoiceResult::class.java)
        // Results with empty text are ignored and keep the microphone listening; only real text
        // ends the session.
        if (voiceResult.text.isNotEmpty()) {
            stopMicrophone()
            Timber.w(voiceResult.text)
            speechResultInterface.onSpeechResult(voiceResult.text)
        }
    }

    override fun onFinalResult(json: String?) {
        // Stub implementation
    }

    override fun onPartialResult(json: String?) {
        // Stub implementation
    }

    override fun onError(exception: Exception?) {
        Timber.e(exception, "Speech recognition error")
        stopMicrophone()
    }

    override fun onTimeout() {
        // Stub implementation
    }

    fun recognizeMicrophone() {
        // Returns early while a session is active, so repeated calls never open a second
        // SpeechService.
        if (mikeActivated) return
        try {
            // Both the recognizer and the service use 16000 Hz; model must already be set by
            // initSpeechModel.
            val recognizer = Recognizer(model, 16000.0f)

            speechService = SpeechService(recognizer, 16000.0f)

            speechService!!.startListening(this)
            // Set only after listening starts, so an IOException leaves the flag false and allows
            // a retry.
            mikeActivated = true
        } catch (ioEx: IOException) {
            Timber.e("Could not recognize microphone")
        }
    }

    private fun stopMicrophone() {
        speechService?.setPause(true)
        if (speechService != null) {
            speechService!!.stop()
            speechService!!.shutdown()
            // Dropping the reference makes the next recognizeMicrophone build a fresh service.
            speechService = null
        }
        mikeActivated = false
    }

    /**
     * No-op; recognized text goes to speechResultInterface, not to this object.
     */
    override fun onSpeechResult(result: String) {
        // Stub implementation
    }
}
