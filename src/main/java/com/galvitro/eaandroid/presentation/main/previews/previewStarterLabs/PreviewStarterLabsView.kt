/*
 * Builds and drives the starter-lab preview screen for a presenter to use. It inflates one layout,
 * fills it from a StarterLabsInfo, and switches the favourite and download widgets between their
 * states. User taps come back as RxView click Observables. No boolean holds the favourite state:
 * the icon's drawable is the state, and methods compare it against the filled drawable. Key
 * expressions show as joined plain text, or as a pinyin list when the session language is Chinese.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs.adapter.ChineseTextAdapter
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_starter_labs_preview.view.*

class PreviewStarterLabsView(
    private val activity: PreviewStarterLabsActivity
) {

    // Inflated once with no parent, and every widget lookup below reads children of this root; the
    // non-null assertion throws if inflation returns null.
    val layout = View.inflate(activity, R.layout.fragment_starter_labs_preview, null)!!
    val context = activity

    // Written only by checkFavouriteVideoStatus, so it is stale until that method runs.
    var isFavourite: Boolean = false
    // One dialog instance is reused by every showDownloadDialog call.
    var downloadDialog = DownloadsDialog()

    // Runs the entry animation first, then shows the toolbar back arrow and sets the title from
    // resources.
    init {
        animateViews()
        val viewToolbar = layout.toolbarStarterLabsPreview
        val back = viewToolbar.findViewById<ImageView>(R.id.toolbarSimpleBack)
        back.show()
        layout.toolbarStarterLabsPreview.findViewById<TextView>(R.id.toolbarSimpleTitle).text =
            activity.resources.getString(R.string.starter_labs)
    }

    fun populateViewWithData(starterLabsInfo: StarterLabsInfo) {
        Glide.with(activity)
            .load(starterLabsInfo.image_url)
            .apply(RequestOptions().centerCrop()).into(layout.lessonPreviewImage)

        // Sets the icon from the server flag; later taps toggle it through addContentToFavourite.
        isVideoFavourite(starterLabsInfo.favourite)
        layout.lessonPreviewTitle.text = starterLabsInfo.title.toString()
        layout.lessonPreviewSubTitle.text = starterLabsInfo.subtitle
        layout.lessonDescription.text = starterLabsInfo.description
        layout.lessonPreviewDuration.text = starterLabsInfo.duration

        layout.tvStarterLabCredits.text =
            "Ⓒ ${starterLabsInfo.field_video_credits_url} / ${starterLabsInfo.field_author_credits_value}"

        // Defaults to the resume label; translateInterface replaces it with play when no score
        // exists.
        layout.starterLabsStartButton.text = SessionManager.strings.resume

        // Non-Chinese sessions get one text block, while Chinese sessions get a recycler of
        // PinyinString rows and the vocabulary card is hidden.
        if (!SessionManager.isLinguaChinese()) {
            addVocabularyKeyWords(starterLabsInfo.key_expressions.map {
                it.toString().removeHanziText()
            }.toMutableList())
        } else {
            addChineseKeyWords(starterLabsInfo.key_expressions.map {
                it.getPinyin()
            })
        }

    }

    // Keeps only the text between "{hanzi=" and the closing brace
    private fun String.removeHanziText(): String {
        // If "{hanzi=" is absent, substringAfter returns the whole string, and without a "}" the
        // text is kept to its end; for example "x{hanzi=hello }y" gives "hello".
        return this.substringAfter("{hanzi=").substringBefore("}").trimEnd()
    }

    private fun addChineseKeyWords(items: List<PinyinString>) {
        layout.lessonVocabularyCardView.hide()

        // A vertical list adapter shows each pinyin item as its own row.
        layout.lessonVocabularyRecycler.apply {
            this.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ChineseTextAdapter(items)
            show()
        }
    }

    fun actionFavouriteImage(): Observable<Any> = RxView.clicks(layout.lessonPreviewFavorite)

    private fun isVideoFavourite(favourite: Boolean) {
        if (!favourite) {
            layout.lessonPreviewFavorite.setImageResource(R.drawable.fav_empty)
        } else {
            layout.lessonPreviewFavorite.setImageResource(R.drawable.favorites)
        }
    }

    // Toggles by comparing constantState with a freshly loaded filled drawable: if the filled
    // heart is shown it becomes empty, otherwise it becomes filled.
    fun addContentToFavourite() {
        if (layout.lessonPreviewFavorite.drawable.constantState ==
            activity.resources.getDrawable(R.drawable.favorites).constantState
        ) {
            layout.lessonPreviewFavorite.setImageResource(R.drawable.fav_empty)

        } else {
            layout.lessonPreviewFavorite.setImageResource(R.drawable.favorites)
        }
    }

    fun checkFavouriteVideoStatus() {
        // True when the current icon's constantState differs from the filled drawable, so call
        // this after the icon has been set.
        isFavourite = layout.lessonPreviewFavorite.drawable.constantState !=
                activity.resources.getDrawable(R.drawable.favorites).constantState
    }

    private fun addVocabularyKeyWords(listVocab: List<String>) {
        // An empty list leaves any existing text untouched, and it also keeps the substring below
        // from getting a negative end index.
        if (listVocab.isNotEmpty()) {
            var listString = ""
            for (vocabulary in listVocab) {
                listString = "$listString$vocabulary\n"
            }
            // Drops the trailing newline; for example ["a", "b"] builds "a\nb\n" and this leaves
            // "a\nb".
            listString = listString.substring(0, listString.length - 1)
            layout.lessonVocabulary.text = listString
        }
    }

    // Marks the lesson as already downloaded and hides the progress group.
    fun blockDownload() {
        layout.downloadIconsLayout.hide()
        layout.starterLabsLessonDownload.setImageResource(R.drawable.icon_downloaded)
    }

    fun unclockDownloads() {
        layout.starterLabsLessonDownload.setImageResource(R.drawable.bottom_downloads_inactive)
    }

    // Ends the progress state started by startShowingProgressDownload by swapping the progress
    // group back for the download icon.
    fun showDownloadCompleted() {
        layout.starterLabsLessonDownload.setImageResource(R.drawable.icon_downloaded)
        layout.downloadIconsLayout.hide()
        layout.starterLabsLessonDownload.show()
    }

    // The download icon and the progress group are shown one at a time, so this hides the icon
    // while progress is visible.
    fun startShowingProgressDownload() {
        layout.starterLabsLessonDownload.hide()
        layout.downloadIconsLayout.show()
    }

    fun updateProgressBar(value: Int) {
        layout.skillBoosterDownloadProgress.progress = value
    }

    // Looks up the same back arrow that init made visible.
    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.toolbarStarterLabsPreview.findViewById<ImageView>(R.id.toolbarSimpleBack))

    fun translateInterface(existsScore: Boolean) {
        layout.lessonPreviewKeyTitle.text = SessionManager.strings.keyExpressions
        layout.starterLabsStartButton.text =
            if (existsScore) SessionManager.strings.resume else SessionManager.strings.play
    }

    fun openVocabQuizView() {
        // The preview is finished before the exercise starts, so back navigation from the exercise
        // skips this screen.
        activity.finish()
        ExerciseActivity.start(activity, ExerciseType.STARTER_LAB.toString())
    }

    fun actionStartButton(): Observable<Any> = RxView.clicks(layout.starterLabsStartButton)

    fun actionDownload(): Observable<Any> = RxView.clicks(layout.starterLabsLessonDownload)

    fun getLifecycleOwner(): LifecycleOwner {
        return activity
    }

    fun closeFragment() {
        activity.onBackPressed()
    }

    // The downloaded flag, data object and subject are set on the reused dialog before show, so
    // the dialog reads this call's values.
    fun showDownloadDialog(
        item: Any,
        downloadDialogSubject: PublishSubject<DownloadDialogEvent>,
        isExerciseDownloaded: Boolean
    ) {
        downloadDialog.isExerciseDownloaded = isExerciseDownloaded
        downloadDialog.setDataObject(item)
        downloadDialog.setLongClickSubject(downloadDialogSubject)
        downloadDialog.show(
            activity.getSupportFragmentManager(),
            downloadDialog.getTag()
        )
    }

    fun openCreditsUrl(creditsUrl: String) {
        AssessmentTestActivity.startWithUrl(context, creditsUrl)
    }

    fun showNoInternet() {
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).text =
            SessionManager.strings.noInternetConnection
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).background =
            activity.getDrawable(R.drawable.no_internet_gradient)
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).show()

        // The Handler is bound to the calling thread's looper and hides the banner after 5000 ms,
        // even if the call is repeated in the meantime.
        Handler().postDelayed({
            layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).hide()
        }, 5000)
    }

    // Starts the translate animation on the three main blocks; it is called from init, so it runs
    // once per view.
    private fun animateViews() {
        Utils.translateAnimator(layout.lessonPreviewFrameLayout)
        Utils.translateAnimator(layout.lessonPreviewBandLayout)
        Utils.translateAnimator(layout.expendLayout)
    }

}
