/*
 * Builds and drives the search screen's UI for the presenter. It inflates the layout once and
 * wires the SearchView so that every submit and every text change is pushed into the presenter's
 * subjects. It fills a keyword list whose adapter receives that same submit subject. When the
 * languages differ, it adds two tabs, sizes a sliding indicator to one tab width and emits each
 * selected tab index to a subject the caller supplies. It also opens a reused filter dialog, shows
 * errors as Toasts, starts the exercise screen and finishes the activity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search

import android.view.View
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsVocabularyItem
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideKeyboard
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SearchByLinguaDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search.adapter.PvSearchAdapter
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_photo_vocab_search.view.*

class PhotoVocabSearchView(private val activity: PhotoVocabSearchActivity) : BaseView() {

    override val lifecycleOwner: LifecycleOwner get() = activity
    override val supportManager: FragmentManager get() = activity.supportFragmentManager

    // Inflated without a parent; the activity later passes it to setContentView.
    val layout: View = View.inflate(activity, R.layout.activity_photo_vocab_search, null)
    private val searchFiltersDialog = SearchByLinguaDialog()
    private lateinit var searchByKeywordAdapter: PvSearchAdapter
    // Pixel width of one tab, set only after the tab bar is laid out. Until then it is 0, so a
    // selection made earlier puts the indicator at margin 0.
    private var indicatorWidth: Int = 0
    private var selectectedTabPosition: Int = 0

    init {
     // This runs during construction, but activity.presenter is only read inside the callbacks,
     // which fire after injection.
     onPressQueryTextListener()
    }
    fun initTabLayout(userPreferences: UserPreferences, changeSearchTypeListener: PublishSubject<Int>, isSameLanguage: Boolean, languageName: String) {
        // When the languages match, no tabs are added and selectectedTabPosition stays 0, so
        // getTypeSelected returns true.
        if (isSameLanguage) {
            layout.frameLayout.hide()
        } else
        {
            layout.tab.addTab(layout.tab.newTab().setText(languageName))
            // Tab 1 shows the interface language's native name. If that name is empty, a name is
            // derived from the lingua code.
            layout.tab.addTab(layout.tab.newTab().setText(if(userPreferences.interfaceLanguageNativeName.isNotEmpty()) userPreferences.interfaceLanguageNativeName else getLinguaByShort(userPreferences.lingua)))

            // post defers the work until the tab bar has a measured width. For example, 720 px
            // across 2 tabs gives a 360 px indicator.
            layout.tab.post {
                indicatorWidth = layout.tab.width / layout.tab.tabCount

                val indicatorParams = layout.indicator.layoutParams as FrameLayout.LayoutParams
                indicatorParams.width = indicatorWidth
                layout.indicator.layoutParams = indicatorParams
            }

            // Read once before any selection, so the animation direction is compared with the
            // initial tab, not with the previously selected one.
            val currentTab = layout.tab.selectedTabPosition
            layout.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectectedTabPosition = tab.position
                    val params = layout.indicator.layoutParams as FrameLayout.LayoutParams
                    // The indicator moves by whole tab widths: tab 1 with 360 px tabs gives a
                    // leftMargin of 360.
                    params.leftMargin = tab.position * indicatorWidth
                    layout.indicator.layoutParams = params

                    if (tab.position > currentTab) {
                        layout.indicator.animation = Utils.outToRightAnimation()
                    } else {
                        layout.indicator.animation = Utils.inFromRightAnimation()
                    }
                    changeSearchTypeListener.onNext(tab.position)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }
    // Unmatched codes, including an empty one, fall back to English. Chinese uses
    // specificDescription, which is asserted non-null.
    private fun getLinguaByShort(lingua: String): String {
        return when (lingua) {
            LinguaType.FRENCH.language -> LinguaType.FRENCH.toString()
            LinguaType.GERMAN.language -> LinguaType.GERMAN.toString()
            LinguaType.SPANISH.language -> LinguaType.SPANISH.toString()
            LinguaType.CHINESE.language -> LinguaType.CHINESE.specificDescription!!
            else -> LinguaType.ENGLISH.toString()
        }
    }

    private fun showHideNoResults(show: Boolean) {
        if (show) {
            layout.noQueryResults.show()
            layout.noQueryResultsIcon.show()
        } else {
            layout.noQueryResults.hide()
            layout.noQueryResultsIcon.hide()
        }
    }

    // True for the first tab, or when no tabs were added.
    fun getTypeSelected(): Boolean {
        return selectectedTabPosition == 0
    }

    private fun onPressQueryTextListener() {
        layout.searchString.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                activity.presenter.onTextSearchedListener.onNext(query)
                // Returning false tells SearchView the query was not fully handled, so it also
                // performs its default action.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                activity.presenter.onSearchViewAction.onNext(newText)
                return false
            }
        })
    }

    fun getValueFromSearch(): String {
        return layout.searchString.query.toString()
    }

    fun initSearchByStringsAdapter(keywordsList: List<String>) {
        // The adapter gets a mutable copy, so clearing it leaves the caller's list untouched. It
        // also gets the presenter's submit subject.
        searchByKeywordAdapter = PvSearchAdapter(activity, keywordsList.toMutableList(), activity.presenter.onTextSearchedListener)
        layout.searchKeyword_recycler.layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        layout.searchKeyword_recycler.adapter = searchByKeywordAdapter
    }

    fun changeListAdapter(keywordsList: List<String>) {
        // Requires initSearchByStringsAdapter first, since the adapter is lateinit. An empty list
        // shows the no-results text and icon.
        searchByKeywordAdapter.changeList(keywordsList)
        showHideNoResults(keywordsList.isEmpty())
    }

    fun clearListAdapter() {
        showHideNoResults(false)
        // Clears the adapter's list in place and refreshes it, hiding the no-results message
        // rather than showing it.
        searchByKeywordAdapter.list.clear()
        searchByKeywordAdapter.notifyDataSetChanged()
    }

    fun openSearchFiltersDialog(photoVocabExercises: List<PhotoVocabsInfo>, expressionsResult: List<PhotoVocabsVocabularyItem>,
                                recyclerSubject: PublishSubject<RecyclerTouchEvent>, text: String) {
        // A single dialog instance is reused, so each call overwrites its data and query hint
        // before showing it.
        activity.hideKeyboard(activity)
        searchFiltersDialog.photoVocabExercises = photoVocabExercises
        searchFiltersDialog.expressionsResult = expressionsResult
        searchFiltersDialog.recyclerSubject = recyclerSubject
        searchFiltersDialog.searchQueryHint = text
        searchFiltersDialog.show(activity.supportFragmentManager, searchFiltersDialog.tag)
    }

    fun translateInterface() {
        layout.noQueryResults.text = SessionManager.strings.no_query_results
        layout.searchBy_title.text = SessionManager.strings.searchBy
        layout.searchBy_close.text = SessionManager.strings.close
    }

    fun openPhotoVocabsPreview() {
        ExerciseActivity.start(activity, ExerciseType.PHOTO_VOCAB.toString())
    }

    // Emits one item per click on the close button, for the presenter to subscribe to.
    fun actionClose(): Observable<Any> = RxView.clicks(layout.searchBy_close)
    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun closeActivity() {
        // Finishing leads to onPause and onDestroy in the activity, which stop the presenter and
        // helper.
        activity.finish()
    }
}
