/*
 * Drives a screen where the learner swipes through photo vocabulary expressions in a carousel and
 * unlocks a start button once every expression has been visited. The fragment builds this view,
 * which inflates its layout once. initPointerAdapter creates one dot per expression, and
 * initCarousel wires the carousel so each selection runs onPageSelected. onPageSelected updates
 * the title, translation, step counter and dots, and records the page in pageViewed; pageViewed,
 * lastPageIndex and currentItem are the state it keeps between selections. The other methods
 * expose button clicks as an Observable and handle navigation, credits links and error toasts.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Learn
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.CoverFlowAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter.PhotoVocabPointerAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.PhotoVocabsSpellingFragment
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig
import com.galvitro.eaandroid.views.chinese.initPinyinWithHighlightedTextCustom
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_photo_vocabs_learn.view.*

@Suppress("DEPRECATION")
class PhotoVocabsLearnView(
    private val fragment: PhotoVocabsLearnFragment
) {
    // requireContext throws if the fragment is not attached, so this view must be built after
    // attachment.
    private val context: Context = fragment.requireContext()
    // Stays null until initPointerAdapter runs, so the ?. calls in onPageSelected skip the dot
    // updates before then.
    private var photoVocabPointerAdapter: PhotoVocabPointerAdapter? = null
    // Holds distinct page indices, so revisiting a page does not count twice toward unlocking the
    // start button.
    private val pageViewed = mutableSetOf<Int>()
    var currentItem = 0
    // Starts at 0 to match the first dot, which initPointerAdapter highlights.
    private var lastPageIndex = 0
    private val layout: View = View.inflate(fragment.context, R.layout.fragment_photo_vocabs_learn, null)
    // Only onPageSelected sets this, to true, once all pages are seen; nothing in this class sets
    // it back to false.
    var hasSeenAllExpressions = false

    init {
        // The scroll is posted to the view's queue, so it runs after the layout has been measured.
        scrollViewToBottom()
    }

    fun getLayout(): View {
        return layout
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun initPointerAdapter(learn: Learn) {
        layout.photoVocab_learnTitle.text = learn.title
        layout.photoVocabReviewAllExpressions.text = learn.subtitle
        // Builds one unselected dot per expression, so the dot count equals expressions.size; the
        // !! throws if the drawable cannot be loaded.
        val items = arrayListOf<Drawable>()
        for (item in learn.expressions) {
            items.add(ContextCompat.getDrawable(context, R.drawable.indicator_not_selected)!!)
        }

        photoVocabPointerAdapter = PhotoVocabPointerAdapter(context, items)
        layout.photoVocab_indicatorRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layout.photoVocab_indicatorRecyclerView.setHasFixedSize(true)
        layout.photoVocab_indicatorRecyclerView.adapter = photoVocabPointerAdapter
        // Highlights dot 0 because the carousel starts on item 0 and lastPageIndex is 0.
        photoVocabPointerAdapter?.selectedIndicator(0)
    }

    fun initCarousel(learn: Learn, localPhotoVocab: LocalPhotoVocab, creditsSubject: PublishSubject<Expressions>) {
        val adapter = CoverFlowAdapter(context, localPhotoVocab, learn.expressions, creditsSubject)

        val layoutManger = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
        layoutManger.setPostLayoutListener(CarouselZoomPostLayoutListener())
        layout.coverFlowRecycler2.layoutManager = layoutManger
        layout.coverFlowRecycler2.setHasFixedSize(true)
        layout.coverFlowRecycler2.adapter = adapter
        layout.coverFlowRecycler2.addOnScrollListener(CenterScrollListener())

        layoutManger.addOnItemSelectionListener { page ->
            onPageSelected(learn.expressions, page, learn)
        }
    }

    fun onPageSelected(expressions: List<Expressions>, page: Int, learn: Learn) {
        setPageTitle(expressions[page].expr_name)
        layout.photoVocabTranslation.text = expressions[page].expr_name_translation
        pageViewed.add(page)
        // When page equals lastPageIndex, neither branch runs and the step text and dots stay as
        // they were. Example: moving from page 2 to page 3 of 5 sets the text to "4/5", unselects
        // dot 2 and selects dot 3.
        when {
            lastPageIndex < page -> {
                //right direction
                layout.photoVocabSteps.text =  "${page + 1}/${learn.expressions.size}"
                photoVocabPointerAdapter?.unselectedIndicator(lastPageIndex)
                photoVocabPointerAdapter?.selectedIndicator(page)
            }
            lastPageIndex > page -> {
                //left direction
                layout.photoVocabSteps.text =  "${page + 1}/${learn.expressions.size}"
                photoVocabPointerAdapter?.selectedIndicator(page)
                photoVocabPointerAdapter?.unselectedIndicator(lastPageIndex)
            }
        }
        lastPageIndex = page
        // Example: with 5 expressions, the button unlocks on the selection that adds the fifth
        // distinct index. Page 0 counts only if a selection event for it fires.
        if (pageViewed.size >= expressions.size) {
            enableStartButton()
            scrollViewToBottom()
            hasSeenAllExpressions = true
        }
        // Lets outside callers read the current page after every selection.
        currentItem = lastPageIndex
        setPageDescription(expressions[page].example, expressions[page].expr_name)
    }


    private fun setPageTitle(title: Any) {
        // Each call shows one title view and hides the other, so only one is visible at a time.
        // The non-Chinese path uses title.toString().
        if (SessionManager.isLinguaChinese()) {
            layout.photoVocabTitleChinese.show()
            layout.photoVocabTitle.hide()
            layout.photoVocabTitleChinese.initPinyinLinearWithConfig(
                context,
                title,
                ChineseTextConfiguration(null, 14, true)
            )
        } else {
            layout.photoVocabTitleChinese.hide()
            layout.photoVocabTitle.show()
            layout.photoVocabTitle.text = title.toString()
        }
    }

    private fun setPageDescription(example: Any, highlightedText: Any) {
        if (SessionManager.isLinguaChinese()) {
            layout.photoVocabLearnDescriptionChinese.show()
            layout.photoVocabLearnDescription.hide()
            layout.photoVocabLearnDescriptionChinese.initPinyinWithHighlightedTextCustom(
                context,
                example,
                highlightedText,
                R.color.icon_photo_vocab,
                ChineseTextConfiguration(R.color.black, 12, false)
            )
        } else {
            layout.photoVocabLearnDescriptionChinese.hide()
            val tempDescription = "\"${example.toString().replace("<em>", "").replace("</em>", "")}\""
            // If the highlight is not found, indexOf returns -1 and setSpan throws
            // IndexOutOfBoundsException; the catch then shows the plain quoted text.
            try {
                val spannable = SpannableString(tempDescription)
                spannable.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.icon_photo_vocab)),
                    tempDescription.indexOf(highlightedText.toString()),
                    tempDescription.indexOf(highlightedText.toString()) + highlightedText.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                layout.photoVocabLearnDescription.text = spannable
            } catch (ex: IndexOutOfBoundsException) {
                layout.photoVocabLearnDescription.text = tempDescription
            }
            layout.photoVocabLearnDescription.show()
        }
    }

    private fun enableStartButton() {
        with(layout.photoVocabStartButton) {
            // Changes the button's label, background and text color, then makes it visible.
            text = SessionManager.strings.next
            background = context.getDrawable(R.drawable.border_start_button)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            show()
        }
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun onStartButtonAction(): Observable<Any> {
        // Emits only while subscribed; each subscriber gets the start button's clicks.
        return RxView.clicks(layout.photoVocabStartButton)
    }

    fun openUseExampleFragment() {
        // Creates a new spelling fragment on every call.
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(PhotoVocabsSpellingFragment())
    }

    fun onBackPressed() {
        fragment.activity?.finish()
    }

    fun openCreditsUrl(creditsUrl: String) {
        // The flag is set before the browser activity starts, so it is already true when that
        // screen opens.
        SessionManager.isCreditsLink = true
        AssessmentTestActivity.startWithUrlNoTest(context, creditsUrl)
    }

    fun scrollViewToBottom() {
        // Posted so that it scrolls after pending layout passes; fullScroll and then scrollTo both
        // move the view to its bottom.
        layout.videoPreviewScrollView.post {
            layout.videoPreviewScrollView.fullScroll(ScrollView.FOCUS_DOWN)
            layout.videoPreviewScrollView.scrollTo(0, layout.videoPreviewScrollView.bottom)
        }
    }

    enum class State {
        NEXT, GOTO
    }
}
