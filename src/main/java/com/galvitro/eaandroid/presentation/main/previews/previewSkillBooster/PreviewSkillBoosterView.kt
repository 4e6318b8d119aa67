/*
 * Builds the skill booster preview screen: it inflates one layout, fills it from a
 * SkillBoosterInfo, and exposes its clicks as RxJava Observables for a caller to subscribe to.
 * Every method finds its views through findViewById on that single inflated layout, so the caller
 * must attach layout to the activity for any of these changes to be seen. populateViewWithData
 * fills in images, texts, the badge and the key expressions, which are shown as a joined line or
 * as per-character hanzi/pinyin cards depending on the session language. The download, favourite
 * and status methods change icons, the progress bar and banners in place. The open methods start
 * ExerciseActivity and finish the activity.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

import android.graphics.Color
import android.os.Handler
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class PreviewSkillBoosterView(private val activity: PreviewSkillBoosterActivity) {

    /**
     * Inflated with no parent, so it is a detached root view and layout params from a parent are
     * not applied here.
     */
    val layout: View = View.inflate(activity, R.layout.fragment_skill_booster_preview, null)
    val context = activity
    /**
     * Written only by checkFavouriteVideoStatus, which derives it from the icon currently shown.
     */
    var isFavourite: Boolean = false
    /**
     * One dialog instance is reused for every showDownloadDialog call, and its settings are
     * overwritten each time.
     */
    private var downloadDialog = DownloadsDialog()
    var localImageRepository: LocalImageRepository = EaApp.appComponentGlobal().localImageRepository()

    init {
        // Starts the entrance animations on the frame, band and expand layouts before the toolbar
        // is set up, as soon as the view is built.
        animateViews()
        val toolbar = layout.findViewById<AppBarLayout>(R.id.toolbarSkillPreview)
        toolbar.findViewById<ImageView>(R.id.toolbarSimpleBack).show()
        toolbar.findViewById<TextView>(R.id.toolbarSimpleTitle).text =
            activity.resources.getString(R.string.skill_booster)
    }

    /**
     * Fills every preview field from the given info, and is meant to run after construction. It
     * also creates the multimedia folders and resolves the badge image through the media
     * repository.
     */
    fun populateViewWithData(
        skillBooster: SkillBoosterInfo,
        mediaLocalRepository: MediaLocalRepository
    ) {

        Glide.with(activity).load(skillBooster.image_url).apply(RequestOptions().centerCrop()).into(layout.findViewById<ImageView>(R.id.skillPreviewImage))
        isVideoFavourite(skillBooster.favourite)
        layout.findViewById<TextView>(R.id.skillPreviewTitle).text = skillBooster.title.toString()
        layout.findViewById<TextView>(R.id.skillPreviewSubTitle).text = skillBooster.subtitle

        // An empty description makes the view invisible rather than gone, so it still takes space
        // and the layout below does not shift.
        if (skillBooster.description.isEmpty()) {
            layout.findViewById<TextView>(R.id.skillPreviewDescription).invisible()
        } else layout.findViewById<TextView>(R.id.skillPreviewDescription).text = skillBooster.description

        layout.findViewById<TextView>(R.id.skillPreviewDescriptionBottom).text = skillBooster.info2

        layout.findViewById<TextView>(R.id.skillPreviewGoalText).text = skillBooster.info1

        // Builds the credits line from the video credits value and the author credits value,
        // joined by a slash after a fixed leading symbol.
        layout.findViewById<TextView>(R.id.tvSkillBoosterCredits).text = "\u24b8 ${skillBooster.fieldVideoCreditsUrl} / ${skillBooster.fieldAuthorCreditsValue}"

        var util = MultimediaFileUtil(context)
        // The folders are created before the badge lookup below, which receives this util to
        // resolve the local file.
        util.createMultimediaFolders()

        // The "image" argument selects the media kind the repository looks up for the badge URL,
        // and the result goes straight to Glide.
        Glide.with(activity).load(
            mediaLocalRepository.getVideoOnDemand(
                util,
                skillBooster.badge_url,
                "image"
            )
        ).apply(RequestOptions()).into(layout.findViewById<ImageView>(R.id.skillPreviewGoalImg))

        populateBadge(skillBooster, mediaLocalRepository)
        addVocabularyKeyWords(skillBooster.key_expressions.map { it.toString() }.toMutableList())
    }

    /**
     * An earned badge shows the tick and takes its card colour from badge_text_color, which
     * Color.parseColor must be able to read; an unearned badge gets the grey border background.
     */
    private fun populateBadge(
        skillBooster: SkillBoosterInfo,
        mediaLocalRepository: MediaLocalRepository
    ) {
        Glide.with(context).load(if (skillBooster.badge_earned) context.getDrawable(R.drawable.tick) else 0).into(layout.findViewById<ImageView>(R.id.badgeImg))
        if(skillBooster.badge_earned)
            layout.findViewById<CardView>(R.id.badge).setCardBackgroundColor(Color.parseColor(skillBooster.badge_text_color))
        else
            layout.findViewById<CardView>(R.id.badge).setBackgroundResource(R.drawable.border_badge_gray)
        // The badge text starts hidden and appears only while the badge layout is being tapped.
        layout.findViewById<TextView>(R.id.badgeText).hide()
        layout.findViewById<TextView>(R.id.badgeText).text = skillBooster.badge_text

        // Each tap fades the text in and posts a fade-out 1000 ms later. Quick repeated taps each
        // queue their own fade-out.
        layout.findViewById<LinearLayout>(R.id.badgeLayout).setOnClickListener{
            Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.badgeText), View.VISIBLE)

            Handler().postDelayed(
                {
                    Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.badgeText), View.GONE)
                }, 1000)
        }

        // Stores the pro-module flag in shared session state on every population, not only when it
        // is true.
        SessionManager.isSkillBoosterFromProModule = skillBooster.pro_modules

        // Pro-module boosters hide the badge container and the goal section but keep their space,
        // because invisible is used instead of gone.
        if (skillBooster.pro_modules) {
            Timber.w("Pro Module True")
            layout.findViewById<FrameLayout>(R.id.badgeContainer).invisible()
            layout.findViewById<LinearLayout>(R.id.skillPreviewGoalLayout).invisible()
            layout.findViewById<ImageView>(R.id.skillPreviewGoalShadow).invisible()
        }
    }


    /**
     * A stream of clicks on the favourite icon. The icon itself is swapped separately by
     * addContentToFavourite.
     */
    fun actionFavouriteImageClicked(): Observable<Any> =
        RxView.clicks(layout.findViewById<ImageView>(R.id.skillPreviewFavorite))

    /**
     * Sets the starting favourite icon: the empty heart when false, the filled icon when true.
     */
    private fun isVideoFavourite(favourite: Boolean) {
        if (!favourite) {
            layout.findViewById<ImageView>(R.id.skillPreviewFavorite).setImageResource(R.drawable.fav_empty)
        } else {
            layout.findViewById<ImageView>(R.id.skillPreviewFavorite).setImageResource(R.drawable.favorites)
        }
    }

    /**
     * Toggles the icon by comparing drawable constant states. If the filled favourites icon is
     * showing, it switches to empty, and otherwise it switches to filled.
     */
    fun addContentToFavourite() {
        if (layout.findViewById<ImageView>(R.id.skillPreviewFavorite).drawable.constantState == ContextCompat.getDrawable(
                context,
                R.drawable.favorites

            )!!.constantState
        )
            layout.findViewById<ImageView>(R.id.skillPreviewFavorite).setImageResource(R.drawable.fav_empty)
        else
            layout.findViewById<ImageView>(R.id.skillPreviewFavorite).setImageResource(R.drawable.favorites)
    }

    /**
     * isFavourite becomes true when the icon shown is not the filled favourites drawable, found
     * with the same constant-state comparison as addContentToFavourite.
     */
    fun checkFavouriteVideoStatus(){
        isFavourite = layout.findViewById<ImageView>(R.id.skillPreviewFavorite).drawable.constantState != ContextCompat.getDrawable(
            context,
            R.drawable.favorites

        )!!.constantState
    }

    /**
     * An empty list leaves the key expressions view untouched. Otherwise, non-Chinese sessions get
     * one joined line and Chinese sessions get cards.
     */
    private fun addVocabularyKeyWords(vocabulary: List<String>) {

        val vocabularyList: MutableList<String> = vocabulary.toMutableList()
        if (vocabularyList.isEmpty())
            return

        if (!SessionManager.isLinguaChinese()) {
            var keyText = ""


            // For example, ["hi", "bye"] builds "hi - bye - ", and the trim below then gives "hi -
            // bye".
            vocabularyList.forEach {
                keyText += "$it - "
            }

            // Drop the trailing " - " separator
            keyText = keyText.substring(0, keyText.length - 3)
            layout.findViewById<TextView>(R.id.skillPreviewKeyExpressions).text = keyText
        } else {
            handleChineseView(layout, vocabularyList)
        }
    }

    /**
     * Swaps the plain text line for one inflated card per expression, with each card holding a
     * pinyin-over-hanzi view for every space-separated token.
     */
    private fun handleChineseView(
        skillPreviewFragment: View,
        vocabularyList: MutableList<String>
    ) {
        skillPreviewFragment.findViewById<ImageView>(R.id.skillPreviewKeyShadow).invisible()
        skillPreviewFragment.findViewById<TextView>(R.id.skillPreviewKeyExpressions).hide()

        // Each expression is converted into a hanzi/pinyin pair, and both parts are then split on
        // single spaces.
        val pyToHeList = vocabularyList.map { it.getPinyin() }
        for (heToPy in pyToHeList) {
            val chineseView =
                activity.layoutInflater.inflate(
                    R.layout.element_chinese_simple_view,
                    null,
                    false
                )

            val hanzi = heToPy.hanzi.trim().split(" ")
            val pinyin = heToPy.pinyin.trim().split(" ")

            // Pairs each hanzi token with the pinyin token at the same index.
            hanzi.forEachIndexed { index, c ->
                val charView = inflateChineseChars(c, pinyin[index])
                if (charView != null)
                    chineseView.findViewById<FlexboxLayout>(R.id.chineseCardContainer).addView(charView)
            }
            // New cards are added only while the container holds fewer children than there are
            // expressions. With 3 expressions and 3 children already present, from an earlier
            // population for example, nothing more is added.
            if (skillPreviewFragment.findViewById<FlexboxLayout>(R.id.chineseContainer).childCount < vocabularyList.size)
                skillPreviewFragment.findViewById<FlexboxLayout>(R.id.chineseContainer).addView(chineseView)
        }
    }

    /**
     * Inflates one character cell with pinyin in normalText and hanzi in specialText, both 13sp,
     * and pads it 10dp on every side.
     */
    private fun inflateChineseChars(hanzi: String, pinyin: String): View? {
        val view =
            activity.layoutInflater.inflate(
                R.layout.element_chinese_view,
                null,
                false
            )

        removeVerticalBias(view)

        (view.findViewById<TextView>(R.id.normalText)).setTextPinyin(pinyin)
        (view.findViewById<TextView>(R.id.specialText)).setTextHanzi(hanzi)

        view.setPadding(10.px, 10.px, 10.px, 10.px)

        return view
    }

    /**
     * A vertical bias of 0 pins the pinyin text to the top of its constraints instead of the bias
     * set in the layout. requestLayout applies the change.
     */
    private fun removeVerticalBias(layout: View) {
        val params = layout.findViewById<TextView>(R.id.normalText).layoutParams as ConstraintLayout.LayoutParams
        params.verticalBias = 0f
        layout.requestLayout()
    }

    private fun TextView.setTextHanzi(text: String) {
        this.text = text
        this.setTextSize(COMPLEX_UNIT_SP, 13f)
        // setTextAppearance is called after setTextSize, so any size in the style replaces the
        // 13sp set above; the explicit colour after it still applies.
        this.setTextAppearance(R.style.openSansRegularStyle)
        this.setTextColor(
            ContextCompat.getColor(
                this.context,
                R.color.dot_checked
            )
        )
    }

    private fun TextView.setTextPinyin(text: String) {
        this.text = text
        this.setTextSize(COMPLEX_UNIT_SP, 13f)
        this.setTextAppearance(R.style.openSansRegularStyle)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.dot_checked))
    }

    /**
     * Back clicks come from the toolbar's back icon, which init made visible.
     */
    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarSkillPreview).findViewById<ImageView>(R.id.toolbarSimpleBack))

    fun actionStartButton(): Observable<Any> =
        RxView.clicks(layout.findViewById<Button>(R.id.skillBoosterStartButton))

    fun actionDownload(): Observable<Any> =
        RxView.clicks(layout.findViewById<RelativeLayout>(R.id.downloadLayout))

    /**
     * Finishing after the start keeps the preview out of the back stack once the exercise opens.
     * The exercise type is passed as the enum's string form.
     */
    fun openVocabQuizView() {
        ExerciseActivity.start(activity, ExerciseType.SKILL_BOOSTER.toString())
        activity.finish()
    }

    fun openVisualSkillBooster() {
        ExerciseActivity.start(activity, ExerciseType.VISUAL_SKILL_BOOSTER.toString())
        activity.finish()
    }

    /**
     * Only isExerciseDownloaded, item and the subject reach the dialog. Long-click events from the
     * dialog are pushed into downloadDialogSubject.
     */
    fun showDownloadDialog(
        item: Any,
        downloadDialogSubject: PublishSubject<DownloadDialogEvent>,
        isExerciseDownloaded: Boolean,
        downloadState: PreviewSkillBoosterPresenter.DownloadState
    ) {
        downloadDialog.isExerciseDownloaded = isExerciseDownloaded
        downloadDialog.setDataObject(item)
        downloadDialog.setLongClickSubject(downloadDialogSubject)
        downloadDialog.show(activity.supportFragmentManager, downloadDialog.tag)
    }

    /**
     * Hides the progress icons and shows the downloaded icon, but does not disable the download
     * icon as showDownloadCompleted does.
     */
    fun blockDownload() {
        layout.findViewById<RelativeLayout>(R.id.downloadIconsLayout).hide()
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).setImageResource(R.drawable.icon_downloaded)
    }

    fun unclockDownloads() {
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).setImageResource(R.drawable.bottom_downloads_inactive)
    }

    /**
     * The final download state: the downloaded icon is shown and disabled, and the progress layout
     * is hidden.
     */
    fun showDownloadCompleted() {
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).setImageResource(R.drawable.icon_downloaded)
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).isEnabled = false
        layout.findViewById<RelativeLayout>(R.id.downloadIconsLayout).hide()
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).show()
    }

    /**
     * Hides the download icon and shows the progress layout, which updateProgressBar then drives.
     */
    fun startShowingProgressDownload() {
        layout.findViewById<ImageView>(R.id.skillBoosterDownload).hide()
        layout.findViewById<RelativeLayout>(R.id.downloadIconsLayout).show()
    }

    /**
     * Sets the value directly on the ProgressBar, so its configured maximum defines the range.
     */
    fun updateProgressBar(value: Int) {
        layout.findViewById<ProgressBar>(R.id.skillBoosterDownloadProgress).progress = value
    }

    fun getLifecycleOwner(): LifecycleOwner = activity


    /**
     * The start button reads resume when a score exists and play otherwise. Both labels and the
     * key expressions title come from the session strings.
     */
    fun translateInterface(existsScore: Boolean) {
        layout.findViewById<TextView>(R.id.skillPreviewKeyTitle).text =
            SessionManager.strings.keyExpressions
        layout.findViewById<Button>(R.id.skillBoosterStartButton).text =
            if (existsScore) SessionManager.strings.resume else SessionManager.strings.play
    }

    /**
     * Routes closing through the activity's normal back handling.
     */
    fun closeFragment() {
        activity.onBackPressed()
    }

    fun openCreditsUrl(creditsUrl: String) {
        AssessmentTestActivity.startWithUrlNoTest(
            context,
            creditsUrl
        )
    }

    /**
     * Shows the no-internet banner with a gradient background and hides it 5000 ms later. Calling
     * this again within that time queues a second hide.
     */
    fun showNoInternet() {
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).text = SessionManager.strings.noInternetConnection
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).background = activity.getDrawable(R.drawable.no_internet_gradient)
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).show()
        Handler().postDelayed({
            layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).hide()
        }, 5000)
    }

    private fun animateViews() {
        Utils.translateAnimator(layout.findViewById<FrameLayout>(R.id.skillPreviewFrameLayout))
        Utils.translateAnimator(layout.findViewById<ConstraintLayout>(R.id.skillPreviewBandLayout))
        Utils.translateAnimator(layout.findViewById<ConstraintLayout>(R.id.expendLayout))
    }
}
