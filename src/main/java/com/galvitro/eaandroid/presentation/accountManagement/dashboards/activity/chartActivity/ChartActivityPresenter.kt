/*
 * Loads the user's activity graphs from the offline repository, groups them by period and drives
 * the chart view. getUserActivity fills periodsGraphValues, keyed by localized period labels in
 * insertion order, and then draws the first period. Three PublishSubjects are handed to the view's
 * adapters and chart, and they feed bar, period and label clicks back in. Those click
 * subscriptions are set up in onCreate and live in the shared CompositeDisposable until onDestroy
 * clears it, while selectedPeriod, selectedPosition and localDates keep the chart state between
 * clicks.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.DateActivity
import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.galvitro.eaandroid.data.api.response.dashboardActivity.ActivityPeriodGraph
import com.galvitro.eaandroid.data.api.response.dashboardActivity.ActivityPeriods
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivity
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ChartActivityPresenter(
    private val view: ChartActivityView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable
) {

    companion object {
        /**
         * Number of values shown on each side of the selected position, so a full chart window
         * holds 3 + 1 + 3 = 7 values.
         */
        const val itemsBefore = 3
    }

    private var isTime: Boolean = false
    private val onBarChartClick: PublishSubject<Int> = PublishSubject.create()
    /**
     * linkedMapOf keeps insertion order, so the first key is the shortest non-empty period and the
     * last key is the longest.
     */
    private val periodsGraphValues = linkedMapOf<String, List<GraphValues>>()
    private val onPeriodChartClick: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    private var localActivityInPeriod: ActivityPeriods = ActivityPeriods()
    private val onLabelClick: PublishSubject<Int> = PublishSubject.create()
    private val language = SessionManager.strings
    /**
     * Last bar position drawn; repeated clicks on it are skipped, and period changes reset it to
     * 0.
     */
    private var selectedPosition: Int = 0
    private var localDates: MutableList<String> = mutableListOf()
    private var selectedPeriod = ""


    fun onCreate() {
        // Hides the bottom menu while this screen is shown; onDestroy sends the reverse event.
        rxBus.send(HideBottomMenuEvent(true))
        onBarChartClick()
        onPeriodChartClick()
        onLabelClick()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    fun getUserActivity(isTime: Boolean) {
        this.isTime = isTime
        welcomeDataRepository.getUserActivity()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { response ->
                localActivityInPeriod = response.activityInPeriod
                // Picks the time graph or the points graph per response; later code reads the
                // isTime field to pick the matching value in each entry.
                createPeriodsTimeGraphValues(
                    if (isTime)
                        response.timeGraph
                    else
                        response.pointsGraph
                )
            }
            .subscribe(
                {
                    // Runs after doOnNext has rebuilt the period map for this response.
                    populateChartActivity()
                },
                { Timber.e(it.localizedMessage) }
            ).disposeBy(compositeDisposables)
    }

    private fun createPeriodsTimeGraphValues(activity: ActivityPeriodGraph) {
        // Clearing first keeps a repeated emission from mixing in old periods; empty periods are
        // skipped, so they never appear in the selector.
        periodsGraphValues.clear()
        if (activity.oneWeek.isNotEmpty()) {
            // Keys are localized labels with @count replaced by a number;
            // getListActivityPeriodByPeriod later matches periods by the digits in these labels.
            periodsGraphValues[language.x_days.replace("@count", "7")] =
                prepareLists(activity.oneWeek)
        }
        if (activity.oneMonth.isNotEmpty()) {
            periodsGraphValues[language.x_days.replace("@count", "30")] =
                prepareLists(activity.oneMonth)
        }
        if (activity.sixMonths.isNotEmpty()) {
            periodsGraphValues[language.x_months.replace("@count", "6")] =
                prepareLists(activity.sixMonths)
        }
        if (activity.oneYear.isNotEmpty()) {
            periodsGraphValues[language.one_year] =
                prepareLists(activity.oneYear)
        }
        if (activity.twoYears.isNotEmpty()) {
            periodsGraphValues[language.x_years.replace("@count", "2")] =
                prepareLists(activity.twoYears)
        }
        if (activity.max.isNotEmpty()) {
            periodsGraphValues[language.max] =
                prepareLists(activity.max)
        }
    }

    // Pads the values with empty entries on both sides of the chart
    private fun prepareLists(graphValues: List<GraphValues?>): List<GraphValues> {
        // For example, five entries with one null become 3 padding + 4 values + 3 padding = 10
        // entries, which shifts every real value by three indices.
        val list: MutableList<GraphValues> = mutableListOf()
        list.addAll(addDefaultList())
        list.addAll(graphValues.filterNotNull())
        list.addAll(addDefaultList())
        return list
    }

    private fun populateChartActivity() {
        // Starts on the first period in the map.
        selectedPeriod = periodsGraphValues.keys.first()
        view.addChartTimeRecyclerSpace()
        populateChart(periodsGraphValues[periodsGraphValues.keys.first()]!!.toMutableList())
        view.initChartPeriodsAdapter(periodsGraphValues.keys.toMutableList(), onPeriodChartClick)
    }

    private fun populateChart(currentList: List<GraphValues>) {
        view.setActivityInPeriodStrings(getListActivityPeriodByPeriod())

        // A period whose entries, padding included, are all zero for the current metric counts as
        // empty.
        val hasData = currentList.any { if (isTime) it.time != 0L else it.points != 0L }
        if (hasData) {
            // The maximum always comes from the last, longest period in the map, so the same
            // maximum is passed whichever period is shown.
            val maxList = periodsGraphValues[periodsGraphValues.keys.last()]!!
            val maxPoint =
                maxList.maxBy { if (isTime) it.time else it.points }
            // Labels cover the whole padded list, not just the visible window.
            view.initChartLabelsAdapter(currentList.map { it.date.text }.toMutableList(), onLabelClick)
            // Arguments are evaluated left to right, so getChartListByType refreshes localDates
            // before localDates is passed. At position 0 the window is indices 0 through 3: three
            // padding entries and the first real value.
            view.populateActivityLineChart(
                getChartListByType(currentList.toMutableList()),
                onBarChartClick,
                isTime,
                localDates,
                maxPoint
            )
        } else {
            // An all-zero period clears the chart and empties the labels.
            view.updateEmptyDataAssignmentActivityLineChart()
            view.initChartLabelsAdapter(mutableListOf(), onLabelClick)
        }
    }

    private fun getListActivityPeriodByPeriod(): DashboardActivity {
        return when {
            // Matching is by digits in the localized label, so the order of checks matters: 7 and
            // 30 are tried before the bare 6, 1 and 2, and a label containing none of them falls
            // through to max.
            selectedPeriod.contains("7") -> localActivityInPeriod.seven_days
            selectedPeriod.contains("30") -> localActivityInPeriod.one_month
            selectedPeriod.contains("6") -> localActivityInPeriod.six_months
            selectedPeriod.contains("1") -> localActivityInPeriod.one_year
            selectedPeriod.contains("2") -> localActivityInPeriod.two_years
            else -> localActivityInPeriod.max
        }
    }

    private fun getChartListByType(
        currentList: List<GraphValues>,
        position: Int = 0
    ): FloatArray {
        val selectedList = currentList.toMutableList()
        // Keeps the indices within three of position. For position 5 that is indices 2 through 8;
        // near the start the window is cut short.
        val slicedlist =
            selectedList.filterIndexed { index, _ -> index <= position + itemsBefore && position - itemsBefore <= index }

        // As a side effect, this replaces localDates with the window's dates, which callers pass
        // to the view after this call.
        localDates =
            slicedlist.map { it.date.text }.toMutableList()
        return if (isTime) slicedlist.map { it.time.toFloat() }.toFloatArray()
        else slicedlist.map { it.points.toFloat() }.toFloatArray()
    }

    private fun addDefaultList(): List<GraphValues> {
        // Three zero-valued entries with an empty date, used as padding on each side.
        return mutableListOf(
            GraphValues(0, date = DateActivity()),
            GraphValues(0, date = DateActivity()),
            GraphValues(0, date = DateActivity())
        )
    }

    private fun onBarChartClick() {
        onBarChartClick
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { position ->
                if (selectedPosition != position) {
                    val currentList =
                        periodsGraphValues[selectedPeriod]!!.toMutableList()
                    view.updateAssignmentActivityLineChart(
                        getChartListByType(currentList, position),
                        isTime,
                        localDates
                    )
                    selectedPosition = position
                }
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onPeriodChartClick() {
        onPeriodChartClick
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                selectedPeriod = it.second
                // Redraws the newly selected period, with the window starting at position 0.
                populateChart(periodsGraphValues[it.second]!!.toMutableList())
            }
            .doAfterNext {
                // doAfterNext runs after the subscriber has handled the item, so the view is
                // switched to the new period before the bar position is reset to 0.
                view.resetLastPosition()
                selectedPosition = 0
            }
            .subscribe(
                {
                    view.updateSelectedPeriod(it.first)
                },
                { }
            )
            .disposeBy(compositeDisposables)
    }

    /**
     * Label clicks only scroll the label list and leave the chart data unchanged.
     */
    private fun onLabelClick() {
        onLabelClick
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.scrollToLabelPosition(it) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        rxBus.send(HideBottomMenuEvent(false))
        // clear() disposes all subscriptions but leaves the container usable for new ones.
        compositeDisposables.clear()
    }
}
