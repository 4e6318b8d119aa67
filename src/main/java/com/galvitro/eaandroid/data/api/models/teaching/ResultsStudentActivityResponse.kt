/*
 * Holds one student's results as deserialised by Gson: student and class grades, assigned missions
 * and assessments, per-exercise-type average scores, chart data, classes and activity. Each
 * mission arrives with progress for many users. Calling extractProgressPerStudent after
 * deserialisation copies one student's progress into each mission's auth_student_progress.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ResultsStudentActivityResponse {
    /**
     * Typed Any? so Gson accepts the grade whatever JSON type it has, giving a Double for a JSON
     * number and a String for a JSON string.
     */
    var class_average_grade: Any? = 0.0

    var student_average_grade: Any? = 0.0

    var student_name: String? = ""

    var student_connected_time: String? = ""

    /**
     * The SerializedName value is the JSON key, so renaming the property does not change parsing.
     */
    @SerializedName("all_assigned_learning_tracks_missions_from_class")
    var learningTracksMissions: List<MissionInfo>? = null

    @SerializedName("all_assigned_skill_boosters_missions_from_class")
    var skillBoosterMissions: List<MissionInfo>? = null

    var all_assessments_from_class: List<AssessmentTestInfo>? = ArrayList()

    @SerializedName("student_average_grade_vs_class_average_grade_chart_data")
    var gradesGraph: GradesGraph? = null

    @SerializedName("class_average_score_grouped_per_exercise_type")
    var classAverageScore: AverageScore? = null

    @SerializedName("student_average_score_grouped_per_exercise_type")
    var studentAverageScore: AverageScore? = null

    var student_classes: List<StudentClasses> = ArrayList()

    var classes: List<StudentClasses> = ArrayList()

    var learning_activity: StudentActivity? = null

    var dashboard_graph: DashboardActivityResponse? = null


    // Fills each mission's progress for the given student from its per-user progress map
    fun extractProgressPerStudent(studentId: String){

        // Needs both mission lists and each progress_per_user to be non-null, or the !! throws;
        // skill boosters are processed first, so a failure there leaves learning tracks untouched.
        skillBoosterMissions!!.forEachIndexed { i, missionInfo ->
            skillBoosterMissions!![i].auth_student_progress  = Gson().fromJson(missionInfo.progress_per_user!!.get(studentId), StudentMissionProgress::class.java)
        }

        // Same per-student parsing for learning-track missions, run only after every skill booster
        // succeeded.
        learningTracksMissions!!.forEachIndexed { i, missionInfo ->
            learningTracksMissions!![i].auth_student_progress = Gson().fromJson(missionInfo.progress_per_user!!.get(studentId), StudentMissionProgress::class.java)
        }
    }




}
