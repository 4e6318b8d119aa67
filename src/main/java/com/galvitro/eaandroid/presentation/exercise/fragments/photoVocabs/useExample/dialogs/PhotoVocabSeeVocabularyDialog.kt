/*
 * Shows a full-height bottom sheet with one or two vocabulary pages in a swipeable pager under a
 * tab strip, and a bar under the tabs that slides as the pages scroll. onCreateView builds
 * everything: it sizes the layout, sets the title and close texts, and fills the pager adapter
 * with SeeVocabularyFragment pages. It also registers a show listener that fixes the sheet's
 * height and its drag behaviour. expressionCount is passed to each page while this runs, so
 * callers set it before the dialog creates its view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary.SeeVocabularyFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.TabFragmentAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_photo_vocabs_use_example_see_vocabulary.view.*

import java.lang.reflect.Field

class PhotoVocabSeeVocabularyDialog : BottomSheetDialogFragment() {

    /**
     * Read only while pages are built in onCreateView; changing it later does not reach pages
     * already created.
     */
    var expressionCount: Int = 0

    /**
     * Pixel width of one tab; stays 0 until the posted layout callback in setTabIndicators runs,
     * so scrolling before then keeps the bar at left margin 0.
     */
    var indicatorWidth: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onCreateView, so the dialog and its window already exist
        // here.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = View.inflate(context, R.layout.dialog_photo_vocabs_use_example_see_vocabulary, null).apply {
            // Height is the whole physical screen taken from system resources, not the space left
            // in the app window.
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight())
        }

        contentView.tvDialogTitle.text = SessionManager.strings.vocabulary
        contentView.tvClose.text = SessionManager.strings.close

        initTabFragment(contentView)
        setListeners(contentView)

        // The sheet's real height is only known once it is shown, so peek height is set here
        // rather than in onCreateView.
        dialog!!.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val coordinatorLayout = bottomSheet!!.parent as CoordinatorLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height equal to the full sheet height makes the collapsed state show the
            // whole sheet.
            bottomSheetBehavior.peekHeight = bottomSheet.height
            // Asks the layout above the coordinator to lay out again so the new peek height takes
            // effect.
            coordinatorLayout.parent.requestLayout()
            disableDragDownDialog(bottomSheetDialog)
        }

        return contentView
    }

    private fun initTabFragment(contentView: View) {
        val adapter = TabFragmentAdapter(childFragmentManager)

        // This page is added in every language; the step page is added second only outside
        // Alsacien.
        adapter.addFragment(SeeVocabularyFragment.getInstance(Constants.WordTranslation.KEY_VOCABULARY, expressionCount), SessionManager.strings.key_vocabulary)
        handleAlsacienLanguage(contentView, adapter)
        setTabIndicators(contentView, adapter)
    }

    private fun handleAlsacienLanguage(contentView: View, tabFragmentAdapter: TabFragmentAdapter) {
        // Alsacien gets a single page, so the tab area is hidden and a plain subtitle names the
        // page instead.
        if (SessionManager.isLinguaAlsacien())  {
            contentView.vocabularySubtitle.text = SessionManager.strings.key_vocabulary
            contentView.vocabularySubtitle.show()
            contentView.frameLayout.hide()
        } else {
            tabFragmentAdapter.addFragment(SeeVocabularyFragment.getInstance(Constants.WordTranslation.STEP_VOCABULARY, expressionCount), SessionManager.strings.stepVocabulary)
            contentView.vocabularySubtitle.hide()
            contentView.frameLayout.show()
        }
    }

    private fun setTabIndicators(contentView: View, tabFragmentAdapter: TabFragmentAdapter) {
        contentView.viewPager.adapter = tabFragmentAdapter
        contentView.tab.setupWithViewPager(contentView.viewPager)

        // Posted so the tab strip has been measured; for example, a 1080 px strip with 2 tabs
        // gives 540 px per indicator.
        contentView.tab.post {
            indicatorWidth = contentView.tab.width / contentView.tab.tabCount
            val indicatorParams = contentView.indicator.layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            contentView.indicator.layoutParams = indicatorParams
        }
    }

    private fun setListeners(contentView: View) {
        contentView.tvClose.setOnClickListener { dismiss() }

        contentView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPx: Int) {
                val params: FrameLayout.LayoutParams = contentView.indicator.layoutParams as
                        FrameLayout.LayoutParams
                //Multiply the scroll position with indicatorWidth to get translation
                val currentTranslationOffset: Float = (position + positionOffset) * indicatorWidth
                params.leftMargin = currentTranslationOffset.toInt()
                contentView.indicator.layoutParams = params
            }
            override fun onPageScrollStateChanged(position: Int) {
            }
            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    // Keeps the sheet expanded while dragging and dismisses it once fully slid down
    private fun disableDragDownDialog(dialog: Dialog) {
        // getDeclaredField looks only at fields declared on the dialog's exact runtime class and
        // throws NoSuchFieldException if none is named behavior.
        val behaviorField: Field = dialog.javaClass.getDeclaredField("behavior")
        behaviorField.isAccessible = true
        val behavior = behaviorField.get(dialog) as com.google.android.material.bottomsheet.BottomSheetBehavior<*>
        // This replaces any callback set on the behaviour before.
        behavior.setBottomSheetCallback(
                object : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING) {
                            // As soon as a drag starts, the state is set back to expanded, so the
                            // sheet does not follow the finger.
                            behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, offset: Float) {
                        // In BottomSheetCallback an offset of -1 means fully hidden, so the dialog
                        // is dismissed only when the sheet has slid all the way down.
                        if (!java.lang.Float.isNaN(offset) && offset == -1f) dismiss()
                    }
                })
    }
}
