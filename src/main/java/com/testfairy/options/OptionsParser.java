/*
 * Builds a session's Options from an array of option tokens and then overlays values from a
 * RemoteConfig. parseOptions walks the tokens through one if/else chain: bare words switch a flag
 * on, and key=value tokens have their key removed by a fixed-length substring before a private
 * helper parses the value. The helpers clamp numbers to a range or fall back to a default when
 * parsing fails. Tokens that match no branch are ignored, and later tokens overwrite earlier ones.
 * applyConfig runs last, so remote values override tokens, except that session length keeps the
 * smaller of the two caps.
 */
package com.testfairy.options;

import android.util.Log;
import com.testfairy.Constants2;
import com.testfairy.RemoteConfig;
import com.testfairy.log.LogValues;

public class OptionsParser {
	/**
	 * 15 * 60 * 1000 = 900000 ms, returned when a session-length value has neither an m nor an s
	 * suffix and is not unlimited.
	 */
	private final static long DEFAULT_SESSION_LENGTH_MS = 15 * 60 * 1000;
    private final static long DEFAULT_SCREENSHOT_INTERVAL_MS = 1000;
    /**
     * Bounds are in seconds; after the ×1000 conversion the stored interval falls within
     * 500..10000 ms.
     */
    private static final float MAX_SCREENSHOT_INTERVAL_SECONDS = 10f;
    private static final float MIN_SCREENSHOT_INTERVAL_SECONDS = 0.5f;
    /**
     * Percentages on a 0..100 scale that video-quality high, medium and low map to; HIGH is also
     * the fallback for unknown levels and for unparsable video-jpeg-quality values.
     */
    private static final int HIGH_JPEG_QUALITY = 72;
    private static final int MEDIUM_JPEG_QUALITY = 48;
    private static final int LOW_JPEG_QUALITY = 32;
    private static final int MIN_EVENT_BUFFER_SIZE = 64;
    private static final int MAX_EVENT_BUFFER_SIZE = 2048;
    /**
     * Read only by applyConfig, which dereferences it without a null check, so parseOptions needs
     * a non-null config.
     */
    private final RemoteConfig config;

    public OptionsParser(RemoteConfig config) {
		this.config = config;
	}

    /**
     * Clamps to 64..2048, e.g. "5000" gives 2048 and "10" gives 64. Unparsable text keeps the
     * initial 64.
     */
    private int parseEventBufferSize(String sizeText) {
        Integer maxEvents = MIN_EVENT_BUFFER_SIZE;

        try {
            maxEvents = Integer.valueOf(sizeText);
        }
        catch(NumberFormatException ignored) {
            // if we fail to parse the value, set it to its default value.
        }

        return Math.min(MAX_EVENT_BUFFER_SIZE, Math.max(MIN_EVENT_BUFFER_SIZE, maxEvents));
    }

    /**
     * Negative values become 0, e.g. "-5" gives 0 and "200" gives 200. Unparsable text returns
     * Integer.MAX_VALUE. The outer min with Integer.MAX_VALUE never changes an int.
     */
    private int parseLogLinesLimit(String logLinesText) {
        Integer logLimit;

        try {
            logLimit = Integer.valueOf(logLinesText);
        }
        catch(NumberFormatException ignored) {
            // if we fail to parse the value, use the default value.
            return Integer.MAX_VALUE;
        }

        return Math.min(Integer.MAX_VALUE, Math.max(0, logLimit));
    }

    /**
     * Only the exact string high gives 1.0; medium, low and anything else give 0.5. Calling equals
     * on the value means it must be non-null.
     */
    private float parseVideoQualityScaling(String value)
    {
        // quality/scaling settings
        if (value.equals("high")) {
            return 1.0f;
        } else {
            return 0.5f;
        }
    }

    /**
     * Reads seconds as a float, clamps them to 0.5..10 and converts to milliseconds: "2.5" gives
     * 2500, "0.1" gives 500, "30" gives 10000, and unparsable text gives 1000.
     */
    private long parseScreenshotInterval(String value) {
        Float screenshotInterval = MIN_SCREENSHOT_INTERVAL_SECONDS;

		try {
			screenshotInterval = Float.valueOf(value);
		} catch (NumberFormatException e) {
			return DEFAULT_SCREENSHOT_INTERVAL_MS;
		}

        // screenshot interval (value must be between 0.5 and 10 seconds)
        screenshotInterval = Math.min(MAX_SCREENSHOT_INTERVAL_SECONDS, Math.max(MIN_SCREENSHOT_INTERVAL_SECONDS, screenshotInterval));

		return (long)(1000 * screenshotInterval);
	}

	/**
	 * Accepts a number with an m or s suffix, or the word unlimited, and returns milliseconds or
	 * -1. A suffix whose prefix is not a number, such as "xm", makes Long.valueOf throw a
	 * NumberFormatException that nothing here catches, so it propagates out of parseOptions.
	 */
	private long parseSessionLength(String value) {
		long sessionLength;

		if (value.endsWith("m")) {
			String m = value.substring(0, value.length() - 1);
			Log.v(Constants2.TAG, "Maximum session length is " + LogValues.wrap(m) + " minutes");
			// Minutes to seconds, e.g. "5m" becomes 300 and then 300000 ms at the return.
			sessionLength = Long.valueOf(m) * 60;
		} else if (value.endsWith("s")) {
			String s = value.substring(0, value.length() - 1);
			Log.v(Constants2.TAG, "Maximum session length is " + LogValues.wrap(s) + " sec");
			sessionLength = Long.valueOf(s);
		} else if (value.equals("unlimited")) {
			// Returns -1 directly so the sentinel skips the ×1000 conversion below.
			return -1;
		} else {
			Log.v(Constants2.TAG, "Unparsable "+LogValues.wrap("session-length")+" value '" + LogValues.wrap(value) + "'");
			return DEFAULT_SESSION_LENGTH_MS;
		}

		// Seconds to milliseconds, e.g. "90s" becomes 90000.
		return (long) (1000 * sessionLength);
	}

	/**
	 * Reads a fraction, clamps it to 0..1 and scales it to a percentage. The int cast truncates,
	 * so "0.999" gives 99, "2" gives 100 and "-1" gives 0; unparsable text gives 72.
	 */
	private int parseJpegQuality(String value) {
        Float jpegQuality;

        try {
            jpegQuality = Float.valueOf(value);
        } catch (NumberFormatException e) {
            return HIGH_JPEG_QUALITY;
        }

        jpegQuality = Math.min(1f, Math.max(0f, jpegQuality));

        return (int)(100 * jpegQuality);
	}

    private int parseVideoQualityJpeg(String value) {
		// quality/scaling settings
		if (value.equals("high")) {
			return HIGH_JPEG_QUALITY;
		} else if (value.equals("medium")) {
			return MEDIUM_JPEG_QUALITY;
		} else if (value.equals("low")) {
			return LOW_JPEG_QUALITY;
		} else {
			return HIGH_JPEG_QUALITY;
		}
    }

    /**
     * Clamps to 0..1, e.g. "1.5" gives 1 and "0.25" stays 0.25; unparsable text keeps full scale
     * 1.
     */
    private float parseVideoRescale(String value)
    {
        try {
            Float floatValue = Float.valueOf(value);
            return Math.min(1f, Math.max(0f, floatValue));
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

	/**
	 * The array and each element must be non-null, because the loop iterates the array and calls
	 * equals or startsWith on every token.
	 */
	public SessionOptions parseOptions(String[] options) {
		Options parsed = new Options();

		for (String o : options) {

			if (o.equals("logcat")) {
				parsed.setLogcatEnabled(true);

			} else if (o.equals("cpu")) {
				parsed.setCpuEnabled(true);

			} else if (o.equals("wifi")) {
				parsed.setWifiEnabled(true);

			} else if (o.equals("battery")) {
				parsed.setBatteryEnabled(true);

			} else if (o.equals("network")) {
				parsed.setNetworkEnabled(true);

			} else if (o.equals("memory")) {
				parsed.setMemoryEnabled(true);

			} else if (o.equals("mic")) {
				parsed.setMicrophoneEnabled(true);

			} else if (o.equals("record-audio")) {
				parsed.setRecordAudioEnabled(true);

			} else if (o.equals("phone-signal")) {
				parsed.setPhoneSignalEnabled(true);

			} else if (o.equals("hide-user-input")) {
				parsed.setHideUserInput(true);

			} else if (o.equals("video")) {
				parsed.setVideoEnabled(true);

            } else if (o.equals("video-only-wifi")) {
                parsed.setVideoOnlyWifiEnabled(true);
            
            } else if (o.equals("data-only-wifi")) {
                // data-only-wifi implies video-only-wifi, so this token sets both flags.
                parsed.setVideoOnlyWifiEnabled(true);
                parsed.setDataOnlyWifiEnabled(true);

            } else if (o.equals("shake")) {
                parsed.setShakeForFeedback(true);

            } else if (o.equals("video-front-camera")) {
                parsed.setVideoFrontCamera(true);

            } else if (o.equals("record-on-background")) {
				parsed.setRecordOnBackground(true);

			} else if (o.equals("anonymous")) {
				parsed.setAnonymousEnabled(true);

			} else if (o.equals("verify-email")) {
				parsed.setTesterEmailVerifyNeeded(true);

			} else if (o.equals("anr")) {
				parsed.setAnrEnabled(true);

			} else if (o.equals("user-interactions")) {
				parsed.setUserInteractionEnabled(true);

			} else if (o.startsWith("video-quality=")) {
				// Each substring offset equals the length of its matched prefix, e.g.
				// "video-quality=" is 14 characters, so "video-quality=low" leaves "low". Renaming
				// a key means changing its offset too.
				String value = o.substring(14);
				parsed.setJpegQuality(parseVideoQualityJpeg(value));
				// One level sets both JPEG quality and scaling: low gives 32 and 0.5. A later
				// video-jpeg-quality or video-rescale token overrides just one of them.
				parsed.setVideoScaling(parseVideoQualityScaling(value));

			} else if (o.startsWith("video-jpeg-quality=")) {
				String value = o.substring(19);
				parsed.setJpegQuality(parseJpegQuality(value));

			} else if (o.startsWith("video-rescale=")) {
				String value = o.substring(14);
                parsed.setVideoScaling(parseVideoRescale(value));

			} else if (o.startsWith("screenshot-interval=")) {
				String value = o.substring(20);
                parsed.setScreenshotInterval(parseScreenshotInterval(value));

            } else if (o.startsWith("session-length=")) {
                String value = o.substring(15);
                parsed.setSessionLengthCap(parseSessionLength(value));

			} else if (o.equals("x-invalidate-view-on-screenshot"))
            {
                parsed.setInvalidateViewOnScreenshot(true);

            } else if (o.equals("x-invalidate-nativescript"))
            {
                parsed.setInvalidateNativeScript(true);

            } else if (o.equals("x-invalidate-appbar"))
            {
                parsed.setInvalidateAppbar(true);

            } else if (o.startsWith("max-shakes-allowed=")) {
				String value = o.substring(19);
				// The value is not caught here, so a non-numeric value throws
				// NumberFormatException out of parseOptions.
				int maxShakesAllowed = Integer.valueOf(value);
				parsed.setMaxShakesAllowed(maxShakesAllowed);

            } else if (o.startsWith("viewtree")) {
                parsed.setRecordViewTree(true);

            } else if (o.startsWith("text-on-screen")) {
                parsed.setRecordTextOnScreen(true);

            } else if (o.startsWith("disable-feedback-footer")) {
                parsed.setDisableFeedbackFooter(true);

            } else if (o.startsWith("blinking-dot")) {
                parsed.setBlinkingDotEnabled(true);

            } else if (o.startsWith("x-enable-pixelcopy")) {
                parsed.setEnablePixelCopy(true);

            } else if (o.startsWith("event-buffer-size=")) {
                String value = o.substring(18);
                parsed.setEventBufferSize(parseEventBufferSize(value));

            } else if (o.equals("network-event-payload")) {
                parsed.setNetworkEventPayload(true);

            } else if (o.equals("x-enable-thread-diagnostics")) {
                parsed.setEnableThreadDiagnostics(true);

            } else if (o.equals("x-disable-touch-listener")) {
                // The only token that sets a flag to false, because touchListenerEnabled defaults
                // to true.
                parsed.setTouchListenerEnabled(false);

            } else if (o.equals("x-request-layout-on-constraintlayout")) {
                parsed.setRequestLayoutOnConstraintLayoutEnabled(true);
				
			} else if (o.startsWith("log-lines-limit=")) {
                String value = o.substring(16);
                parsed.setLogLinesLimit(parseLogLinesLimit(value));
            }
		}

        // Runs after every token has been applied, so the remote config overrides the tokens.
        applyConfig(parsed);

		return parsed;
	}

	private void applyConfig(Options parsed) {
        // For each key the enable check runs before the disable check, so disable wins when both
        // report true. When neither does, the token's value stays.
        if (config.isEnabled("cpu")) {
            parsed.setCpuEnabled(true);
        }

        if (config.isDisabled("cpu")) {
            parsed.setCpuEnabled(false);
        }

        if (config.isEnabled("logcat")) {
            parsed.setLogcatEnabled(true);
        }

        if (config.isDisabled("logcat")) {
            parsed.setLogcatEnabled(false);
        }

        if (config.isEnabled("wifi")) {
            parsed.setWifiEnabled(true);
        }

        if (config.isDisabled("wifi")) {
            parsed.setWifiEnabled(false);
        }

        if (config.isEnabled("battery")) {
            parsed.setBatteryEnabled(true);
        }

        if (config.isDisabled("battery")) {
            parsed.setBatteryEnabled(false);
        }

        if (config.isEnabled("network")) {
            parsed.setNetworkEnabled(true);
        }

        if (config.isDisabled("network")) {
            parsed.setNetworkEnabled(false);
        }

        if (config.isEnabled("memory")) {
            parsed.setMemoryEnabled(true);
        }

        if (config.isDisabled("memory")) {
            parsed.setMemoryEnabled(false);
        }

        if (config.isEnabled("phone-signal")) {
            parsed.setPhoneSignalEnabled(true);
        }

        if (config.isDisabled("phone-signal")) {
            parsed.setPhoneSignalEnabled(false);
        }

        if (config.isEnabled("mic")) {
            parsed.setMicrophoneEnabled(true);
        }

        if (config.isDisabled("mic")) {
            parsed.setMicrophoneEnabled(false);
        }

        Boolean remoteVideo = config.getBoolean("disable-video-recording", (Boolean)null);
		// A null result means the key is absent and video stays as the tokens set it; true
		// switches video off.
		if (null != remoteVideo) {
            // disable-video-recording is inverted version of video
            parsed.setVideoEnabled(!remoteVideo);
		}

        Boolean remoteVideoOnlyWifi = config.getBoolean("video-only-wifi", (Boolean)null);
        if (null != remoteVideoOnlyWifi) {
            parsed.setVideoOnlyWifiEnabled(remoteVideoOnlyWifi);
        }

        String remoteVideoQuality = config.getString("video-quality");
        if (null != remoteVideoQuality ) {
            // parse the quality value (high|medium|low)
            String value = remoteVideoQuality.substring(14);
            parsed.setJpegQuality(parseVideoQualityJpeg(value));
            parsed.setVideoScaling(parseVideoQualityScaling(value));
        }

        String remoteScreenShotInterval = config.getString("screenshot-interval");
        if (null != remoteScreenShotInterval ) {
            // parse the screenshot-interval value
            String value = remoteScreenShotInterval.substring(20);
            parsed.setScreenshotInterval(parseScreenshotInterval(value));
        }

        String remoteSessionLength = config.getString("session-length");
        if (null != remoteSessionLength ) {
            // parse the session-length value
            String value = remoteSessionLength.substring(15);
            long remoteCap = parseSessionLength(value);
            long tokenCap = parsed.getSessionLengthCap();
            // A negative cap means unlimited. If the remote cap is unlimited, the token cap is
            // kept; if the token cap is unlimited, the remote cap is used; otherwise the smaller
            // one wins. For example, token default 900000 and remote "session-length=5m" give
            // 300000. An unparsable remote value still returns 900000 and can lower the cap.
            parsed.setSessionLengthCap(remoteCap < 0 ? tokenCap : (tokenCap < 0 ? remoteCap : Math.min(remoteCap, tokenCap)));
        }

        // If the user chose to ignore auto-updated from dashboard, set this flag
        Boolean ignoreAutoUpdate = config.getBoolean("ignore-auto-update", false);

        // The null check prevents unboxing a null Boolean. Only a true value is written, so
        // recordUserInput is never cleared here.
        if (ignoreAutoUpdate != null && ignoreAutoUpdate)
            parsed.setRecordUserInput(ignoreAutoUpdate);
	}
}
