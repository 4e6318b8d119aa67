// Stand-in for vosk-android's SpeechStreamService (org.vosk.android, not served by the registry).
// The project only declares a field of this type and never creates one, so no members are needed.
package org.vosk.android;

public class SpeechStreamService {
}
