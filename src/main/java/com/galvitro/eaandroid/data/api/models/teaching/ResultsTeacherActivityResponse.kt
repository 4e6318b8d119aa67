/*
 * Holds the teacher activity results that Gson fills from a JSON response: class lists,
 * per-student results, assignment and mission totals, per-item chart stats and average scores.
 * Every field is nullable with a null default, so any key missing from the JSON stays null. The
 * snake_case names match the JSON keys directly.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResultsTeacherActivityResponse : Serializable {
    /**
     * The JSON key is a Kotlin keyword, hence the rename. Because the type is Any?, Gson fills it
     * with a generic structure, such as a map for an object.
     */
    @SerializedName("class")
    var classDetails: Any? = null

    var classes: List<PartialClassResponse>? = null
    var students_from_class_number: Int? = null
    var students_from_class: List<StudentResults>? = null
    var all_assigned_assignments_from_class_number: Double? = null
    var all_assigned_assignments_from_class_status: Double? = null
    var all_assessments_from_class: List<AssesmentClassResult>? = null
    var stats_per_assignment: Stats? = null
    var all_assigned_learning_tracks_missions_from_class_number: Double? = null
    var all_assigned_learning_tracks_missions_from_class_status: Double? = null
    var stats_per_learning_track_mission: StatsMulti? = null
    var all_assigned_skill_boosters_missions_from_class_number: Double? = null
    var all_assigned_skill_boosters_missions_from_class_status: Double? = null
    var stats_per_skill_boosters_mission: StatsMulti? = null
    var average_grade_for_all_classes: Double? = null
    var average_grade_for_class: Double? = null
    var played_pvs_average_score_for_all_classes: Double? = null
    var played_pvs_average_score_for_class: Double? = null
    var played_sls_average_score_for_all_classes: Double? = null
    var played_sls_average_score_for_class: Double? = null
    var played_vbs_average_score_for_all_classes: Double? = null
    var played_vbs_average_score_for_class: Double? = null
    var default_period: PeriodData? = null
}
