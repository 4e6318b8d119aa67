/*
 * Provides stateless extension helpers for the presentation layer: toasts, visibility and click
 * toggles, ConstraintLayout bias and circle settings, RecyclerView spacing, dialog sizing,
 * keyboard control, list shuffling with retries, string hashing and normalisation, user role
 * checks and text highlighting. Each helper acts on its receiver or arguments, and the only
 * mutable state lives in the click-listener closures, which keep their own timing and clickable
 * flags per view. The bias and circle helpers cast layoutParams to ConstraintLayout.LayoutParams,
 * so the view must sit in a ConstraintLayout. The margin helpers check the type first and do
 * nothing otherwise.
 */
package com.galvitro.eaandroid.presentation._common.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.github.mikephil.charting.data.BarDataSet
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.math.BigInteger
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale

/**
 * Uses the fragment's current context, so call it while the fragment is attached.
 */
fun Fragment.toast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Activity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.longToast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun Activity.longToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.longToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/**
 * Passing this as root lets the parent's layout params apply even when attachedToRoot is false.
 * With true, LayoutInflater returns the root rather than the new child.
 */
fun ViewGroup.inflate(layoutRes: Int, attachedToRoot: Boolean = false) = LayoutInflater.from(context).inflate(layoutRes, this, attachedToRoot)
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE // исчезает, хотя и хранится в view иерархии и не участвует в разметке
}

fun View.invisible() {
    visibility = View.INVISIBLE // хотя и остаётся на экране, но не виден
}

/**
 * Function forms of show, hide and invisible, for callers that pass the view as an argument.
 */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/**
 * True only for GONE. A view made INVISIBLE still reports false.
 */
val View.isHidden: Boolean
    get() = visibility == View.GONE

/**
 * Decides only from the given number: 6 hides the view, while 5 or less shows it.
 */
fun TextView.hideAtLength(length: Int) {
    if (length > 5) {
        hide()
    } else {
        show()
    }
}

fun View.enableClick() {
    isEnabled = true
}

fun View.disableClick() {
    isEnabled = false
}

/**
 * Values above 1 are read as percentages: 75 becomes 0.75. After scaling, a negative bias is
 * written as 0.1 and anything still above 1 (150 becomes 1.5) is written as 0.9.
 */
fun View.modifyConstraintHorizontalBias(value: Float) {
    var bias = value
    if(bias > 1 ) {
        bias *= 0.01f
    }
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias=bias
    if(bias < 0) {
        params.horizontalBias=0.1f
    }
    if(bias > 1) {
        params.horizontalBias=0.9f
    }
    layoutParams = params
}

/**
 * Values above 1 are scaled by 0.02, so 40 becomes 0.8 and 250 becomes 5.0, which is then written
 * as 1. A scaled value between 1 and 4, such as 2.4 from 120, is written unchanged. Negatives
 * become 0.1.
 */
fun View.modifyChallengesConstraintHorizontalBias(value: Float) {
    var bias = value
    if(bias > 1 ) {
        bias *= 0.02f
    }
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias=bias
    if(bias < 0) {
        params.horizontalBias=0.1f
    }
    if(bias > 4) {
        params.horizontalBias=1f
    }
    layoutParams = params
}

/**
 * Same percentage scaling as above, with no clamping: 80 becomes 0.8 and -0.3 stays -0.3.
 */
fun View.setConstraintHorizontalBias(value: Float) {
    var bias = value
    if(bias > 1 ) {
        bias *= 0.01f
    }
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.horizontalBias=bias
    layoutParams = params
}

/**
 * The transparent drawable's intrinsic height sets the divider's thickness, so distance (in
 * pixels) becomes empty space between rows.
 */
fun RecyclerView.spaceBetweenElementsVertical(context: Context, distance: Int) {
    val decorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val dr = ShapeDrawable()
    dr.intrinsicHeight = distance
    dr.paint.color = Color.TRANSPARENT

    decorator.setDrawable(dr)
    addItemDecoration(decorator)
}

/**
 * Horizontal counterpart: the intrinsic width sets the gap between columns.
 */
fun RecyclerView.spaceBetweenElementsHorizontal(context: Context, distance: Int) {
    val decorator = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
    val dr = ShapeDrawable()
    dr.intrinsicWidth = distance
    dr.paint.color = Color.TRANSPARENT

    decorator.setDrawable(dr)
    addItemDecoration(decorator)
}

fun AppCompatDialogFragment.setDialogWidth(threshold: Double, gravity: Int? = null) {
    // Width is a fraction of the screen: threshold 0.9 on a 1080 px screen gives 972. Without a
    // context the width is 0. Every window call is a safe call, so nothing changes until the
    // dialog exists.
    val width = context?.let { (it.resources.displayMetrics.widthPixels * threshold).toInt() } ?: 0
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    gravity?.let { dialog?.window?.setGravity(it) }
}

fun AppCompatActivity.changeStatusBarColor(@ColorRes colorId: Int) {
    window.run {
        // The translucent flag must be cleared and the bar-background flag added for
        // statusBarColor to take effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@changeStatusBarColor, colorId)
    }
}

/**
 * Keeps reshuffling a fresh copy until its order differs from the receiver's. The receiver itself
 * is never reordered.
 */
fun <T> Iterable<T>.shuffleWithCheck(): List<T> {
    var shuffledList  = this.toMutableList()
    shuffledList.shuffle()
    // A list whose elements are all equal can never come out in a different order
    if (shuffledList.distinct().size < 2) return shuffledList
    while (checkIfListIsEqual(shuffledList)) {
        shuffledList = this.toMutableList()
        shuffledList.shuffle()
    }
    return shuffledList
}

/**
 * Compares by the receiver's indices, so list must be at least as long as the receiver. Every
 * element is checked, with no early exit.
 */
fun <T> Iterable<T>.checkIfListIsEqual(list: List<T>): Boolean {
    var flag = true
    forEachIndexed { index, value ->
        if (value != list[index]) {
            flag = false
        }
    }
    return flag
}

/**
 * Retries until no element keeps its original index, capped by the counter. After 20 retries the
 * latest shuffle is returned even if some positions match. Lists under 4 elements get one shuffle
 * with no check.
 */
fun <T> Iterable<T>.shuffleTotalRandomWithCheck(): List<T> {
    var shuffledList  = this.toMutableList()
    shuffledList.shuffle()

    if (shuffledList.size < 4) return shuffledList

    var count = 0
    while (checkIfListHasOriginalPositions(shuffledList)) {
        count++
        shuffledList = this.toMutableList()
        shuffledList.shuffle()

        if (count == 20) { // Set max a number of times this shuffle will repeat to avoid looping infinitely
            break
        }
    }
    return shuffledList
}

/**
 * Returns true at the first index where both hold an equal element. For example, [a,b,c] against
 * [c,b,a] matches at index 1.
 */
fun <T> Iterable<T>.checkIfListHasOriginalPositions(list: List<T>): Boolean {
    forEachIndexed { index, value ->
        if (value == list[index]) {
            return true
        }
    }
    return false
}

/**
 * Works on the activity passed in, not on the receiver. When nothing has focus, a fresh View
 * supplies the token.
 */
fun Activity.hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * SRC_IN keeps the image's alpha shape and replaces its colours with the resolved colour.
 */
fun ImageView.setTintMode(context: Context, @ColorRes colorId: Int) {
    setColorFilter(ContextCompat.getColor(context, colorId), android.graphics.PorterDuff.Mode.SRC_IN)
}

fun Context.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/**
 * Shows the custom layout with the message inside. The toast is built on the application context,
 * fills the screen per Gravity.FILL, and is shifted down by 40.
 */
fun Context.showCustomWarningToast(msg: String) {
    val view = View.inflate(this, R.layout.view_custom_toast, null)
    view.findViewById<TextView>(R.id.toastText).text = msg

    val toast = Toast(applicationContext)
    toast.setGravity(Gravity.FILL, 0, 40)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = view
    toast.show()
}

/**
 * Disables the view before running the action and re-enables it duration ms later on the main
 * looper, so taps within that window are ignored. duration must not be null because of the !!.
 */
fun View.setClickListenerWithDelay(duration: Long? = 1000, myFunction: () -> Unit) {
    setOnClickListener {
        isClickable = false
        myFunction.invoke()
        Handler(Looper.getMainLooper())
                .postDelayed(
                        { isClickable = true },
                        duration!!
                )
    }
}

/**
 * The timestamp lives in this listener's closure. Taps at 1000 and 1150 ms (150 < 200) trigger the
 * action. Resetting to 0 makes a third tap start a new pair instead of triggering again.
 */
fun View.setDoubleClickListenerWithDelay(duration: Long? = 1000, myFunction: () -> Unit) {
    var doubleClickLastTime = 0L
    setOnClickListener {
        if ((System.currentTimeMillis() - doubleClickLastTime) < 200) {
            doubleClickLastTime = 0L
            isClickable = false
            myFunction.invoke()
            Handler(Looper.getMainLooper())
                .postDelayed(
                        { isClickable = true },
                        duration!!
                )
        } else {
            doubleClickLastTime = System.currentTimeMillis()
        }
    }
}

/**
 * Kotlin's toByteArray encodes as UTF-8. BigInteger drops leading zero bytes from the hex text,
 * and padStart restores the full 32 characters.
 */
fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val digested = md.digest(toByteArray())
    return BigInteger(1, digested).toString(16).padStart(32, '0')
}

/**
 * Returns the text after the last marker, e.g. "x?api_hash=abc" gives "abc". Without the marker,
 * the whole string comes back.
 */
fun String.extractApiHash(): String {
    return substringAfterLast ("api_hash=");
}

fun Any.objectToString(): String {
    return Gson().toJson(this)
}

/**
 * Function form of objectToString, for callers that pass the object as an argument.
 */
@JvmName("objectToStringOf")
fun objectToString(value: Any): String = value.objectToString()

/**
 * Divides by the system display density: 300 at density 2 gives 150. toInt truncates.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by the system density: 20 at 2.5 gives 50.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken,0)
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the keyboard's current state for the window that has focus.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0)
}

/**
 * Once added, disposing or clearing the composite also disposes this subscription.
 */
fun Disposable.disposeBy(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Pairs items by position. The result completes when the shorter source runs out.
 */
fun <T, U> Observable<T>.zipWith(other: ObservableSource<U>) = this.zipWith(other, BiFunction { t1, t2 ->
    Pair(t1, t2)
})

fun BarDataSet.setCustomProprieties() {
    setDrawValues(false)
    isHighlightEnabled = true
}

/**
 * Case-insensitive name match: "teacher" matches TEACHER.
 */
fun UserRoles.isSelectedRole(role: String): Boolean = name.equals(other = role, ignoreCase = true)

/**
 * Function form of isSelectedRole, for callers that pass the role to test as the first argument.
 */
@JvmName("isSelectedRoleOf")
fun isSelectedRole(userRole: UserRoles, role: String): Boolean = userRole.isSelectedRole(role)

/**
 * A null user gives false. user_manual_access must be exactly true, not null, and tips must also
 * be enabled.
 */
fun User?.hasTooltipsAccess(userPreferences: UserPreferences): Boolean {
    this?.run {
        if (user_manual_access == true && userPreferences.enableTips) {
            return true
        }
    }
    return false
}

/**
 * Checks the roles for the lowercased enum names of either student role. A null user or null roles
 * gives false.
 */
fun User?.isSutdent(): Boolean {
    return this?.roles?.contains(UserRoles.STUDENT.name.lowercase(Locale.getDefault())) == true || this?.roles?.contains(UserRoles.PREMIUM_STUDENT.name.lowercase(Locale.getDefault())) == true
}

/**
 * Same check as above for the two teacher roles.
 */
fun User?.isTeacher(): Boolean {
    return this?.roles?.contains(UserRoles.TEACHER.name.lowercase(Locale.getDefault())) == true || this?.roles?.contains(UserRoles.PREMIUM_TEACHER.name.lowercase(Locale.getDefault())) == true
}

/**
 * The first entry that matches a UserRoles name after uppercasing decides the result. When any
 * entry equals "premium user" case-insensitively, UserRoles.PREMIUM_ is put in front of that
 * role's text. With no matching entry, it returns "".
 */
fun List<String>.setUserRole() : String {
    val isPremiumUser = find { it.lowercase(Locale.getDefault()).equals(other = "premium user", ignoreCase = true)}.isNotNull()
    forEach {
        val upperRole = it.uppercase(Locale.getDefault())
        if (UserRoles.values().any { role -> role.name == upperRole }) {
            return when {
                isPremiumUser -> {
                    "${UserRoles.PREMIUM_}${UserRoles.valueOf(it.uppercase(Locale.getDefault()))}"
                }
                else -> {
                    UserRoles.valueOf(it.uppercase(Locale.getDefault())).toString()
                }
            }
        }
    }
    return ""
}

/**
 * Returns a new list with two empty strings appended. The receiver is left unchanged.
 */
fun List<String>.addEmptySpaces(): List<String> {
    val list = toMutableList()
    list.add("")
    list.add("")
    return list
}

/**
 * Slides the view between -offset and +offset on the x axis. With REVERSE and repeatCount 5, the
 * move plays six times, alternating direction.
 */
fun View.makeMeShake(duration: Long, offset: Float) {
    val animate = TranslateAnimation(-offset, offset, 0f, 0f)
    animate.duration = duration
    animate.repeatMode = Animation.REVERSE
    animate.repeatCount = 5
    startAnimation(animate)
}

/**
 * radius is given in dp and converted through px. The angle is written as given.
 */
fun View.setMenuOptionCircleValue(radius: Int, angle: Float) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.circleRadius = radius.px
    params.circleAngle = angle
    layoutParams = params
}

/**
 * Null arguments leave those margins untouched. The others are converted from dp, e.g. 8 dp at
 * density 2 becomes 16 px.
 */
fun View.setMargins(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        left?.let { params.leftMargin = dpToPx(it) }
        top?.let { params.topMargin = dpToPx(it) }
        right?.let { params.rightMargin = dpToPx(it) }
        bottom?.let { params.bottomMargin = dpToPx(it) }
        layoutParams = params
    }
}

fun View.setBottomMargin(
    bottom: Float? = null
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        bottom?.let { params.bottomMargin = dpToPx(it) }
        layoutParams = params
    }
}

/**
 * Runs block on the current params only when they are of type T. Otherwise it does nothing.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    if (layoutParams is T) block(layoutParams as T)
}

/**
 * Compares the type's name with a fixed flavour name, ignoring case through uppercasing.
 */
fun isFlavor(type: ApplicationInfo.ApplicationType) = "Qioz".uppercase(Locale.getDefault()) == type.type.uppercase(Locale.getDefault())

fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

/**
 * applyDimension multiplies by density: 16 dp at density 3 gives 48. toInt truncates.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

/**
 * An unmatched lingua leaves the current image in place. showFlag false skips show() but does not
 * hide the view.
 */
fun ImageView.setFlag(lingua: String, showFlag: Boolean = true) {
    when {
        lingua == LinguaType.ENGLISH.language -> {
            setImageResource(R.drawable.flag_en_ea)
        }
        lingua == LinguaType.FRENCH.language -> {
            setImageResource(R.drawable.flag_fr_ea)
        }
        lingua == LinguaType.GERMAN.language -> {
            setImageResource(R.drawable.flag_de_ea)
        }
        lingua == LinguaType.SPANISH.language -> {
            setImageResource(R.drawable.flag_es_ea)
        }
        lingua == LinguaType.PORTUGUESE.language -> {
            setImageResource(R.drawable.flag_pt_ea)
        }
        lingua == LinguaType.CHINESE.language -> {
            setImageResource(R.drawable.flag_zh_ea)
        }
        lingua == LinguaType.ALSACIEN.language -> {
            setImageResource(R.drawable.flag_gsw_ea)
        }
        lingua == LinguaType.SIGN_LANGUAGE.language -> {
            setImageResource(R.drawable.flag_lsf)
        }
    }
    if (showFlag) {
        show()
    }
}

/**
 * Colours only the first case-sensitive occurrence. Rebuilding from toString() drops any spans the
 * text already had.
 */
fun TextView.highlightTextCaseSensitive(sequence: String) {
    val spannableString = SpannableString(text.toString())
    val indexOfTextToHighlight = text.indexOf(sequence)
    if (indexOfTextToHighlight != -1) {
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.blue_light)),
            indexOfTextToHighlight,
            (sequence.length + indexOfTextToHighlight),
            0
        )
    }

    text = spannableString
}

/**
 * Finds the first match with both sides lowercased, then colours that range in the original text.
 */
fun TextView.highlightTextNoCase(sequence: String) {
    val spannableString = SpannableString(text.toString())
    val indexOfText = text.toString().lowercase(Locale.getDefault()).indexOf(sequence.lowercase(Locale.getDefault()))
    if (indexOfText != -1) {
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.blue_light)),
            indexOfText,
            (sequence.length + indexOfText),
            0
        )
    }

    text = spannableString
}

/**
 * NFD splits letters such as "é" into "e" plus a combining mark. The regex then deletes the marks,
 * leaving "e".
 */
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
fun CharSequence.removeDiacritics(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}

fun ImageView.activateSlow(context: Context) {
    setImageResource(R.drawable.slow_motion_active)
    // Clearing the tint lets the active drawable show its own colours.
    imageTintList = null
}

fun ImageView.deactivateSlow(context: Context) {
    // The inactive icon is tinted with the white colour state list.
    setImageResource(R.drawable.turtle)
    imageTintList = context.getColorStateList(R.color.white)
}

// Text after the last '.', or the whole string when there is no '.'
fun String.extractFileExtension(): String {
    // Reverses, takes everything before the first '.', then reverses back: "photo.tar.gz" gives
    // "gz".
    return reversed().substringBefore(".").reversed()
}

/**
 * Function form of isNotNull, for callers that pass the value as an argument.
 */
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value.isNotNull()

/**
 * Used by setUserRole to turn the result of find into a Boolean.
 */
fun Any?.isNotNull(): Boolean {
    return this != null
}
