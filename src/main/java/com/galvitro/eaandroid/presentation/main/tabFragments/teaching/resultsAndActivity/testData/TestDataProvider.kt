/*
 * Supplies fixed, hard-coded data for the results and activity screens: a chart series of
 * AssignmentClassResults, three overview rows of StatsAndResultsPlayed, and a line series with
 * matching labels. Nothing is read from the network or a database; the only outside input is the
 * localized strings from SessionManager used by getOverviewResults. Every call builds new lists.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.testData

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.data.database.models.AssignmentScore

object TestDataProvider {
    fun getAssignmentChartData(): List<AssignmentClassResults> {

        // The list ends up with 13 entries: two blank ones at each end, built with the
        // five-argument form, and nine dated entries from 05 Sep to 13 Sep in between, each with
        // two AssignmentScore values.
        val classResList = mutableListOf<AssignmentClassResults>()
        // These blank entries, with zero values and an empty label, pad the front of the series;
        // the same pair is added again after the last dated entry.
        classResList.add(AssignmentClassResults(0.0, 0, "", 0, 0))
        classResList.add(AssignmentClassResults(0.0, 0, "", 0, 0))
        classResList.add(
            AssignmentClassResults(
                1000.0,
                4,
                "05 Sep",
                1, 2,
                AssignmentScore(100.0, 7.0),
                AssignmentScore(1.0, 7.0)
            )
        )

        classResList.add(
            AssignmentClassResults(
                4.0,
                5,
                "06 Sep",
                2, 0,
                AssignmentScore(500.0, 7.0),
                AssignmentScore(5.0, 7.0)

            )
        )
        classResList.add(
            AssignmentClassResults(
                2.0,
                3,
                "07 Sep",
                1, 3,
                AssignmentScore(3.0, 7.0),
                AssignmentScore(3.0, 7.0)
            )

        )
        // From 08 Sep on, two entries repeat in turn: 5.0, 2, 0, 5 with scores (2.0, 7.0), then
        // 2.5, 1, 3, 3 with scores (4.0, 7.0), so 08, 10 and 12 Sep match, as do 09, 11 and 13
        // Sep.
        classResList.add(
            AssignmentClassResults(
                5.0,
                2,
                "08 Sep",
                0, 5,
                AssignmentScore(2.0, 7.0),
                AssignmentScore(2.0, 7.0)
            )
        )
        classResList.add(
            AssignmentClassResults(
                2.5,
                1,
                "09 Sep",
                3, 3,
                AssignmentScore(4.0, 7.0),
                AssignmentScore(4.0, 7.0)
            )
        )
        classResList.add(
            AssignmentClassResults(
                5.0,
                2,
                "10 Sep",
                0, 5,
                AssignmentScore(2.0, 7.0),
                AssignmentScore(2.0, 7.0)
            )
        )
        classResList.add(
            AssignmentClassResults(
                2.5,
                1,
                "11 Sep",
                3, 3,
                AssignmentScore(4.0, 7.0),
                AssignmentScore(4.0, 7.0)
            )
        )
        classResList.add(
            AssignmentClassResults(
                5.0,
                2,
                "12 Sep",
                0, 5,
                AssignmentScore(2.0, 7.0),
                AssignmentScore(2.0, 7.0)
            )
        )
        classResList.add(
            AssignmentClassResults(
                2.5,
                1,
                "13 Sep",
                3, 3,
                AssignmentScore(4.0, 7.0),
                AssignmentScore(4.0, 7.0)
            )
        )
        classResList.add(AssignmentClassResults(0.0, 0, "", 0, 0))
        classResList.add(AssignmentClassResults(0.0, 0, "", 0, 0))

        return classResList
    }


    fun getOverviewResults(): List<StatsAndResultsPlayed> {
        // Each of the three rows pairs a localized activity label with the average-score label and
        // the fixed score string "0/1000" for both all classes and my class; the labels are read
        // from SessionManager.strings on each call.
        val stats = mutableListOf<StatsAndResultsPlayed>()
        stats.add(
            StatsAndResultsPlayed(
                SessionManager.strings.plated_video_boosters,
                SessionManager.strings.average_score,
                SessionManager.strings.all_classes,
                "0/1000",
                SessionManager.strings.my_class,
                "0/1000"
            )
        )
        stats.add(
            StatsAndResultsPlayed(
                SessionManager.strings.plated_photo_vocabs,
                SessionManager.strings.average_score,
                SessionManager.strings.all_classes,
                "0/1000",
                SessionManager.strings.my_class,
                "0/1000"
            )
        )
        stats.add(
            StatsAndResultsPlayed(
                SessionManager.strings.plated_starter_labs,
                SessionManager.strings.average_score,
                SessionManager.strings.all_classes,
                "0/1000",
                SessionManager.strings.my_class,
                "0/1000"
            )
        )
        return stats
    }

    fun getLineData(): FloatArray {
        // Eleven values with two zeros at each end; index i lines up with label i from
        // getLineLabels, so index 2 is 20.0 under "mon" and index 7 is 200.0 under "sat".
        return mutableListOf(
            0.0f,
            0.0f,
            20.0f,
            100f,
            50f,
            80f,
            10f,
            200f,
            30f,
            0.0f,
            0.0f
        ).toFloatArray()
    }

    fun getLineLabels(): List<String> {
        // Eleven labels to match getLineData: two empty strings at each end around seven day
        // names.
        return mutableListOf("", "", "mon", "tu", "wed", "thr", "fry", "sat", "sun", "", "")
    }


}
