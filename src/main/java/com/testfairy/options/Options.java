/*
 * Holds one session's recording and monitoring settings as mutable fields that start at fixed
 * defaults, exposes them read-only through the SessionOptions getters, and changes them only
 * through the public setters. OptionsParser creates an instance, applies the setters first from
 * option tokens and then from remote config, and returns it typed as SessionOptions, so code
 * holding only the interface cannot reach the setters. The setters store whatever they are given;
 * range clamping happens in the parser's helpers before a setter is called. toString renders a
 * fixed subset of the fields for logging.
 */
package com.testfairy.options;

public class Options implements SessionOptions {

    //region options variables
    private int jpegQuality = 80;
    /**
     * Starts at 1f, the top of the 0..1 range that parseVideoRescale clamps to; any video-quality
     * value other than exactly high sets 0.5. The jpegQuality default of 80 above is kept unless a
     * video-quality, video-jpeg-quality or remote video-quality value replaces it, and none of the
     * parser's named levels (72, 48, 32) equals it.
     */
    private float videoScaling = 1f;
    /**
     * 64 is also the parser's MIN_EVENT_BUFFER_SIZE, so the default already lies inside the
     * 64..2048 range the parser clamps to.
     */
    private int eventBufferSize = 64;
    /**
     * Integer.MAX_VALUE is the same value parseLogLinesLimit returns for text it cannot parse, so
     * an unparsable token leaves this default effectively unchanged.
     */
    private int logLinesLimit = Integer.MAX_VALUE;

    /**
     * Every flag from here to anrEnabled and userInteractionEnabled starts false. Tokens in
     * OptionsParser only switch them on, while applyConfig can also switch off cpu, logcat, wifi,
     * battery, network, memory, phone-signal, mic and video.
     */
    private boolean logcatEnabled = false;
    private boolean memoryEnabled = false;
    private boolean videoEnabled = false;
    /**
     * Set true by both the video-only-wifi and the data-only-wifi tokens; the remote
     * video-only-wifi value can then set it either way.
     */
    private boolean videoOnlyWifiEnabled = false;
    /**
     * Only the data-only-wifi token sets this, and that same token also sets videoOnlyWifiEnabled.
     */
    private boolean dataOnlyWifiEnabled = false;

    private boolean cpuEnabled = false;
    private boolean phoneSignalEnabled = false;
    private boolean wifiEnabled = false;
    private boolean microphoneEnabled = false;
    private boolean recordAudioEnabled = false;
    private boolean batteryEnabled = false;
    private boolean networkEnabled = false;
    private boolean shakeForFeedback = false;
    private boolean videoFrontCamera = false;
    private boolean hideUserInput = false;
    private boolean invalidateViewOnScreenshot = false;
    private boolean invalidateNativeScript = false;
    private boolean invalidateAppbar = false;
    private boolean recordOnBackground = false;
    private boolean anonymousEnabled = false;
    private boolean testerEmailVerifyNeeded = false;
    private boolean anrEnabled = false;
    private boolean userInteractionEnabled = false;

    private boolean recordViewTree = false;
    private boolean recordTextOnScreen = false;
    /**
     * No option token sets this; applyConfig turns it on only when the remote ignore-auto-update
     * value is true.
     */
    private boolean recordUserInput = false;

    private boolean blinkingDotEnabled = false;
    private boolean enablePixelCopy = false;
    private boolean networkEventPayload = false;
    private boolean enableThreadDiagnostics = false;
    /**
     * The one flag that starts true. The x-disable-touch-listener token is the only parser path
     * that clears it.
     */
    private boolean touchListenerEnabled = true;
    private boolean requestLayoutOnConstraintLayoutEnabled = false;

    /**
     * Milliseconds: 900000 = 15 * 60 * 1000, which equals the parser's DEFAULT_SESSION_LENGTH_MS.
     * The parser stores -1 for an unlimited session, and applyConfig treats a negative cap as no
     * cap when it merges in the remote value.
     */
    private long sessionLengthCap = 900000;
    /**
     * Milliseconds between screenshots. Values that come from the parser stay within 500..10000,
     * and this default of 1000 is one second.
     */
    private long screenshotInterval = 1000;
    /**
     * The parser stores a max-shakes-allowed value as given, with no lower or upper bound.
     */
    private int maxShakesAllowed = 3;
    private boolean disableFeedbackFooter = false;

    /**
     * Stores the value unchecked, like every other setter; only the
     * x-request-layout-on-constraintlayout token calls it, with true.
     */
    public void setRequestLayoutOnConstraintLayoutEnabled(boolean requestLayoutOnConstraintLayout) {
        this.requestLayoutOnConstraintLayoutEnabled = requestLayoutOnConstraintLayout;
    }

	// region getters

    @Override
    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public boolean isVideoOnlyWifiEnabled() {
        return videoOnlyWifiEnabled;
    }

    @Override
    public boolean isDataOnlyWifiEnabled() {
        return dataOnlyWifiEnabled;
    }

    @Override
    public boolean isVideoFrontCamera() {
        return videoFrontCamera;
    }

	@Override
	public int getJpegQuality() {
		return jpegQuality;
	}

	@Override
	public float getVideoScaling()
	{
		return videoScaling;
	}

    @Override
    public int getEventBufferSize() {
        return eventBufferSize;
    }

    @Override
    public int getLogLinesLimit() {
        return logLinesLimit;
    }

	@Override
	public boolean isLogcatEnabled() {
		return logcatEnabled;
	}

	@Override
	public boolean isMemoryEnabled() {
		return memoryEnabled;
	}

	@Override
	public boolean isBatteryEnabled() {
		return batteryEnabled;
	}

    @Override
    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    @Override
    public boolean isInvalidateAppbar()
    {
        return invalidateAppbar;
    }

	@Override
	public boolean isShakeForFeedback() {
		return shakeForFeedback;
	}

	@Override
	public boolean isHideUserInput() {
		return hideUserInput;
	}

    @Override
    public boolean isInvalidateNativeScript() {
        return invalidateNativeScript;
    }

    @Override
    public boolean isInvalidateViewOnScreenshot() {
        return invalidateViewOnScreenshot;
    }

	@Override
	public boolean isCpuEnabled() {
		return cpuEnabled;
	}

	@Override
	public boolean isPhoneSignalEnabled() {
		return phoneSignalEnabled;
	}

	@Override
	public boolean isWifiEnabled() {
		return wifiEnabled;
	}

	@Override
	public boolean isMicrophoneEnabled() {
		return microphoneEnabled;
	}

	@Override
	public boolean isRecordAudioEnabled() {
		return recordAudioEnabled;
	}

	@Override
	public boolean isRecordOnBackground() {
		return recordOnBackground;
	}

	@Override
	public boolean isAnonymousEnabled() {
		return anonymousEnabled;
	}

	@Override
	public boolean isTesterEmailVerifyNeeded() {
		return testerEmailVerifyNeeded;
	}

	@Override
	public boolean isAnrEnabled() {
		return anrEnabled;
	}

	@Override
	public boolean isUserInteractionEnabled() {
		return userInteractionEnabled;
	}

    @Override
    public boolean isRecordViewTree() {
        return recordViewTree;
    }

    @Override
    public boolean isRecordTextOnScreen() {
        return recordTextOnScreen;
    }

    @Override
    public boolean isRecordUserInput() {
        return recordUserInput;
    }

    @Override
    public boolean isBlinkingDotEnabled() {
        return blinkingDotEnabled;
    }

    @Override
    public boolean isDisableFeedbackFooter() {
        return disableFeedbackFooter;
    }

    @Override
    public boolean isEnableThreadDiagnostics() {
        return enableThreadDiagnostics;
    }

    @Override
    public boolean isNetworkEventPayload() {
        return networkEventPayload;
    }

    @Override
    public boolean isEnablePixelCopy() {
        return enablePixelCopy;
    }

    @Override
    public boolean isTouchListenerEnabled() {
        return touchListenerEnabled;
    }

    @Override
    public boolean isRequestLayoutOnConstraintLayoutEnabled() {
        return requestLayoutOnConstraintLayoutEnabled;
    }

    @Override
    public long getScreenshotInterval() {
        // Milliseconds, e.g. screenshot-interval=2.5 is stored as 2500.
        return screenshotInterval;
    }

    @Override
    public long getSessionLengthCap() {
        // Milliseconds. The value is negative only when the token was session-length=unlimited and
        // the remote session-length was either absent or also unlimited.
        return sessionLengthCap;
    }

    @Override
    public int getMaxShakesAllowed() {
        // Defaults to 3 unless the max-shakes-allowed= token supplied a number.
        return maxShakesAllowed;
    }


	//endregion

	//region setters
    public void setLogLinesLimit(int logLinesLimit) {
        // No clamping here; OptionsParser turns negative limits into 0 before calling, e.g.
        // log-lines-limit=-5 is stored as 0.
        this.logLinesLimit = logLinesLimit;
    }
    public void setEventBufferSize(int eventBufferSizeVal) {
        // No clamping here; OptionsParser passes values already clamped to 64..2048, e.g. 5000
        // arrives as 2048.
        this.eventBufferSize = eventBufferSizeVal;
    }

    public void setNetworkEventPayload(boolean value) {
        networkEventPayload = value;
    }

    public void setEnablePixelCopy(boolean value) {
    	enablePixelCopy = value;
	}

    public void setEnableThreadDiagnostics(boolean value) {
        enableThreadDiagnostics = value;
    }

    public void setInvalidateViewOnScreenshot(boolean value) {
		invalidateViewOnScreenshot = value;
	}

	public void setLogcatEnabled(boolean value) {
		logcatEnabled = value;
	}

	public void setMemoryEnabled(boolean value) {
		memoryEnabled = value;
	}

	public void setAnrEnabled(boolean value) {
		anrEnabled = value;
	}

	public void setVideoEnabled(boolean value) {
		videoEnabled = value;
	}

    public void setVideoOnlyWifiEnabled(boolean value) {
        videoOnlyWifiEnabled = value;
    }

    /**
     * Does not touch videoOnlyWifiEnabled; the parser sets both flags itself when it sees
     * data-only-wifi.
     */
    public void setDataOnlyWifiEnabled(boolean value) {
        dataOnlyWifiEnabled = value;
    }

    public void setVideoFrontCamera(boolean value) {
        videoFrontCamera = value;
    }

	public void setAnonymousEnabled(boolean anonymousEnabled) {
		this.anonymousEnabled = anonymousEnabled;
	}

	/**
	 * Expects a percentage on a 0..100 scale. The parser turns a fraction into a percentage, e.g.
	 * 0.85 becomes 85, or maps a named level to 72, 48 or 32.
	 */
	public void setJpegQuality(int value) {
		this.jpegQuality = value;
	}

	/**
	 * The parser passes 1.0 or 0.5 from video-quality, or a value clamped to 0..1 from
	 * video-rescale; whichever token comes later in the option array wins.
	 */
	public void setVideoScaling(float value) {
		this.videoScaling = value;
	}

	public void setBatteryEnabled(boolean value) {
		this.batteryEnabled = value;
	}

	public void setNetworkEnabled(boolean value) {
		this.networkEnabled = value;
	}


	public void setShakeForFeedback(boolean value) {
		shakeForFeedback = value;
	}

	public void setHideUserInput(boolean value) {
		hideUserInput = value;
	}

	public void setCpuEnabled(boolean value) {
		this.cpuEnabled = value;
	}

	public void setPhoneSignalEnabled(boolean value) {
		phoneSignalEnabled = value;
	}

	public void setWifiEnabled(boolean value) {
		this.wifiEnabled = value;
	}

	public void setMicrophoneEnabled(boolean value) {
		microphoneEnabled = value;
	}

	public void setRecordAudioEnabled(boolean value) {
		recordAudioEnabled = value;
	}

	public void setRecordOnBackground(boolean value) {
		recordOnBackground = value;
	}

    /**
     * Milliseconds, or -1 for unlimited. Nothing here checks for other negative values.
     */
    public void setSessionLengthCap(long value) {
        sessionLengthCap = value;
    }

    /**
     * Milliseconds; the parser converts from seconds, so 0.5 s arrives as 500.
     */
    public void setScreenshotInterval(long value) {
        this.screenshotInterval = value;
    }

	public void setTesterEmailVerifyNeeded(boolean value) {
		testerEmailVerifyNeeded = value;
    }

	public void setUserInteractionEnabled(boolean value) {
		userInteractionEnabled = value;
	}

    public void setMaxShakesAllowed(int maxShakesAllowed) {
        this.maxShakesAllowed = maxShakesAllowed;
    }

    public void setInvalidateAppbar(boolean flag) {
        this.invalidateAppbar = flag;
    }

    public void setRecordViewTree(boolean recordViewTree) {
        this.recordViewTree = recordViewTree;
    }

    public void setBlinkingDotEnabled(boolean value) {
        blinkingDotEnabled = value;
    }

    public void setDisableFeedbackFooter(boolean value) {
        disableFeedbackFooter = value;
    }

    public void setInvalidateNativeScript(boolean invalidate) {
        this.invalidateNativeScript = invalidate;
    }

    public void setTouchListenerEnabled(boolean setTouchListenerEnabled) {
        this.touchListenerEnabled = setTouchListenerEnabled;
    }

    public void setRecordTextOnScreen(boolean recordTextOnScreen) {
        this.recordTextOnScreen = recordTextOnScreen;
    }

    /**
     * Only applyConfig calls this, and only ever with true.
     */
    public void setRecordUserInput(boolean recordUserInput) {
	    this.recordUserInput = recordUserInput;
    }
	//endregion

    @Override
	public String toString() {
		// Each format specifier pairs by position with the argument list below (28 of each), so
		// adding a field needs both a specifier and an argument in the same position. %f prints
		// six decimals, e.g. 1.000000, using the default locale's decimal separator.
		return String.format("Options{" +
						"jpegQuality=%d, " +
						"videoScaling=%f, " +
                        "logcatEnabled=%b, " +
						"memoryEnabled=%b, " +
						"videoEnabled=%b, " +
                        "videoOnlyWifiEnabled=%b, " +
                        "dataOnlyWifiEnabled=%b, " +
						"cpuEnabled=%b, " +
						"phoneSignalEnabled=%b, " +
						"wifiEnabled=%b, " +
						"microphoneEnabled=%b, " +
						"batteryEnabled=%b, " +
						"networkEnabled=%b, " +
						"sessionLengthCap=%d," +
                        "screenshotInterval=%d, " +
                        "shakeForFeedback=%b, " +
						"hideUserInput=%b, " +
						"recordOnBackground=%b, " +
						"anonymousEnabled=%b, " +
						"testerEmailVerifyNeeded=%b, " +
						"anrEnabled=%b, " +
						"recordAudioEnabled=%b, " +
						"userInteractionEnabled=%b" +
						"recordViewTree=%b, " +
						"recordTextOnScreen=%b, " +
						"blinkingDotEnabled=%b " +
						"enablePixelCopy=%b, " +
                        "requestLayoutOnConstraintLayoutEnabled=%b" +
						"}",
				jpegQuality,
				videoScaling,
                logcatEnabled,
				memoryEnabled,
				videoEnabled,
				videoOnlyWifiEnabled,
				dataOnlyWifiEnabled,
				cpuEnabled,
				phoneSignalEnabled,
				wifiEnabled,
				microphoneEnabled,
                batteryEnabled,
                networkEnabled,
                sessionLengthCap,
                screenshotInterval,
                shakeForFeedback,
				hideUserInput,
                recordOnBackground,
				anonymousEnabled,
				testerEmailVerifyNeeded,
				anrEnabled,
				recordAudioEnabled,
				userInteractionEnabled,
				recordViewTree,
				recordTextOnScreen,
				blinkingDotEnabled,
				enablePixelCopy,
                requestLayoutOnConstraintLayoutEnabled);
	}
}
