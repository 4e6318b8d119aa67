/*
 * Wraps the inflated review screen of PhotoVocabReviewFragment and drives it through methods that
 * set the header, the page indicators, the carousel, the title, the favourite icon and the
 * download controls. Selecting a carousel page flows into onPageSelected, which updates the title
 * and translation, moves the highlighted indicator and records the page in a set of viewed pages.
 * Once that set covers every expression, the start button is enabled and the scroll view jumps to
 * the bottom. Clicks on the start, download and favourite controls are exposed as Observables for
 * other code to subscribe to. initPointerAdapter has to run before any page selection for the
 * indicators to move, because page selection reaches the adapter only through safe calls.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.CoverFlowAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.PhotoVocabPointerAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation.AssociationFragment
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.views.carouselLib.HorizontalInfiniteCycleViewPager
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.jakewharton.rxbinding2.view.RxView
import com.saeed.infiniteflow.lib.FinitePagerContainer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class PhotoVocabReviewView(private val fragment: PhotoVocabReviewFragment) {

    /**
     * One dialog instance, configured again and shown on each showDownloadDialog call.
     */
    private var downloadDialog: DownloadsDialog = DownloadsDialog()

    /**
     * Inflated with no parent, so whoever owns this view must attach it; every lookup in this
     * class searches this view.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_photo_vocabs_preview, null)

    /**
     * requireContext throws if the fragment is not attached, so this class must be built while it
     * is.
     */
    val context: Context =  fragment.requireContext()
    /**
     * Holds distinct page indices, so revisiting a page never advances the count that enables the
     * start button.
     */
    private val pageViewed = mutableSetOf<Int>()
    /**
     * Written only by checkFavouriteVideoStatus, from the icon currently shown.
     */
    private var isFavourite : Boolean = false

    /**
     * Set once the viewed-page threshold is reached and never cleared in this class.
     */
    private var hasSeenAllExpressions = false

    /**
     * Index of the highlighted indicator, so the next selection can un-highlight it; starts at 0
     * to match selectedIndicator(0) in initPointerAdapter.
     */
    private var lastPage = 0
    var currentItem = 0

    private var photoVocabPointerAdapter : PhotoVocabPointerAdapter? = null

    enum class State {
        NEXT, GOTO
    }

    /**
     * Runs during construction; the scroll itself is posted, so it waits until the layout has been
     * measured.
     */
    init {
        scrollViewToBottom()
    }

    // --------Returns fragment lifecycle owner--------------
    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner


    /**
     * Replaces the header image with a background resource and swaps the infinite cycle pager for
     * the finite pager container.
     */
    fun setHeaderForVisualVocab() {
        layout.findViewById<RelativeLayout>(R.id.photoVocabHeader).setBackgroundColor(ContextCompat.getColor(layout.context, R.color.visual_vocab_blue))
        layout.findViewById<ImageView>(R.id.imgBackground).setImageDrawable(null)
        layout.findViewById<ImageView>(R.id.imgBackground).setBackgroundResource(R.drawable.visual_vocab_header)
        layout.findViewById<HorizontalInfiniteCycleViewPager>(R.id.photoVocab_pagerContainer).hide()
        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).show()
    }

    /**
     * Builds one indicator per expression, all unselected except index 0; for example, 8
     * expressions give 8 dots with the first highlighted.
     */
    fun initPointerAdapter(expressions: List<Expressions>, currentLevel: String) {

        // "basic" maps to album 1 and "advanced" to album 2; any other level, "full" included,
        // shows the all-albums label.
        layout.findViewById<TextView>(R.id.albumTypeTitle).text = when(currentLevel) {
            "basic" -> SessionManager.strings.album + " 1"
            "advanced" -> SessionManager.strings.album + " 2"
            else -> SessionManager.strings.allAlbums
        }

        // Only "full" uses the 16-expression label; every other level gets the 8-expression one.
        layout.findViewById<TextView>(R.id.photoVocabReviewAllExpressions).text = when(currentLevel) {
            "full" -> SessionManager.strings.reviewAll16Expressions
            else -> SessionManager.strings.reviewAll8Expressions
        }

        val indicatorDrawables = mutableListOf<Drawable>()
        // Each indicator gets its own drawable from getDrawable; the !! throws if the resource
        // cannot be loaded.
        expressions.forEach { _ ->
            indicatorDrawables.add(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.indicator_not_selected
                )!!
            )
        }


        photoVocabPointerAdapter = PhotoVocabPointerAdapter(context, indicatorDrawables)

        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).setHasFixedSize(true)
        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).adapter = photoVocabPointerAdapter
        photoVocabPointerAdapter?.selectedIndicator(0)

    }
    fun initFavorites(photoVocabInfo: PhotoVocabsInfo){
        isVideoFavourite(photoVocabInfo.favourite)
    }

    /**
     * The selection listener passes the same expressions list to onPageSelected, so the selected
     * position indexes straight into it.
     */
    fun initCarousel(expressions: List<Expressions>, localPhotoVocab: LocalPhotoVocab, creditsSubject: PublishSubject<Expressions> ) {

        val adapter = CoverFlowAdapter(context, localPhotoVocab, expressions, creditsSubject)

        layout.findViewById<RecyclerView>(R.id.coverFlowRecycler2).apply {
            // Carousel layout with a zoom effect on items; CenterScrollListener snaps the nearest
            // item to the centre when scrolling stops.
            val manager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
            manager.setPostLayoutListener(
                CarouselZoomPostLayoutListener()
            )
            layoutManager = manager
            setHasFixedSize(true)
            this.adapter = adapter
            addOnScrollListener(
                CenterScrollListener()
            )
            manager.addOnItemSelectionListener {
                Timber.w("Item selected $it")
                onPageSelected(expressions, it)
            }
        }
    }

    /**
     * Example: lastPage 2 and page 5 un-highlight indicator 2, highlight 5 and set lastPage to 5;
     * with 3 expressions, visiting 0, 1 and 2 in any order makes the set size 3 and enables start.
     * A page outside the list throws.
     */
    fun onPageSelected(expressions: List<Expressions>, page: Int) {

        setPageTitle(expressions[page].expr_name)
        layout.findViewById<TextView>(R.id.photoVocabTranslation).text = expressions[page].expr_name_translation

        pageViewed.add(page)

        // Selecting the page already current changes neither branch, so the indicators stay as
        // they are.
        if (lastPage < page) {
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
            photoVocabPointerAdapter?.selectedIndicator(page)
        } else if (lastPage > page) {
            photoVocabPointerAdapter?.selectedIndicator(page)
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
        }

        lastPage = page

        // Checked on every selection, so after the threshold each further page enables the button
        // and scrolls to the bottom again.
        if (pageViewed.size >= expressions.size) {
            enableStartButton()
            scrollViewToBottom()
            hasSeenAllExpressions = true
        }

        currentItem = lastPage
    }

    /**
     * Same indicator and viewed-page bookkeeping as onPageSelected, but the title and translation
     * are generic "Expression n" text and the threshold is a fixed 8 distinct pages.
     */
    fun onPageSelectedVisual(page: Int) {

        setPageTitle("Expression $page")
        layout.findViewById<TextView>(R.id.photoVocabTranslation).text = "Expression $page"

        pageViewed.add(page)

        if (lastPage < page) {
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
            photoVocabPointerAdapter?.selectedIndicator(page)
        } else if (lastPage > page) {
            photoVocabPointerAdapter?.selectedIndicator(page)
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
        }

        lastPage = page

        if (pageViewed.size >= 8) {
            enableStartButton()
            scrollViewToBottom()
            hasSeenAllExpressions = true
        }

        currentItem = lastPage
    }

    /**
     * Chinese content is drawn as pinyin in a RecyclerView with the plain TextView hidden;
     * otherwise the reverse, using title.toString().
     */
    private fun setPageTitle(title: Any) {

        if (SessionManager.isLinguaChinese()) {
            layout.findViewById<RecyclerView>(R.id.photoVocabTitleChinese).show()
            layout.findViewById<TextView>(R.id.photoVocabTitle).hide()
            layout.findViewById<RecyclerView>(R.id.photoVocabTitleChinese).initPinyinLinearWithConfig(context, title, ChineseTextConfiguration(null, 16, true))
        } else {
            layout.findViewById<RecyclerView>(R.id.photoVocabTitleChinese).hide()
            layout.findViewById<TextView>(R.id.photoVocabTitle).show()
            layout.findViewById<TextView>(R.id.photoVocabTitle).text = title.toString()
        }
    }

    /**
     * Turns the start button into its active look: enabled, bordered background, white text and
     * made visible.
     */
    private fun enableStartButton() {
        layout.findViewById<Button>(R.id.photoVocabStartButton).apply {
            text = SessionManager.strings.start
            isEnabled = true
            background = context.getDrawable(R.drawable.border_start_button)
            setTextColor(context.getColor(R.color.white))
            show()
        }
    }

    /**
     * Each call wraps the same button in a new click Observable.
     */
    fun onStartButtonAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.photoVocabStartButton))
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun openLearnFragment() {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(PhotoVocabsLearnFragment())
    }

     fun openAssociationFragment() {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(AssociationFragment())
     }

    /**
     * If the fragment is detached, activity is null and nothing happens.
     */
    fun onBackPressed() {
        fragment.activity?.finish()
    }

    fun actionDownload(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.photoVocabDownload))

    /**
     * Shows the downloaded icon with its padding cleared, and hides the progress bar and its
     * backing rectangle.
     */
    fun blockDownload() {
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).hide()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).apply {
            setImageResource(R.drawable.icon_downloaded)
            setPadding(0,0,0,0)
        }
    }

    /**
     * Restores the inactive download icon with the progress views hidden.
     */
    fun unClockDownloads() {
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).hide()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).show()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).setImageResource(R.drawable.bottom_downloads_inactive)
    }

    /**
     * Ends by calling blockDownload, which repeats the hide steps and also clears the icon's
     * padding.
     */
    fun showDownloadCompleted() {
        layout.findViewById<ImageView>(R.id.photoVocabDownload).setImageResource(R.drawable.icon_downloaded)
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).hide()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).show()
        blockDownload()

    }

    /**
     * Swaps the download icon for the progress bar and its rectangle; updateProgressBar then feeds
     * values against the bar's max.
     */
    fun startShowingProgressDownload() {
        layout.findViewById<ImageView>(R.id.photoVocabDownload).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).show()
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).show()

    }

    fun updateProgressBar(value: Int) {
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).progress = value
    }

    fun actionFavouriteImageClicked(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite))

    /**
     * An empty icon tinted light white means not favourite; a filled icon tinted yellow means
     * favourite.
     */
    private fun isVideoFavourite(favourite:Boolean){
        if(!favourite){
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).apply {
                setImageResource(R.drawable.fav_empty)
                setColorFilter(ContextCompat.getColor(context, R.color.white_light), PorterDuff.Mode.SRC_IN)
            }
        }else{
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).apply {
                setImageResource(R.drawable.favorites)
                setColorFilter(ContextCompat.getColor(context, R.color.color_7_yellow), PorterDuff.Mode.SRC_IN)
            }
          }
    }

    /**
     * Same two icon states as isVideoFavourite, applied after the user toggles the favourite.
     */
    fun addContentToFavourite(isFavorite: Boolean) {
        if (!isFavorite) {
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).apply {
                setImageResource(R.drawable.fav_empty)
                setColorFilter(ContextCompat.getColor(context, R.color.white_light), PorterDuff.Mode.SRC_IN)
            }
        } else {
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).apply {
                setImageResource(R.drawable.favorites)
                setColorFilter(ContextCompat.getColor(context, R.color.color_7_yellow), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Compares the shown drawable's constant state with a freshly loaded favorites drawable, so
     * the result is true while the filled icon is the one displayed.
     */
    fun checkFavouriteVideoStatus() {
        isFavourite =  layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).drawable.constantState == context.resources.getDrawable(R.drawable.favorites).constantState
    }

    /**
     * The flag, data object and event subject are all set before show, since the dialog is reused
     * across calls.
     */
    fun showDownloadDialog(item: Any, downloadDialogSubject: PublishSubject<DownloadDialogEvent>, isExerciseDownloaded: Boolean){
        downloadDialog.let {
            it.isExerciseDownloaded = isExerciseDownloaded
            it.setDataObject(item)
            it.setLongClickSubject(downloadDialogSubject)
            it.show(fragment.childFragmentManager, it.tag)
        }
    }

    fun translateInterface(){
    }

    fun scrollViewToBottom() {

        // Posting defers the scroll until pending layout passes finish; FOCUS_DOWN then scrolls
        // all the way to the bottom.
        layout.findViewById<ScrollView>(R.id.photoVocabScrollView).post {
            layout.findViewById<ScrollView>(R.id.photoVocabScrollView).fullScroll(View.FOCUS_DOWN)
        }
    }

    fun openCreditsUrl(creditsUrl: String) {
        // The flag is set on SessionManager before the web activity starts.
        SessionManager.isCreditsLink = true
        AssessmentTestActivity.startWithUrlNoTest(context, creditsUrl)
    }
}
