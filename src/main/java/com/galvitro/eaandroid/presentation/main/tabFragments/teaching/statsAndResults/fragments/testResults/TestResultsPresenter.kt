/*
 * Drives the test results list: it loads all stats and results once, keeps them in
 * localInitialStudents, and rebuilds the visible list from that copy whenever the search text,
 * sort option or filter option changes. onCreate subscribes to the view's filter and sort clicks
 * and to the subjects that dialogs emit into. onViewCreated starts translation, search and
 * loading. Each rebuilt list is filtered by selection, then sorted, then narrowed by the search
 * term. All Rx subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import androidx.lifecycle.Observer
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TestResultsPresenter(
    private val view: TestResultsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val statsAndResultsRepository: StatsAndResultsRepository
) {
    /**
     * Handed to the adapter as its click stream; its own subscription does nothing with the items.
     */
    private val onStudentItemClick = PublishSubject.create<Any>()
    /**
     * Handed to both the filter and the order dialog, so dismissing either one clears the
     * highlighted view.
     */
    private val dismissDialogSubject = PublishSubject.create<Boolean>()
    private val orderSubject = PublishSubject.create<String>()
    private val filterSubject = PublishSubject.create<String>()

    /**
     * Set only when loading succeeds; paths that read it check isInitialized first, directly or
     * through filterListBySearchResults.
     */
    lateinit var localInitialStudents: StatsAndResultsResponse

    /**
     * These are PublishSubjects, which do not replay, so this must run before any dialog can emit
     * or the selection is lost.
     */
    fun onCreate() {
        onFilterClassesAction()
        onSortByClassAction()
        onDismissDialog()
        onOrderSubject()
        onFilterSubject()
        onStudentItemClickClick()
    }

    fun onViewCreated() {
        translateInterface()
        onSearchAction()
        getTestResultData()
    }

    private fun getTestResultData() {
        // Results are delivered on the UI thread because the adapter is built from them.
        statsAndResultsRepository.getAllStatsAndResults()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                localInitialStudents = it
                populateAdapters()
            }, {
                Timber.e("Error on loading test results:" + it.localizedMessage)
            })
            .disposeBy(compositeDisposables)
    }

    private fun populateAdapters() {
        // The first list ignores the sort and filter options and is sorted by name,
        // case-insensitively, so "bob","Alice" shows as Alice, bob.
        view.initTestResultsAdapter(
            localInitialStudents.testResult.students
                .sortedBy { it.name.toLowerCase() }
                .toMutableList(),
            onStudentItemClick
        )
    }

    private fun onSearchAction() {
        // Debounce waits SEARCH_DELAY milliseconds after the last change, so only the settled text
        // reaches the filtering code.
        view.searchAction().debounce(Constants.SEARCH_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation())
            .filter { it.length >= 0 }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                filterListBySearchResults(it.toString())
            }
            .subscribe { }
            .disposeBy(compositeDisposables)
    }

    private fun onFilterClassesAction() {
        view.filterAction()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { handleShowFilterDialog() }
            .subscribe { }
            .disposeBy(compositeDisposables)
    }

    private fun handleShowFilterDialog() {
        // Returns early before the data has loaded, so no dialog opens.
        if (!::localInitialStudents.isInitialized) return
        val filterHeader = SessionManager.strings.filter_by
        // Distinct names in list order, with the all classes label first; names Ann, Ann, Bo give
        // [all_classes, Ann, Bo].
        val classList =
            localInitialStudents.testResult.students.map { it.name }.toSet()
                .toMutableList().apply { add(0, SessionManager.strings.all_classes) }

        view.showFilterDialog(dismissDialogSubject, filterSubject, filterHeader, classList)
    }

    private fun onSortByClassAction() {
        view.sortAction()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { handleShowOrderDialog() }
            .subscribe { }
            .disposeBy(compositeDisposables)
    }

    private fun handleShowOrderDialog() {
        // The dialog offers these two localized labels, and sortBySelection later matches them
        // against the stored sort option.
        val orderTypes = ArrayList<String>()
        val orderBy = SessionManager.strings.order_by
        orderTypes.add(SessionManager.strings.my_students)
        orderTypes.add(SessionManager.strings.my_classes)

        view.showOrderDialog(dismissDialogSubject, orderSubject, orderBy, orderTypes)
    }

    private fun onDismissDialog() {
        dismissDialogSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe { view.dismissHighlightedView() }
            .disposeBy(compositeDisposables)
    }

    private fun onOrderSubject() {
        // The view records the choice in doOnNext, and doAfterNext then rebuilds the list, so
        // view.getSortOption already returns the new value.
        orderSubject
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.sortBySelection(it) }
            .doAfterNext { filterListBySearchResults(view.getSearchText()) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onFilterSubject() {
        filterSubject
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { selection -> view.filterBySelection(selection) }
            .doAfterNext {
                // Runs after the view has stored the filter choice, so view.getFilterOption
                // already returns it.
                filterListBySearchResults(view.getSearchText())
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun sortBySelection(orderType: String): List<OrganizationEntity> {
        // Matches the localized labels; any other value returns the full list, unfiltered and
        // unsorted.
        return when (orderType) {
            SessionManager.strings.my_classes -> {
                filterListBySelection(view.getFilterOption())
                    .sortedWith(compareBy(nullsLast<String>()) { it.class_name.toLowerCase() })
                    .toMutableList()
            }
            SessionManager.strings.my_students -> {
                filterListBySelection(view.getFilterOption()).sortedBy { it.name.toLowerCase() }
                    .toMutableList()
            }
            else -> {
                localInitialStudents.testResult.students
            }
        }
    }

    private fun filterListBySelection(filterType: String): List<OrganizationEntity> {
        // The all classes label keeps every row; any other value keeps rows whose trimmed name
        // starts with it, ignoring case, so "an" keeps "Anna ".
        return if (filterType == SessionManager.strings.all_classes) {
            localInitialStudents.testResult.students
        } else {
            val filteredList = localInitialStudents.testResult.students.filter {
                it.name.toLowerCase().trim()
                    .startsWith(filterType.toLowerCase().trim())
            }.toMutableList()

            filteredList
        }
    }

    // Searches by name or email once at least two characters are typed
    private fun filterListBySearchResults(
        wordSearched: String,
        isText: Boolean = false,
        isSort: Boolean = false
    ) {
        if (!::localInitialStudents.isInitialized) return
        // With sort my_students and text "jo", the filtered list is sorted by name and then keeps
        // rows whose name or email contains "jo"; with one character the whole sorted list is
        // shown.
        val filteredList: List<OrganizationEntity> =
            if (wordSearched.length >= 2) {
                val list = sortBySelection(view.getSortOption())
                list.filter {
                    it.name.toLowerCase().trim().contains(wordSearched.toLowerCase().trim())
                            || it.email.toLowerCase().trim()
                        .contains(wordSearched.toLowerCase().trim())
                }.toMutableList()
            } else sortBySelection(view.getSortOption())

        view.showSearchResults(filteredList.toMutableList())
    }

    private fun onStudentItemClickClick() {
        onStudentItemClick.observeOn(rxSchedulers.androidUI())
            .doOnNext { }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        welcomeDataRepository.getInterfaceLanguageStrings()
            .observe(view.getLifecycleOwner(), Observer<InterfaceLanguageStrings> {
                it?.let { view.translateInterface() }
            })
    }

    fun onDestroy() {
        // clear disposes the subscriptions but leaves the composite usable for later additions.
        compositeDisposables.clear()
    }
}
