/*
 * Turns one ResultsTeacherActivityResponse into the row lists the mission results screen shows,
 * and keeps no state between calls. getAssignmentChartData picks one stats set by homework type
 * and makes one chart point per label, or two empty points spanning the default period when there
 * are no labels. getOverviewResults builds fixed score rows that compare all classes with the
 * given class.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.StatsMultiMapper
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType

class MissionResultModel {

    /**
     * Reads the counts and average at the same index as each label from parallel lists, and uses
     * zero wherever a list is null or shorter. For example, labels [a, b] with completed [3] give
     * completed 3 for a and completed 0 for b.
     */
    fun getAssignmentChartData(
        result: ResultsTeacherActivityResponse,
        type: Int
    ): MutableList<AssignmentClassResults> {
        val list = mutableListOf<AssignmentClassResults>()

        // Only ASSIGNMENT uses stats_per_assignment directly. LEARNING_TRACK and every other type
        // go through StatsMultiMapper.toStats, so any type not named here falls to the skill
        // boosters stats, and that field must then be non-null or `!!` throws.
        val data = when (type) {
            HomeworkType.ASSIGNMENT -> result.stats_per_assignment
            HomeworkType.LEARNING_TRACK -> StatsMultiMapper.toStats(result.stats_per_learning_track_mission!!)
            else -> StatsMultiMapper.toStats(result.stats_per_skill_boosters_mission!!)
        }
        // A null data value, null labels or an empty label list all take the else branch.
        if (data?.labels != null && data.labels?.size != 0) {
            for (i in data.labels!!.indices) {
                // The label becomes the point's date field; a null entry becomes an empty string.
                val label = data.labels?.get(i) ?: ""
                var notStarted = 0
                var started = 0
                var completed = 0
                var avreageScore = 0.0
                if (i > -1) {
                    notStarted = data.notStarted?.get(i) ?: 0
                    started = data.started?.get(i) ?: 0
                    completed = data.completed?.get(i) ?: 0
                    avreageScore = data.avgScores?.get(i)?.toDouble() ?: 0.0
                }
                list.add(
                    AssignmentClassResults(
                        avgScore = avreageScore,
                        completed = completed,
                        date = label,
                        notStarted = notStarted,
                        started = started
                    )
                )
            }
        } else {
            // Without labels, show an empty chart spanning the default period
            val fromDate = DateUtil.getCalendarDateFrom(result.default_period?.start_date)
            val toDate = DateUtil.getCalendarDateFrom(result.default_period?.end_date)
            // Adding the start point before the end point keeps the two placeholder points in date
            // order.
            list.add(
                AssignmentClassResults(
                    date = DateUtil.parseToSpecial(fromDate),
                    avgScore = 0.0,
                    completed = 0,
                    notStarted = 0,
                    started = 0
                )
            )
            list.add(
                AssignmentClassResults(
                    date = DateUtil.parseToSpecial(toDate),
                    avgScore = 0.0,
                    completed = 0,
                    notStarted = 0,
                    started = 0
                )
            )
        }
        // The list holds one entry per label, or exactly two placeholders.
        return list
    }

    /**
     * Returns exactly three rows, always in the order video boosters, photo vocabs, starter labs.
     * Each row pairs the all-classes average with the average for className. All six average
     * fields must be non-null, because `!!` throws on null.
     */
    fun getOverviewResults(
        data: ResultsTeacherActivityResponse,
        className: String
    ): MutableList<StatsAndResultsPlayed> {
        val list = mutableListOf<StatsAndResultsPlayed>()
        val vb = SessionManager.strings.plated_video_boosters
        val vbAverage = SessionManager.strings.average_score

        val vbClass = SessionManager.strings.all_classes
        // The score text is the value formatted by Utils.getDoubleWithOneDecimalValue, with
        // "/1000" appended.
        val vbAverageClassAll = "${Utils.getDoubleWithOneDecimalValue(data.played_vbs_average_score_for_all_classes!!)}/1000"
        val vbAverageClass = "${Utils.getDoubleWithOneDecimalValue(data.played_vbs_average_score_for_class!!)}/1000"
        list.add(
            StatsAndResultsPlayed(
                exerciseType = vb,
                averageScore = vbAverage,
                allClasses = vbClass,
                allClassesScore = vbAverageClassAll,
                myClass = className,
                myClassScore = vbAverageClass
            )
        )
        val pv = SessionManager.strings.plated_photo_vocabs
        val pvAverage = SessionManager.strings.average_score

        val pvClass = SessionManager.strings.all_classes
        // The photo vocab row repeats the video booster pattern, reading the pvs averages.
        val pvAverageClassAll = "${Utils.getDoubleWithOneDecimalValue(data.played_pvs_average_score_for_all_classes!!)}/1000"
        val pvAverageClass = "${Utils.getDoubleWithOneDecimalValue(data.played_pvs_average_score_for_class!!)}/1000"
        list.add(
            StatsAndResultsPlayed(
                exerciseType = pv,
                averageScore = pvAverage,
                allClasses = pvClass,
                allClassesScore = pvAverageClassAll,
                myClass = className,
                myClassScore = pvAverageClass
            )
        )
        val sl = SessionManager.strings.plated_starter_labs
        val slAverage = SessionManager.strings.average_score

        val slClass = SessionManager.strings.all_classes
        // The starter lab row reads the sls averages.
        val slAverageClassAll = "${Utils.getDoubleWithOneDecimalValue(data.played_sls_average_score_for_all_classes!!)}/1000"
        val slAverageClass = "${Utils.getDoubleWithOneDecimalValue(data.played_sls_average_score_for_class!!)}/1000"
        list.add(
            StatsAndResultsPlayed(
                exerciseType = sl,
                averageScore = slAverage,
                allClasses = slClass,
                allClassesScore = slAverageClassAll,
                myClass = className,
                myClassScore = slAverageClass
            )
        )
        return list
    }
}
