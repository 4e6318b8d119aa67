/*
 * Runs online recognition through Android's platform SpeechRecognizer and passes the best match to
 * speechResultInterface. Callers set context, userPreferencesSimple and speechResultInterface
 * first. Then initSpeechRecognizer creates the recognizer and a recognition intent tagged with a
 * language. startVoiceInput starts listening, and onResults delivers the top result.
 * stopVoiceInput destroys the recognizer but keeps the reference, so initSpeechRecognizer must run
 * again before listening resumes.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import java.util.Locale

class OnlineSpeechModel : RecognitionListener, SpeechResultInterface {
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var mSpeechRecognizerIntent: Intent? = null
    lateinit var context : Context
    lateinit var userPreferencesSimple : UserPreferences
    lateinit var speechResultInterface : SpeechResultInterface


    override fun onReadyForSpeech(params: Bundle?) {
        // Stub implementation
    }

    override fun onBeginningOfSpeech() {
        // Stub implementation
    }

    override fun onRmsChanged(rmsdB: Float) {
        // Stub implementation
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        // Stub implementation
    }

    override fun onEndOfSpeech() {
        // Stub implementation
    }

    /**
     * Errors are dropped, so speechResultInterface gets no callback when recognition fails.
     */
    override fun onError(error: Int) {
        // Stub implementation
    }

    override fun onResults(results: Bundle?) {
        if (results != null) {
            // The recognizer orders candidate phrases by confidence, so index 0 is the most likely
            // transcription.
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            Build.VERSION.SDK_INT
            speechResultInterface.onSpeechResult(matches!![0])
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        // Stub implementation
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        // Stub implementation
    }

    fun startVoiceInput() {
        // Does nothing when initSpeechRecognizer has not run, because the recognizer is still
        // null.
        mSpeechRecognizer?.startListening(mSpeechRecognizerIntent)
    }

    fun stopVoiceInput() {
        mSpeechRecognizer?.destroy()
    }

    fun initSpeechRecognizer() {
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

        // Chinese sessions use the Chinese locale string for both extras; every other session
        // passes the user's lingua value unchanged.
        if(SessionManager.isLinguaChinese()){
            mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, Locale.CHINESE.toString())
            mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.CHINESE.toString())
        }else{
            mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, userPreferencesSimple.lingua)
            mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, userPreferencesSimple.lingua)
        }

        // Registering this object routes the recognizer's callbacks, including onResults, back
        // here.
        mSpeechRecognizer?.setRecognitionListener(this)

    }

    /**
     * No-op; results are forwarded to speechResultInterface instead.
     */
    override fun onSpeechResult(result: String) {
        // Stub implementation
    }
}
