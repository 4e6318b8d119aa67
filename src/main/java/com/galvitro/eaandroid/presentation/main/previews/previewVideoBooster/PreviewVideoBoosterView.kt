/*
 * Builds and drives the video booster preview screen for PreviewVideoBoosterActivity. The
 * constructor inflates the layout, starts the entry animations and sets up the toolbar.
 * populateViewWithData then fills the screen from a VideoBoosterInfo, taking a plain-text path or
 * a pinyin/hanzi path depending on whether the session language is Chinese. Clicks on back, start
 * and favourite are exposed as RxView Observables, and closeFragment, openVocabQuizView,
 * addContentToFavourite and checkFavouriteVideoStatus are the actions a caller can run in
 * response. The favourite state lives in the icon itself: both toggling and reading compare the
 * displayed drawable with the filled favourites drawable.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.Difficulties
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_video_booster_preview.view.*

class PreviewVideoBoosterView(private val activity: PreviewVideoBoosterActivity) {

    // Inflated without a parent, so nothing attaches it here; every kotlinx synthetic accessor
    // below looks up children of this view.
    val layout = View.inflate(activity, R.layout.fragment_video_booster_preview, null)
    // Only checkFavouriteVideoStatus writes this, so it stays false until that runs.
    var isFavourite = false

    init {
        animateViews()
        val backButton = layout.toolbarVideoPreview.findViewById<ImageView>(R.id.toolbarSimpleBack)
        backButton.show()
        layout.toolbarVideoPreview.findViewById<TextView>(R.id.toolbarSimpleTitle).text =
            activity.resources.getString(R.string.video_booster)

        layout.testFab.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            layout.testBtn.text = "Test"
            // The target growth is the screen width less 120, both converted with getPx. expandBtn
            // adds a tenth of it per step, so 1005 gives steps of 100 and a total of 1000, because
            // integer division drops the remainder.
            val btnWidth = activity.resources.configuration.screenWidthDp.getPx() - 120.getPx()
            expandBtn(0, btnWidth / 10)
        }
    }

    // Call this after construction. Fields of VideoBoosterInfo go straight into views, and the
    // language check decides both the title layout and the vocabulary layout below.
    fun populateViewWithData(videoBooster: VideoBoosterInfo) {
        Glide
            .with(activity)
            .load(videoBooster.image_path)
            .apply(RequestOptions().centerCrop())
            .into(layout.videoPreviewImage)

        isVideoFavourite(videoBooster.favourite)
        if (!SessionManager.isLinguaChinese()) {
            layout.videoPreviewTitle.text = videoBooster.title.toString()
            layout.videoPreviewSubTitle.text = videoBooster.video_title.toString()

        } else {
            // getPinyin yields a pinyin string and a hanzi string; pinyin goes in the main title
            // and hanzi in the subtitle.
            val pinyin = videoBooster.video_title.getPinyin()
            // With no translation, the top title keeps whatever visibility the layout gives it.
            if (videoBooster.translated_title.isNotEmpty()) {
                layout.videoPreviewTopTitle.show()
                layout.videoPreviewTopTitle.text = videoBooster.translated_title
            }
            layout.videoPreviewTitle.text = pinyin.pinyin
            layout.videoPreviewSubTitle.text = pinyin.hanzi
        }
        layout.videoDuration.text = videoBooster.duration
        layout.videoPreviewType.text = videoBooster.genre
        layout.videoBoostersLessonTitle.text = videoBooster.full_cefr
        layout.videoBoostersGrammar.text = videoBooster.grammar_focus

        if (!SessionManager.isLinguaChinese()) {
            // On the non-Chinese path, vocabulary becomes one joined line and both text views get
            // translation attached; the Chinese path builds per-word cards instead.
            addVocabularyKeyWords(videoBooster.vocabulary_key.map { item -> item.toString() }.toMutableList())
            layout.videoBoostersDescription.text = videoBooster.video_summary.toString()
            setTextListener()
        } else {
            layout.chineseVideoDescription.apply {
                this.initPinyin(context, videoBooster.video_summary)
                this.show()
            }
            handleChineseView(layout, videoBooster.vocabulary_key.map { item -> item.toString() }.toMutableList())
        }

        setDifficultyColor(videoBooster.cefr)
    }

    private fun setTextListener() {
        layout.videoBoostersDescription.getTranslationFromApi(activity)
        layout.videoBoostersVocabulary.getTranslationFromApi(activity)
    }

    // Matches cefr against each Difficulties value and paints the lesson title and the accent view
    // the same colour; any other value leaves the previous colours in place.
    private fun setDifficultyColor(cefr: String) {
        when (cefr) {
            Difficulties.A2.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.green))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.green))
            }
            Difficulties.A2Plus.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.cefr_lower_intermediate))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.cefr_lower_intermediate))
            }
            Difficulties.B1.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.cefr_intermediate))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.cefr_intermediate))
            }
            Difficulties.B2.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.cefr_upper_intermediate))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.cefr_upper_intermediate))
            }
            Difficulties.C1.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.cefr_upper_intermediate))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.cefr_upper_intermediate))
            }
            Difficulties.C2.difficulty -> {
                layout.videoBoostersLessonTitle.setTextColor(ContextCompat.getColor(activity, R.color.cefr_advanced))
                layout.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.cefr_advanced))
            }
        }
    }

    // These are RxView click streams that nothing in this class subscribes to, so taps have no
    // effect until a caller subscribes.
    fun actionFavouriteImage(): Observable<Any> = RxView.clicks(layout.videoPreviewFavorite)

    private fun isVideoFavourite(favourite: Boolean) {
        if (!favourite) {
            layout.videoPreviewFavorite.setImageResource(R.drawable.fav_empty)
        } else {
            layout.videoPreviewFavorite.setImageResource(R.drawable.favorites)
        }
    }

    fun addContentToFavourite() {
        // Drawables loaded from the same resource share a constantState, so equality means the
        // filled icon is showing and it is swapped for the empty one; otherwise the filled icon is
        // set.
        if (layout.videoPreviewFavorite.drawable.constantState == activity.resources.getDrawable(R.drawable.favorites).constantState) {
            layout.videoPreviewFavorite.setImageResource(R.drawable.fav_empty)
        } else {
            layout.videoPreviewFavorite.setImageResource(R.drawable.favorites)
        }
    }

    // Derives the flag from the icon currently shown, before it was toggled
    fun checkFavouriteVideoStatus() {
        val drawable = layout.videoPreviewFavorite.drawable
        val fWhite = activity.resources.getDrawable(R.drawable.favorites)
        isFavourite = !(drawable.constantState == fWhite.constantState)
    }


    private fun addVocabularyKeyWords(vocabulary: List<String>) {
        // Returning early on an empty list also avoids substring(0, -3), which would throw.
        if (vocabulary.isEmpty()) return
        var text = ""
        for (s in vocabulary) {
            text += s + " - "
        }
        // For [a, b] the loop gives "a - b - ", dropping the last three characters leaves "a - b",
        // and then three spaces are appended.
        text = text.substring(0, text.length - 3)
        text += "   "

        layout.videoBoostersVocabulary.text = text
        val flexboxLayout = layout.findViewById<FlexboxLayout>(R.id.chineseContainer)
        // Only the Chinese path uses the hanzi card container, so it is hidden on this path.
        flexboxLayout.hide()
    }
    // Each vocabulary entry becomes one inflated row whose cards pair the Nth hanzi token with the
    // Nth pinyin token. listPinyin needs at least as many tokens as listHanzi, or the index lookup
    // throws.
    private fun handleChineseView(view: View, vocabulary: List<String>) {
        view.videoBoostersVocabulary.hide()
        val hanziPinyin = vocabulary.map { it.getPinyin() }
        hanziPinyin.forEach { string ->
            val chineseLayout = activity.layoutInflater.inflate(R.layout.element_chinese_simple_view, null, false)
            val listHanzi = string.hanzi.trim().split(" ")
            val listPinyin = string.pinyin.trim().split(" ")
            listHanzi.forEachIndexed { index, s ->
                val inflatedView = inflateChineseChars(s, listPinyin[index])
                inflatedView?.let { chineseLayout.findViewById<FlexboxLayout>(R.id.chineseCardContainer).addView(it) }
            }
            // Once the container holds as many children as there are words, further rows are
            // dropped, so a repeated call with the same list adds nothing; for example, three
            // words and an empty container accept exactly three rows.
            if (view.chineseContainer.childCount < vocabulary.size) view.chineseContainer.addView(chineseLayout)
        }
    }
    private fun inflateChineseChars(hanzi: String, pinyin: String): View {
        val element = activity.layoutInflater.inflate(R.layout.element_chinese_view, null, false)
        // A vertical bias of 0 pins the pinyin text view to the top of the space its constraints
        // allow.
        element.removeVerticalBias()
        setTextPinyin(element.findViewById(R.id.normalText), pinyin)
        setTextHanzi(element.findViewById(R.id.specialText), hanzi)
        element.setPadding(10.getPx(), 10.getPx(), 10.getPx(), 10.getPx())
        return element
    }
    private fun View.removeVerticalBias() {
        val param = this.findViewById<TextView>(R.id.normalText).layoutParams as ConstraintLayout.LayoutParams
        param.verticalBias = 0F
        this.requestLayout()
    }
    // Hanzi and pinyin get the same size, style and colour; only the target view differs.
    private fun setTextHanzi(textView: TextView, text: String) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dot_checked))
    }
    private fun setTextPinyin(textView: TextView, text: String) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dot_checked))
    }

    private fun showNoInternet() {
        activity.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }


    fun closeFragment() {
        activity.onBackPressed()
    }
    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.toolbarVideoPreview.findViewById<ImageView>(R.id.toolbarSimpleBack))

    fun actionStartButton(): Observable<Any> = RxView.clicks(layout.videoBoostersStartButton)
    fun openVocabQuizView() {
        // Without a network, only a warning toast is shown and the preview stays open. Otherwise
        // the preview finishes before the exercise starts, so it is not left beneath the exercise
        // on the back stack.
        if (!Utils.isNetworkConnected(activity)) showNoInternet()
        else {
            activity.finish()
            ExerciseActivity.start(activity, ExerciseType.VIDEO_BOOSTER.toString())
        }
    }

    // Exposes the activity so callers can tie observers to its lifecycle.
    fun getLifecycleOwner(): LifecycleOwner = activity

    fun translateInterface(existsScore: Boolean) {
        layout.videoBoostersGrammarTitle.text = SessionManager.strings.grammarFocus
        layout.videoBoostersVocabularyTitle.text = SessionManager.strings.key_vocabulary
        // existsScore picks the resume label over the play label.
        layout.videoBoostersStartButton.text =
            if (existsScore) SessionManager.strings.resume
            else SessionManager.strings.play
    }

    // Runs first in init, so the preview frame, the band layout and the expandable button area
    // start their Utils.translateAnimator animation as soon as the view is built.
    private fun animateViews() {
        val frameLayout = layout.findViewById<FrameLayout>(R.id.videoPreviewFrameLayout)
        Utils.translateAnimator(frameLayout)
        val previewBandActivity = layout.findViewById<ConstraintLayout>(R.id.videoPreviewBandLayout)
        Utils.translateAnimator(previewBandActivity)

        val expandBtnLayout = layout.expendLayout
        Utils.translateAnimator(expandBtnLayout)
    }

    // Widens the test button by the given amount every 2 ms, ten times in total
    private fun expandBtn(ind: Int, width: Int) {
        // Handler() binds to the calling thread's Looper, and the first call comes from a click
        // listener, so each width change runs on that thread. ind counts from 0 to 9, and each run
        // schedules the next until the tenth.
        Handler().postDelayed(
            {
                layout.testBtn.layoutParams.width = layout.testBtn.layoutParams.width + width
                layout.testBtn.requestLayout()
                if (ind < 9)
                    expandBtn(ind + 1, width)
            },
            2
        )
    }
}
