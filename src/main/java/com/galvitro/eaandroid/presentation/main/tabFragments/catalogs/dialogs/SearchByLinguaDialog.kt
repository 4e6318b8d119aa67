/*
 * Shows the results of a search as a full-screen dialog with two sections: matching photo vocab
 * dictionaries in a horizontal list and matching vocabulary items in a vertical list. The caller
 * fills photoVocabExercises, expressionsResult and searchQueryHint before the dialog is set up.
 * setupDialog reads them once to build the headers, the total count and both lists, so later
 * changes are not redrawn. Both list adapters are handed the same recyclerSubject instance.
 * onActivityCreated runs afterwards and stretches the dialog window over the screen with a
 * transparent background.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsVocabularyItem
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideKeyboard
import com.galvitro.eaandroid.presentation._common.layout.PrefetchLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search.adapter.PhotoVocabsItemsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.PhotoVocabsAdapter

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class SearchByLinguaDialog : DialogFragment() {
    lateinit var viewContent: View
    /**
     * The adapters capture whichever subject is assigned here when setupDialog runs, so a
     * replacement must be assigned before then.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()

    /**
     * An empty list hides the whole dictionary section, header included.
     */
    var photoVocabExercises: List<PhotoVocabsInfo> = ArrayList()
    var expressionsResult: List<PhotoVocabsVocabularyItem> = ArrayList()
    /**
     * Used as the search view hint and, HTML-escaped, in place of !keyword in both section
     * headers.
     */
    var searchQueryHint: String = ""

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        // The dialog can be null when the fragment is not shown as a dialog; the window settings
        // are skipped then.
        val currentDialog = dialog
        if (currentDialog != null) {
            currentDialog.window!!.setGravity(Gravity.BOTTOM)
            // Matching the parent in both directions makes the bottom-anchored window fill the
            // screen, and the transparent background leaves only the inflated layout visible.
            currentDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            currentDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_search_bylingua, null)
        dialog.setContentView(contentView)
        activity!!.hideKeyboard(activity!!)
        // setToolbarContent and initRecyclerList both read viewContent, so it must be assigned
        // before they run.
        viewContent = contentView
        setToolbarContent()
        initRecyclerList()
        // The search view only displays the query: it is disabled, iconified and unfocusable, and
        // input type 0 gives it no text class, so it cannot take typing.
        viewContent.findViewById<SearchView>(R.id.searchString).queryHint = searchQueryHint
        viewContent.findViewById<SearchView>(R.id.searchString).isEnabled=false
        viewContent.findViewById<SearchView>(R.id.searchString).clearFocus()
        viewContent.findViewById<SearchView>(R.id.searchString).isIconified = true
        viewContent.findViewById<SearchView>(R.id.searchString).isFocusable = false
        viewContent.findViewById<SearchView>(R.id.searchString).isActivated = false
        viewContent.findViewById<SearchView>(R.id.searchString).setInputType(0)
        // The close label and the back icon both just dismiss; nothing is emitted on either
        // subject.
        viewContent.findViewById<TextView>(R.id.dialogSearchClose).setOnClickListener {
            dismiss()
        }
        viewContent.findViewById<ImageView>(R.id.toolbarSimpleBack).setOnClickListener {
            dismiss()
        }

    }

    private fun setToolbarContent() {
        viewContent.findViewById<TextView>(R.id.dialogSearchTitle).text = SessionManager.strings.search
        // The count is the sum of both lists, e.g. 2 dictionaries and 5 items give "7 " followed
        // by the localized results word.
        viewContent.findViewById<TextView>(R.id.dialogSearchResults).text =
            photoVocabExercises.size.plus(expressionsResult.size).toString() + " " + SessionManager.strings.results
        viewContent.findViewById<TextView>(R.id.dialogSearchClose).text = SessionManager.strings.close


    }

    private fun initRecyclerList() {
        // A section's list and its header layout are hidden together, so an empty section leaves
        // no orphan header.
        if (photoVocabExercises.isEmpty()) {
            viewContent.findViewById<RecyclerView>(R.id.vocabDictionaryRecycler).hide()
            viewContent.findViewById<ConstraintLayout>(R.id.vocabDictionaryLayout).hide()
        } else {
            setDictionariesExerciseNumber()
            initDictionariesRecyclerView()
        }
        if (expressionsResult.isEmpty()) {
            viewContent.findViewById<RecyclerView>(R.id.dialogSearchRecycler).hide()
            viewContent.findViewById<ConstraintLayout>(R.id.vocabItemLayout).hide()
        } else {

            setItemsExerciseNumber()
            initItemsRecyclerView()
        }
    }

    private fun setDictionariesExerciseNumber() {
        // The replace call binds only to the plural template in the else branch, so a single
        // result uses its template with only !keyword replaced, while 3 results turn "@count" into
        // "3".
        var dictString=if(photoVocabExercises.size==1) SessionManager.strings.photoVocabDictionaries
            else SessionManager.strings.photoVocabDictionariesMultiple
            .replace("@count", photoVocabExercises.size.toString())
         // The query is HTML-escaped before being wrapped in bold white quoted markup, so
         // characters such as < or & in it show literally instead of being parsed by
         // Html.fromHtml.
         dictString =dictString.replace("!keyword","<b><font color='#FFFFFF'>\"${TextUtils.htmlEncode(searchQueryHint)}\"</font></b>")

        viewContent.findViewById<TextView>(R.id.tvStaticSortBy).text = Html.fromHtml(dictString)
    }

    private fun setItemsExerciseNumber() {
        var itemString=if(expressionsResult.size==1) SessionManager.strings.vocabularyItemsContain
            else SessionManager.strings.vocabularyItemsContainMultiple
            .replace("@count", expressionsResult.size.toString())
        // Same template handling as the dictionary header: @count is replaced only in the plural
        // template.
        itemString=itemString.replace("!keyword","<b><font color='#FFFFFF'>\"${TextUtils.htmlEncode(searchQueryHint)}\"</font></b>")
        viewContent.findViewById<TextView>(R.id.tvStaticNumberItem).text =
            Html.fromHtml(itemString)
    }

    private fun initDictionariesRecyclerView() {
        val adapter = PhotoVocabsAdapter(
            context!!,
            photoVocabExercises,
            recyclerSubject,
            false
        )
        viewContent.findViewById<RecyclerView>(R.id.vocabDictionaryRecycler).apply {
            // Inside apply, context resolves to the RecyclerView's own context, not the
            // fragment's.
            layoutManager = PrefetchLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The adapter is wrapped in a fade and then a scale animation that run together for
            // 1000 ms with an overshoot tension of 2, and first-only limits this to each
            // position's first appearance rather than every rescroll.
            val alphaAdapter = AlphaInAnimationAdapter(adapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            this.adapter = scaleAdapter
        }
    }

    private fun initItemsRecyclerView() {
        val fragmentContext = context!!
        // The localized dictionary label is passed to the item adapter as its language name.
        val langName: String = SessionManager.strings.dictionary

        val adapter = PhotoVocabsItemsAdapter(
            fragmentContext,
            expressionsResult,
            recyclerSubject,
            langName
        )
        viewContent.findViewById<RecyclerView>(R.id.dialogSearchRecycler).apply {
            // The fragment's context is named explicitly here, unlike the horizontal list, which
            // uses the view's context.
            layoutManager =
                PrefetchLayoutManager(this@SearchByLinguaDialog.context, RecyclerView.VERTICAL, false)
            // Declares that adapter content changes do not alter the RecyclerView's own size,
            // letting it skip relayout on such changes.
            setHasFixedSize(true)
            val alphaAdapter = AlphaInAnimationAdapter(adapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            this.adapter = scaleAdapter
        }
    }

    /**
     * DialogFragment applies this style to the dialog it creates.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme
}
