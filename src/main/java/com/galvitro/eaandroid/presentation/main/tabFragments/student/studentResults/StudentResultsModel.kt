/*
 * Holds the results response and class list for the student results screen and turns them into
 * display rows and strings. The response has to be assigned before processInitialResponse runs.
 * That method chooses the class list depending on whether the arguments come from a teacher, then
 * selects a class by name. The overview, class and title methods all read that selection
 * afterwards. Scores are shown as values out of 1000, and the starter labs row is skipped only for
 * users with that restriction.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.MissionInfo
import com.galvitro.eaandroid.data.api.models.teaching.ResultsStudentActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.StudentClasses
import com.galvitro.eaandroid.data.database.entities.hasStarterLabsInRestrictions
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments

class StudentResultsModel(
    private val activityArguments: ResultsAndActivityArguments?,
    private val welcomeRepo: OfflineWelcomeDataRepository
) {
    private var studentClasses: List<StudentClasses> = listOf()
    /**
     * Set from outside; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var response: ResultsStudentActivityResponse

    var skillBoosterMissions: MutableList<MissionInfo> = mutableListOf()
    var learningTrackMissions: MutableList<MissionInfo> = mutableListOf()

    /**
     * Starts at 0. It becomes -1 when setClassSelectedIndexByName finds no matching title, and
     * getSelectedClass then throws.
     */
    private var selectedClassIndex = 0

    fun processInitialResponse() {
        // A teacher gets student_classes and progress extracted for the given studentId; anyone
        // else gets classes. Null arguments, className or a teacher's studentId throw a
        // NullPointerException.
        if (activityArguments!!.teacher) {
            studentClasses = response.student_classes
            response.extractProgressPerStudent(activityArguments.studentId!!)
        } else {
            studentClasses = response.classes
        }

        setClassSelectedIndexByName(activityArguments.className!!)
    }

    fun getMissionsWithBadges(): MutableList<MissionInfo> {
        // Keeps only skill booster missions whose badge_obtained is true. A missing mission list,
        // progress or flag throws.
        return response.skillBoosterMissions!!.filter {
            it.auth_student_progress!!.badge_obtained!!
        }.toMutableList()
    }

    fun getSelectedClass() = studentClasses[selectedClassIndex]

    /**
     * Scores come from the response passed in, not the stored property, while the class name comes
     * from the current selection.
     */
    fun getProcessedListForOverviewAdapter(response: ResultsStudentActivityResponse): List<StatsAndResultsPlayed> {
        val listToPlay = mutableListOf<StatsAndResultsPlayed>()
        // With no classes, an empty list is returned before any score or name is read.
        if (studentClasses.isNullOrEmpty()) return listToPlay
        val studentScore = response.studentAverageScore
        val classScore = response.classAverageScore

        val student = activityArguments!!.studentName
        val className = studentClasses[selectedClassIndex].node_title

        // Each row holds the title, the label, the class name, the class score, the student name
        // and the student score. A score renders like "650/1000".
        listToPlay.add(
            StatsAndResultsPlayed(
                SessionManager.strings.plated_video_boosters,
                SessionManager.strings.average_score,
                className,
                Utils.handleIfFalseValueAndDecimalsNumber(classScore!!.vb) + "/1000",
                student!!,
                Utils.handleIfFalseValueAndDecimalsNumber(studentScore!!.vb) + "/1000"
            )
        )
        listToPlay.add(
            StatsAndResultsPlayed(
                SessionManager.strings.plated_photo_vocabs,
                SessionManager.strings.average_score,
                className,
                Utils.handleIfFalseValueAndDecimalsNumber(classScore.pv) + "/1000",
                student,
                Utils.handleIfFalseValueAndDecimalsNumber(studentScore.pv) + "/1000"
            )
        )
        // The row is added unless the check returns exactly true, so a null user still gets it.
        // The list therefore has either two or three rows.
        if (welcomeRepo.getUser()?.hasStarterLabsInRestrictions() != true) {
            listToPlay.add(
                StatsAndResultsPlayed(
                    SessionManager.strings.plated_starter_labs,
                    SessionManager.strings.average_score,
                    className,
                    Utils.handleIfFalseValueAndDecimalsNumber(classScore.sl) + "/1000",
                    student,
                    Utils.handleIfFalseValueAndDecimalsNumber(studentScore.sl) + "/1000"
                )
            )
        }
        return listToPlay
    }

    fun getAverageScoresWithCheck(): Pair<String, String> {
        // Both grades go through toString. Any text containing "false" becomes "0", so a false
        // grade gives "0" while 87 stays "87". The student grade comes first in the Pair.
        var studentAverageGrade = response.student_average_grade.toString()
        var classAverageGrade = response.class_average_grade.toString()
        if (studentAverageGrade.contains("false")) {
            studentAverageGrade = "0"
        }

        if (classAverageGrade.contains("false")) {
            classAverageGrade = "0"
        }

        return Pair(studentAverageGrade, classAverageGrade)
    }

    fun setClassSelectedIndexByName(className: String) {
        // indexOf returns the first match, so with duplicate titles the earliest class is
        // selected.
        selectedClassIndex = studentClasses.map {
            it.node_title
        }.indexOf(className)
    }

    fun getClassesTitles(): MutableList<String> {
        // Titles keep the order of studentClasses, so a position in this list matches
        // selectedClassIndex.
        return studentClasses.map {
            it.node_title
        }.toMutableList()
    }
}
