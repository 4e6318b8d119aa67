// Stand-in for the TestFairy SDK's com.testfairy.options.SessionOptions (the SDK is not served here):
// the read side of one session's settings, as implemented by the project's own Options class.
package com.testfairy.options;

public interface SessionOptions {
    boolean isVideoEnabled();
    boolean isVideoOnlyWifiEnabled();
    boolean isDataOnlyWifiEnabled();
    boolean isVideoFrontCamera();
    int getJpegQuality();
    float getVideoScaling();
    int getEventBufferSize();
    int getLogLinesLimit();
    boolean isLogcatEnabled();
    boolean isMemoryEnabled();
    boolean isBatteryEnabled();
    boolean isNetworkEnabled();
    boolean isInvalidateAppbar();
    boolean isShakeForFeedback();
    boolean isHideUserInput();
    boolean isInvalidateNativeScript();
    boolean isInvalidateViewOnScreenshot();
    boolean isCpuEnabled();
    boolean isPhoneSignalEnabled();
    boolean isWifiEnabled();
    boolean isMicrophoneEnabled();
    boolean isRecordAudioEnabled();
    boolean isRecordOnBackground();
    boolean isAnonymousEnabled();
    boolean isTesterEmailVerifyNeeded();
    boolean isAnrEnabled();
    boolean isUserInteractionEnabled();
    boolean isRecordViewTree();
    boolean isRecordTextOnScreen();
    boolean isRecordUserInput();
    boolean isBlinkingDotEnabled();
    boolean isDisableFeedbackFooter();
    boolean isEnableThreadDiagnostics();
    boolean isNetworkEventPayload();
    boolean isEnablePixelCopy();
    boolean isTouchListenerEnabled();
    boolean isRequestLayoutOnConstraintLayoutEnabled();
    long getScreenshotInterval();
    long getSessionLengthCap();
    int getMaxShakesAllowed();
}
