/*
 * Drives the review screen for a visual vocabulary set. It inflates one layout, links a paging
 * video carousel to a row of dot indicators, and exposes button clicks as RxJava streams for
 * callers to subscribe to. Each page selection flows from the pager callback into
 * onPageSelectedVisual. That method records the distinct pages seen, moves the highlighted dot
 * from lastPage to the new page, and unlocks the start button once enough pages have been seen.
 * The download and favourite methods only swap icons, progress and tint colours. Dots only move
 * after initVisualVocabAdapter has created the pointer adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VocabAlbum
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.PhotoVocabPointerAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.VisualVocabPagerAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab.AssociationVocabFragment
import com.galvitro.eaandroid.views.carouselLib.HorizontalInfiniteCycleViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.saeed.infiniteflow.lib.FinitePagerContainer

import io.reactivex.Observable

import timber.log.Timber

class VisualVocabReviewView(private val fragment: VisualVocabReviewFragment) {
    /**
     * Inflated with a null root, so it is not attached to any parent here; every method below
     * calls findViewById again instead of caching the views.
     */
    val layout: View = View.inflate(fragment.context,
        R.layout.fragment_photo_vocabs_preview, null)
    /**
     * requireContext throws if the fragment is not yet attached, so this view can only be built
     * once the fragment has a context.
     */
    val context: Context = fragment.requireContext()
    //
    // Properties
    //
    private var photoVocabPointerAdapter: PhotoVocabPointerAdapter? = null
    /**
     * Index of the page whose dot is highlighted; it starts at 0 to match the selectedIndicator(0)
     * call in initVisualVocabAdapter.
     */
    private var lastPage = 0
    /**
     * A set, so swiping back to a page already seen does not count again toward unlocking the
     * start button.
     */
    private val pageViewed = mutableSetOf<Int>()
    private var isFavourite: Boolean = false
    /**
     * Set to true once the page threshold is reached and never reset in this class.
     */
    private var hasSeenAllExpressions:  Boolean = false
    /**
     * Copied from lastPage after every selection so callers can read the page currently shown.
     */
    var currentItem = 0

    enum class State {
        NEXT,
        GOTO
    }

    init {
        // The scroll is posted, so it runs after the first layout pass rather than inside the
        // constructor.
        scrollViewToBottom()
    }
    //
    // Public
    //

    fun onStartButtonAction(): Observable<Any> {
        // Each call builds a new click stream; RxView.clicks installs its own click listener, so a
        // later subscription replaces an earlier one on the same button.
        return RxView.clicks(layout.findViewById<Button>(R.id.photoVocabStartButton))
    }
    fun actionDownload(): Observable<Any> {
        return RxView.clicks(layout.findViewById<RelativeLayout>(R.id.photoVocabDownloadBackground))
    }

    fun actionFavouriteImageClicked(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite))
    }
    /**
     * Clears the image drawable so the header background resource shows, then swaps the infinite
     * cycle pager for the finite container that initVisualVocabAdapter fills.
     */
    fun setHeaderForVisualVocab(){
        layout.findViewById<RelativeLayout>(R.id.photoVocabHeader).setBackgroundColor(ContextCompat.getColor(layout.context,
            R.color.visual_vocab_blue))
        layout.findViewById<ImageView>(R.id.imgBackground).setImageDrawable(null)
        layout.findViewById<ImageView>(R.id.imgBackground).setBackgroundResource(R.drawable.visual_vocab_header)
        layout.findViewById<HorizontalInfiniteCycleViewPager>(R.id.photoVocab_pagerContainer).hide()


        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).show()
    }

    fun initVisualVocabAdapter(videoVocab: VideoVocab, mediaLocalRepo: MediaLocalRepository){
        // The same level-filtered list also sizes the dot row below, so there is one dot per page.
        val adapter = VisualVocabPagerAdapter( fragment.requireActivity(),
            videoVocab.getExpressionsByLevel(SessionManager.videoVocabSession.selectedLevel),
            mediaLocalRepo)
        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).viewPager.adapter = adapter
        // Keeps three pages on each side of the current one bound, so nearby videos are already
        // created when the user swipes.
        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).viewPager.offscreenPageLimit = 3

        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).setOverlapSlider(
            0.4f,
            0.6f,
            0.5f,
            0.2f
        )
        layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Video playback starts at once; the rebind of the page is delayed 200 ms on
                    // the main looper, so it runs after this callback has returned.
                    adapter.playVideoAtPosition(position)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        adapter.notifyItemChanged(position)
                    }, 200)
                    onPageSelectedVisual(position, videoVocab.getExpressionsByLevel())
                }
            }
        )
        // One unselected indicator per album
        val indicatorMap: MutableList<Drawable> = mutableListOf()
        // The loop variable is unused; only the list size matters here.
        for (i in videoVocab.getExpressionsByLevel(SessionManager.videoVocabSession.selectedLevel)){
            indicatorMap.add(ContextCompat.getDrawable(layout.context,
                R.drawable.indicator_not_selected)!!)
        }

        photoVocabPointerAdapter = PhotoVocabPointerAdapter(
            layout.context,
            indicatorMap
        )
        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).setLayoutManager(LinearLayoutManager(
            layout.context,
            LinearLayoutManager.HORIZONTAL,
            false))
        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).setHasFixedSize(true)
        layout.findViewById<RecyclerView>(R.id.photoVocab_indicatorRecyclerView).adapter =
            photoVocabPointerAdapter
        // Highlights dot 0 to match the initial lastPage value.
        photoVocabPointerAdapter?.selectedIndicator(0)

        // Title and subtitle come from the preview for the session's selected level, the same
        // level used to fill the pager.
        layout.findViewById<TextView>(R.id.albumTypeTitle).text = videoVocab.getPreviewByLevel(SessionManager.videoVocabSession.selectedLevel).title
        layout.findViewById<TextView>(R.id.photoVocabReviewAllExpressions).text = videoVocab.getPreviewByLevel(SessionManager.videoVocabSession.selectedLevel).subtitle
    }


    /**
     * page must be a valid index into expressions. Unlike the visual variant, this method unlocks
     * the start button only after every expression has been seen.
     */
    fun onPageSelected(expressions: List<Expressions>, page: Int) {
        setPageTitle(expressions[page].expr_name)
        // handle translation
        layout.findViewById<TextView>(R.id.photoVocabTranslation).text = expressions[page].expr_name_translation

        pageViewed.add(page)
        // Example: lastPage 2 and page 5 turn dot 2 off and dot 5 on. Reselecting the same page
        // changes nothing, so exactly one dot stays highlighted.
        if (lastPage < page) {
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
            photoVocabPointerAdapter?.selectedIndicator(page)
        } else if (lastPage > page) {
            photoVocabPointerAdapter?.selectedIndicator(page)
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
        }
        lastPage = page

        // Example: with 4 expressions, visiting pages 0, 1, 1, 3, 2 gives a set of size 4 and
        // unlocks the button; the repeated 1 is not counted.
        if (pageViewed.size >= expressions.size) {
            enableStartButton()
            scrollViewToBottom()
            hasSeenAllExpressions = true
        }
        currentItem = lastPage
    }

    fun onPageSelectedVisual(page: Int, expressions: List<VocabAlbum>) {
        setPageTitle(expressions[page].expr_name)
        // Album pages show no translation, so the translation line is hidden instead of filled.
        layout.findViewById<TextView>(R.id.photoVocabTranslation).hide()

        pageViewed.add(page)
        if (lastPage < page) {
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
            photoVocabPointerAdapter?.selectedIndicator(page)
        } else if (lastPage > page) {
            photoVocabPointerAdapter?.selectedIndicator(page)
            photoVocabPointerAdapter?.unselectedIndicator(lastPage)
        }
        lastPage = page

        // The threshold here is 8 distinct pages, or every page when the pager holds fewer.
        val pageCount = layout.findViewById<FinitePagerContainer>(R.id.pagerContainer).viewPager.adapter?.itemCount ?: 8
        // Example: 12 pages give a threshold of 8 and 5 pages give 5; with no adapter the fallback
        // is 8. Once the threshold is passed, every later selection runs the enable and scroll
        // steps again.
        if (pageViewed.size >= minOf(8, pageCount)) {
            enableStartButton()
            scrollViewToBottom()
            hasSeenAllExpressions = true
        }
        currentItem = lastPage
    }

    //
    // Private
    //

    private fun setPageTitle(titleContent: Any) {
        // Hides the recycler title and shows the plain text title; any value is accepted and shown
        // through toString.
        layout.findViewById<RecyclerView>(R.id.photoVocabTitleChinese).hide()

        layout.findViewById<TextView>(R.id.photoVocabTitle).show()
        layout.findViewById<TextView>(R.id.photoVocabTitle).text = titleContent.toString()
    }

    private fun enableStartButton() {
        // Unlocks the button: it takes its label from SessionManager.strings.start, becomes
        // clickable and gets the start border with white text.
        with(layout.findViewById<Button>(R.id.photoVocabStartButton)) {
            text = SessionManager.strings.start
            isEnabled = true
            background = context.getDrawable(R.drawable.border_start_button)
            setTextColor(context.getColor(R.color.white))
            show()
        }
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun openAssociationFragment() {
        // The loader is shown at once so it covers the screen during the 200 ms before the
        // transition helper replaces this exercise with the association fragment.
        val transitionLoader = layout.findViewById<FrameLayout>(R.id.transitionLoader)
        transitionLoader.show()

        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.popAndOpenNewExerciseFragment(AssociationVocabFragment())
            Timber.w("REVIEW -> GoToAssociation")
        }, 200)
    }

    fun onBackPressed() {
        // Finishes the whole host activity instead of popping only this fragment; nothing happens
        // if the fragment is detached.
        fragment.activity?.finish()
    }

    fun startProgress() {
        layout.findViewById<ImageView>(R.id.photoVocabDownload).hide()
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).show()
    }

    /**
     * Hides the icon and shows the bar on every update, so progress displays correctly even if
     * startProgress was never called.
     */
    fun updateProgressBar(value: Int) {
        layout.findViewById<ImageView>(R.id.photoVocabDownload).hide()
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).show()
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).progress = value
    }

    fun blockDownload() {
        // disableClick stops further taps on the download area; the icon switches to the
        // downloaded image with its padding removed.
        layout.findViewById<RelativeLayout>(R.id.photoVocabDownloadBackground).disableClick()
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).hide()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).apply {
            setImageResource(R.drawable.icon_downloaded)
            setPadding(0,0,0,0)
        }
    }

    fun unClockDownloads(){
        layout.findViewById<ImageView>(R.id.photoVocabDownload).apply {
            setImageResource(R.drawable.bottom_downloads_inactive)
        }
    }
    /**
     * The calls before blockDownload overlap with it; blockDownload also turns off clicks, so a
     * finished download cannot start again.
     */
    fun showDownloadCompleted() {
        layout.findViewById<ImageView>(R.id.photoVocabDownload).setImageResource(R.drawable.icon_downloaded)
        layout.findViewById<ProgressBar>(R.id.photoVocabDownloadProgress).hide()
        layout.findViewById<ImageView>(R.id.ivRectangle).hide()
        layout.findViewById<ImageView>(R.id.photoVocabDownload).show()
        blockDownload()
    }

    /**
     * Posted so that fullScroll runs after the content has been measured. It is called on
     * construction and each time the page threshold is met.
     */
    fun scrollViewToBottom() {
        layout.findViewById<ScrollView>(R.id.photoVocabScrollView).post {
            layout.findViewById<ScrollView>(R.id.photoVocabScrollView).fullScroll(View.FOCUS_DOWN)
        }
    }
    fun initFavorites(photoVocabInfo: PhotoVocabsInfo){
        isVideoFavourite(photoVocabInfo.favourite)
    }

    /**
     * false shows the empty icon tinted white_light and true the filled icon tinted yellow; SRC_IN
     * paints the icon's shape in the given colour.
     */
    private fun isVideoFavourite(favourite: Boolean){
        if(!favourite){
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setImageResource(R.drawable.fav_empty)
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setColorFilter(ContextCompat.getColor(context, R.color.white_light),
                PorterDuff.Mode.SRC_IN)
        }else{
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setImageResource(R.drawable.favorites)
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setColorFilter(ContextCompat.getColor(context, R.color.color_7_yellow),
                PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Applies the same two looks as isVideoFavourite, for callers outside this class.
     */
    fun addContentToFavourite(isFavorite: Boolean){
        if(!isFavorite){
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setImageResource(R.drawable.fav_empty)
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setColorFilter(ContextCompat.getColor(context, R.color.white_light),
                PorterDuff.Mode.SRC_IN)
        }else{
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setImageResource(R.drawable.favorites)
            layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).setColorFilter(ContextCompat.getColor(context, R.color.color_7_yellow),
                PorterDuff.Mode.SRC_IN)
        }
    }
    fun checkFavouriteVideoStatus() {
        // True only while the favorites image is shown; it compares the drawable's constantState
        // with a freshly loaded favorites drawable, so it depends on the icons set by the two
        // methods above.
        isFavourite = layout.findViewById<ImageView>(R.id.photoVocabPreviewFavorite).drawable.constantState ==
                context.resources.getDrawable(R.drawable.favorites).constantState
    }
    fun translateInterface() {

    }
}
