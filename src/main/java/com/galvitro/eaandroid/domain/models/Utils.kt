package com.galvitro.eaandroid.domain.models

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.RectF
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.transitionseverywhere.Fade
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import com.transitionseverywhere.extra.Scale

import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.regex.Pattern

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.Okio

import timber.log.Timber

object Utils {
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // No active network counts as not connected.
        return activeNetwork?.isConnected ?: false
    }

    fun isNetworkConnectedAppLevel(): Boolean {
        // Requires EaApp.instance to be set before the call, or this throws.
        val context = EaApp.instance!!.applicationContext
        return isNetworkConnected(context)
    }

    @Throws(URISyntaxException::class)
    fun extractResetConfirmationKey(resetConfirmationUri: Uri): String {
        // Throws URISyntaxException if the string is not a valid URI.
        val uri = URI(resetConfirmationUri.toString())
        val query = uri.toString()
        // Returns everything after the last '='. With no '=', lastIndexOf gives -1 and the whole
        // URI string is returned.
        return query.substring(query.lastIndexOf("=") + 1)
    }

    fun extractYoutubeVideoId(ytUrl: String): String {
        // Takes the characters after the matched prefix up to '#', '&' or '?', e.g.
        // "youtu.be/abc123?t=5" gives "abc123". Returns "" when nothing matches.
        val yPattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(yPattern)
        val matcher = compiledPattern.matcher(ytUrl)
        return if (matcher.find())
            matcher.group()
        else ""
    }

    fun getDifferentTypeOfText(boldText: String, normalText: String): Spanned {
        return Html.fromHtml("<b>$boldText</b> " + extractVocabularyKeys(normalText))
    }

    private fun extractVocabularyKeys(paragraph: String): String {
        var result = paragraph
        val m = Pattern.compile("<em>(.*?)</em>").matcher(paragraph)
        while (m.find()) {
            val toReplace = m.group(0)
            // String.replace swaps every copy of this tag pair, so repeated terms are all coloured
            // on the first match.
            result = result.replace(toReplace, "<font color='#4A90E2'>" + m.group(1) + "</font>")
        }
        return result
    }

    fun showAnimateBackgroundShadow(view: View) {
        // The view's animator keeps its last listener, so it is cleared to drop callbacks from
        // earlier animations.
        view.animate()
                .alpha(0.4f)
                .setDuration(500)
                .setListener(null)
    }

    fun hideAnimateBackgroundShadow(view: View) {
        view.animate()
                .alpha(1f)
                .setDuration(600)
                .setListener(null)
    }


    /**
     * Slide from bottom to top, then fade out; hides the view afterwards if [hideAfter] is set
     */
    fun viewSlideAndGoneAnimator(view: View, hideAfter: Boolean = false) {
        view.alpha = 0f
        // The 600 ms fade-in runs beside the 2600 ms slide. The fade-out starts when the fade-in
        // ends, while the slide is still moving.
        view.animate()
                .alpha(1f)
                .setDuration(600)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Starts 160 px further below than the view's own height.
                        val translateHeight = TranslateAnimation(0F, 0F, view.height.toFloat() + 160, 0F)
                        translateHeight.duration = 2600
                        view.startAnimation(translateHeight)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.animate()
                                .alpha(0f)
                                .setDuration(600)
                                .setListener(null)
                                .withEndAction {
                                    if (hideAfter) {
                                        view.hide()
                                    }
                                }
                    }
                })
    }

    /**
     * Slide from top to bottom animation
     */
    fun translateAnimator(view: View) {
        view.alpha = 0f
        view.animate().alpha(.5f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Starts half the view's height above its final position.
                val translateHeight = TranslateAnimation(0F, 0F, -1 * ((view.height.toFloat()) / 2), 0F)
                translateHeight.duration = 400
                view.startAnimation(translateHeight)
            }

            override fun onAnimationEnd(animation: Animator) {
                view.animate()
                        .alpha(1f)
                        .setDuration(600)
                        .setListener(null)
            }
        })
    }

    /**
     * Cancelling and clearing the listener first stops an earlier hide's end callback from setting
     * the visibility after a later show.
     */
    fun animateViewVisibility(view: View, visibility: Int) {
        view.animate().cancel()
        view.animate().setListener(null)

        if (visibility == View.VISIBLE) {
            view.animate().alpha(1.0f).setDuration(400).start()
            view.visibility = View.VISIBLE
        } else {
            view.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = visibility
                }
            }).alpha(0.0f).setDuration(400).start()
        }
    }

    fun getBlueText(text: String, word: String, context: Context): SpannableString {
        val spanText = SpannableString(text)
        // The word must occur in text. Otherwise start is -1 and setSpan rejects the range.
        val start = text.indexOf(word)
        val end = start + word.length

        spanText.setSpan(
                ForegroundColorSpan(context.getColor(R.color.blue_light)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }

    fun getScreenWidthInDPs(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getMetrics(displayMetrics)
        // Example: 1080 px at density 2.625 gives about 411 dp.
        return Math.round(displayMetrics.widthPixels / displayMetrics.density)
    }

    inline fun <reified T : Enum<T>> enumContains(name: String): Boolean {
        // Only the argument is upper-cased, so this matches only constants whose names are upper
        // case.
        return enumValues<T>().any { it.name == name.toUpperCase() }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun <R> readInstanceProperty(instance: Any, propertyName: String): R {
        // first() throws NoSuchElementException when no property has that name. A wrong R surfaces
        // as a ClassCastException at the caller.
        @Suppress("UNCHECKED_CAST")
        val property = instance::class.memberProperties
                .first { it.name == propertyName } as KProperty1<Any, *>
        @Suppress("UNCHECKED_CAST")
        return property.get(instance) as R
    }

    fun inFromRightAnimation(): Animation {
        val inFromRight = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromRight.duration = 200
        inFromRight.interpolator = AccelerateInterpolator()
        return inFromRight
    }

    // PART OF THE ANIMATION FOR LEFT TO RIGHT  SWIPE
    fun outToRightAnimation(): Animation {
        // Starts one parent width to the left and slides to its resting place.
        val outToRight = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outToRight.duration = 200
        outToRight.interpolator = AccelerateInterpolator()
        return outToRight
    }

    fun animationTransition(container: ViewGroup) {
        // Must be called before the container's children change; changes in the following frame
        // are animated.
        TransitionManager.beginDelayedTransition(
            container, TransitionSet()
                .addTransition(Scale(0.7f))
                .addTransition(Fade())
                .setInterpolator(LinearOutSlowInInterpolator())
        )
    }

    fun getDeviceLanguage(): String {
        val language =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Resources.getSystem().configuration.locales[0]
                else
                    Resources.getSystem().configuration.locale

        return if (language.language == "en") "en-EA"
        else {
            if (language.language == "ko") "sk"
            else language.language
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; the network provider is not.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun hasLocationPermission(context: Context): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    @Throws(IOException::class)
    fun downloadVideo(url: URL,
                      itemId: Long,
                      context: Context,
                      progressSubject: PublishSubject<Int>,
                      directoryName: String) {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()

        response.use {
            val body = response.body()
            val contentLength = body?.contentLength()
            val source = body!!.source()

            // Bytes read from the source land in sinkBuffer, and emit() pushes them to the destination
            // file.
            val sink = Okio.buffer(Okio.sink(FileUtil.getVideoDestinationFile(context, itemId.toString(), directoryName)))
            sink.use {
                val sinkBuffer = sink.buffer()

                var totalBytesRead = 0L
                val bufferSize = 8 * 1024L
                var bytesRead = 0L

                // The first pass runs with bytesRead 0 and reports 0%. Each later pass emits the previous
                // chunk to the file, then reads up to 8 KiB more. The read that returns -1 ends the loop
                // before it is added.
                while (bytesRead != -1L) {
                    sink.emit()

                    totalBytesRead += bytesRead
                    // Integer percentage, e.g. 4096 of 8192 bytes read gives 50.
                    if (contentLength != null && contentLength > 0) {
                        val progress = ((totalBytesRead * 100) / contentLength).toInt()
                        progressSubject.onNext(progress)
                    }

                    bytesRead = source.read(sinkBuffer, bufferSize)
                }
                sink.flush()
            }
        }
    }

    /**
     * Validate if an email has the correct pattern
     * @param email the email to be validated
     */
    fun isEmailValid(email: String?): Boolean {
        email?.let {
            // matches() needs the whole string to fit, with a final label of 2 to 4 letters.
            val pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")
            val matcher = pattern.matcher(email)

            return matcher.matches()
        }

        return false
    }

    /**
     * Returns the corresponding number of pixels that matches a dp value received as parameter
     * @param dp the dp that will be converted to pixels
     */
    fun convertDpTOPixel(dp: Float, context: Context): Float {
        // Divides by 160 dpi, e.g. at 480 dpi, 10 dp gives 30 px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Gives the current location mode status.
     */
    fun getLocationMode(context: Context): Int {
        // Throws Settings.SettingNotFoundException when the setting is absent.
        return Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
    }

    /**
     * Checks if the current location mode is HIGH ACCURACY
     */
    fun isLocationHighAccuracy(context: Context): Boolean {
        return getLocationMode(context) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
    }

    /**
     * Checks whether the restriction started at [lastTimestamp] has expired
     */
    fun checkIfRestrictionExpired(lastTimestamp: Long): Boolean {
        return ((System.currentTimeMillis() - lastTimestamp) / (86400000L * 63)) >= 1
    }

    fun selectLayoutDependingOnLingua(context: Context, normalViewId: Int, chineseViewId: Int): View {
        return if (SessionManager.isLinguaChinese())
            View.inflate(context, chineseViewId, null)
        else
            View.inflate(context, normalViewId, null)
    }

    fun getTimeSpentInSeconds(initialTimeStamp: Long): Long {
        // initialTimeStamp is in seconds. A future timestamp gives a negative result, which is
        // clamped to 0.
        val result = (System.currentTimeMillis() / 1000) - initialTimeStamp

        if (result < 0) {
            return 0
        }

        return result
    }

    fun adjustFontScale(context: Context, configuration: Configuration, fontScale: Float? = 1f) {
        // A null fontScale throws here.
        configuration.fontScale = fontScale!!

        val metrics = context.resources.displayMetrics
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity drives sp sizes. Recomputing it makes text follow the new fontScale, e.g.
        // density 2 at scale 1.3 gives 2.6.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        context.resources.updateConfiguration(configuration, metrics)
    }

    fun calculeRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // Uses measured sizes, so the view must have been measured first.
        return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + view.measuredWidth).toFloat(),
                (location[1] + view.measuredHeight).toFloat()
        )
    }


    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at 2.625 is 26.25, which becomes 27.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun handleIfFalseValueAndDecimalsNumber(myVal: Any, floatFormat: String? = "%.1f"): String {
        // Any value whose text contains "false" yields "0".
        return if (myVal.toString().contains("false")) "0"
        else {
            val values = String.format(floatFormat!!, myVal)
            // Locales with a comma decimal separator format 3.14 as "3,1". The replace turns it
            // into "3.1".
            values.replace(",", ".")
        }
    }

    fun getDoubleWithOneDecimalValue(myVal: Double): Double {
        val values = String.format("%.1f", myVal)
        // Formatting uses the default locale, so the comma is swapped for a dot before parsing.
        return values.replace(",", ".").toDouble()
    }

    fun getDoubleWithTwoDecimalValue(myVal: Double): Double {
        val values = String.format("%.2f", myVal)
        return values.replace(",", ".").toDouble()
    }

    fun getDoubleWithOneDecimalValue(myVal: String): String {
        // Accepts input written with either a comma or a dot as the decimal separator.
        return String.format("%.1f", myVal.replace(",", ".").toDouble())
    }

    fun getDoubleWithTwoDecimalValue(myVal: String): String {
        return String.format("%.2f", myVal.replace(",", ".").toDouble())
    }

    fun getMinValueThatCanBeRepresentedOnPieChart(myVal: Double?): Double {
        if (myVal == null) {
            return 0.0
        }
        // Values between 0 and 0.1 are raised to 0.1. Zero, negatives and larger values pass
        // through unchanged.
        return if (myVal > 0.0 && myVal < 0.1) {
            return 0.1
        } else myVal
    }


    fun playAudioResource(ctx: Context, id: Int) {
        try {
            val uri = Uri.parse("android.resource://" + ctx.packageName + "/" + id)
            var audioPlayer: MediaPlayer? = MediaPlayer()
            audioPlayer?.setDataSource(ctx, uri)
            // A local resource can be prepared synchronously before start.
            audioPlayer?.prepare()
            audioPlayer?.start()
            // The player is released when playback completes, and the captured reference is
            // dropped.
            audioPlayer?.setOnCompletionListener {
                Timber.w("Release playing resource ! !")
                audioPlayer?.stop()
                audioPlayer?.reset()
                audioPlayer?.release()
                audioPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun playAudioUrl(ctx: Context, url: String) {
        var audioPlayer: MediaPlayer? = null
        try {
            audioPlayer = MediaPlayer()
            audioPlayer?.setDataSource(url)
            // Preparation runs in the background, so playback starts from the prepared callback.
            audioPlayer?.prepareAsync()
            audioPlayer?.setOnPreparedListener {
                audioPlayer?.start()
            }
            audioPlayer?.setOnCompletionListener {
                Timber.w("Release playing resource ! !")
                audioPlayer?.stop()
                audioPlayer?.reset()
                audioPlayer?.release()
                audioPlayer = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            audioPlayer?.release()
        }
    }

    fun playAudioUrlGeneral(ctx: Context, url: String) {
        var audioPlayer: MediaPlayer? = null
        try {
            audioPlayer = MediaPlayer()
            audioPlayer?.setDataSource(ctx, url.toUri())
            audioPlayer?.prepareAsync()
            audioPlayer?.setOnPreparedListener {
                audioPlayer?.start()
            }
            audioPlayer?.setOnCompletionListener {
                Timber.w("Release playing resource ! !")
                audioPlayer?.stop()
                audioPlayer?.reset()
                audioPlayer?.release()
                audioPlayer = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            audioPlayer?.release()
        }
    }

}
