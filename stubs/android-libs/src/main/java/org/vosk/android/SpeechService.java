// Stand-in for vosk-android's SpeechService (org.vosk.android, not served by the registry; the
// org.vosk jar with Model and Recognizer is). The real one records the microphone; this one has no
// microphone: the audio it is given through feed() goes to the Recognizer, and the Recognizer's
// results go to the listener on the main thread.
package org.vosk.android;

import android.os.Handler;
import android.os.Looper;

import org.vosk.Recognizer;

import java.io.IOException;

public class SpeechService {

    private final Recognizer recognizer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognitionListener listener;
    private boolean paused;

    public SpeechService(Recognizer recognizer, float sampleRate) throws IOException {
        if (recognizer == null) throw new IOException("No recognizer");
        this.recognizer = recognizer;
    }

    /** Starts passing fed audio to the recognizer; false if already listening. */
    public boolean startListening(RecognitionListener listener) {
        if (this.listener != null) return false;
        this.listener = listener;
        paused = false;
        return true;
    }

    /** While paused, fed audio is dropped. */
    public void setPause(boolean paused) {
        this.paused = paused;
    }

    /** Stops listening and reports the recognizer's final result; false if not listening. */
    public boolean stop() {
        final RecognitionListener current = listener;
        if (current == null) return false;
        listener = null;
        final String result = recognizer.getFinalResult();
        mainHandler.post(() -> current.onFinalResult(result));
        return true;
    }

    /** Releases the microphone; the stand-in has none to release. */
    public void shutdown() {
    }

    /**
     * Stands in for the microphone: 16-bit mono PCM, at the sample rate the recognizer was made
     * for, goes to the recognizer; a finished utterance is reported as a result, otherwise the
     * partial result.
     */
    public void feed(byte[] audio, int length) {
        final RecognitionListener current = listener;
        if (current == null || paused) return;
        try {
            final boolean finished = recognizer.acceptWaveForm(audio, length);
            final String json = finished ? recognizer.getResult() : recognizer.getPartialResult();
            mainHandler.post(() -> {
                if (finished) current.onResult(json);
                else current.onPartialResult(json);
            });
        } catch (RuntimeException e) {
            mainHandler.post(() -> current.onError(e));
        }
    }
}
