/*
 * Turns teaching statistics into StatsAndResultsPlayed rows, with labels taken from
 * SessionManager.strings. Score rows come in a fixed order of video booster, photo vocab, starter
 * lab and skill booster, and createConcatScore formats each score as score over max. Assignment
 * rows instead carry raw counts and a chart colour.
 */
package com.galvitro.eaandroid.data.local

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AllClasses
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.models.AssignmentScore

class StatsResultsLocal {

    /**
     * Builds four rows labelled for all classes, one per booster type, each holding only the
     * aggregate score from assignmentStats.
     */
    fun getAssignmentStats(assignmentStats: AssignmentStats):List<StatsAndResultsPlayed>{
        val list= mutableListOf<StatsAndResultsPlayed>()
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_vb,SessionManager.strings.average_score,SessionManager.strings.all_classes,
                createConcatScore(assignmentStats.videoBooster))
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_pv,SessionManager.strings.average_score,SessionManager.strings.all_classes,
                createConcatScore(assignmentStats.photoVocab))
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_sl,SessionManager.strings.average_score,SessionManager.strings.all_classes,
                createConcatScore(assignmentStats.starterLab))
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_sb,SessionManager.strings.average_score,SessionManager.strings.all_classes,
                createConcatScore(assignmentStats.skillBooster))
        )
        return list
    }

    /**
     * Builds the same four rows with two score columns. rightTitle is paired with the allClasses
     * totals and leftTitle with allClasses.myClass, so swapping the titles mislabels the columns.
     * Each row's arguments run: label, score label, right title, right score, left title, left
     * score.
     */
    fun getOverviewClassResults(allClasses:AllClasses,leftTitle:String,rightTitle:String):List<StatsAndResultsPlayed>{
        val list= mutableListOf<StatsAndResultsPlayed>()
        list.add(
            StatsAndResultsPlayed(
                SessionManager.strings.played_vb,
                SessionManager.strings.average_score,
                rightTitle,
                createConcatScore(allClasses.videoBooster),
                leftTitle,
                createConcatScore(allClasses.myClass.videoBooster)
            )
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_pv,SessionManager.strings.average_score,rightTitle,
                createConcatScore(allClasses.photoVocab),leftTitle,
                createConcatScore(allClasses.myClass.photoVocab))
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_sl,SessionManager.strings.average_score,rightTitle,
                createConcatScore(allClasses.starterLab),leftTitle,
                createConcatScore(allClasses.myClass.starterLab))
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.played_sb,SessionManager.strings.average_score,rightTitle,
                createConcatScore(allClasses.skillBooster),leftTitle,
                createConcatScore(allClasses.myClass.skillBooster))
        )
        return list
    }
    
    /**
     * Each row carries a label and a count as text. The four empty strings leave the comparison
     * columns empty, and the last argument is the chart colour.
     */
    fun getAssignmentsResults(assignment:AssignmentClassResults):List<StatsAndResultsPlayed>{
        // Rows come in the order not started, started, completed, average score. The first three
        // are counts, and the last is avgScore as printed by string interpolation.
        val list= mutableListOf<StatsAndResultsPlayed>()
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.notStarted,"${assignment.notStarted}",
                "","","","", R.color.blue_light_chart)
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.started,"${assignment.started}",
                "","","","",R.color.blue_sky)
        )
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.completed,"${assignment.completed}",
                "","","","",R.color.blue_dark_chart)
        )
        // avgScore does not go through createConcatScore, so unlike the score rows it shows no
        // maximum.
        list.add(
            StatsAndResultsPlayed(SessionManager.strings.avgScore,"${assignment.avgScore}",
                "","","","",R.color.red_light)
        )
        return list
    }

    /**
     * Produces text such as 7/10 for score 7 and max_score 10. score is interpolated as it is,
     * while max_score is converted with toInt before printing.
     */
    private fun createConcatScore(assignmentScore: AssignmentScore):String{
        return "${assignmentScore.score}/${assignmentScore.max_score.toInt()}"
    }
}
