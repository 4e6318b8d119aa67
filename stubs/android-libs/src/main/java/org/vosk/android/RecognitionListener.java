// Stand-in for vosk-android's RecognitionListener (org.vosk.android, not served by the registry;
// the org.vosk jar with Model and Recognizer is): receives the recognizer's JSON results.
package org.vosk.android;

public interface RecognitionListener {
    void onPartialResult(String hypothesis);

    void onResult(String hypothesis);

    void onFinalResult(String hypothesis);

    void onError(Exception exception);

    void onTimeout();
}
