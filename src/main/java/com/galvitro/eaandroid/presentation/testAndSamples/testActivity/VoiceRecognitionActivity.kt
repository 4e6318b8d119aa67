/*
 * An activity built on BaseActivity that shows the activity_voice_recognition layout. It
 * implements Vosk's RecognitionListener, so it can receive partial, intermediate and final
 * hypotheses, errors and timeouts from a speech service.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testActivity

import android.os.Bundle
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import org.vosk.Model
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService
import org.vosk.android.SpeechStreamService

class VoiceRecognitionActivity : BaseActivity(), RecognitionListener {
    private var model: Model? = null
    private var speechService: SpeechService? = null
    private var speechStreamService: SpeechStreamService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity's setup runs before the content view is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_recognition)

    }

    override fun onPartialResult(hypothesis: String?) {

    }

    override fun onResult(hypothesis: String?) {

    }

    override fun onFinalResult(hypothesis: String?) {

    }

    override fun onError(exception: Exception?) {

    }

    override fun onTimeout() {

    }
}
