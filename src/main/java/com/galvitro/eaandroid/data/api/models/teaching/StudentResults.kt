/*
 * Holds one student's profile and aggregate results: identifiers, name and mail fields,
 * registration code, connected time, badge and diploma counts, average grades and counts of
 * practiced items.
 */
package com.galvitro.eaandroid.data.api.models.teaching

/**
 * Has only the implicit no-argument constructor, and every property starts null, so null means the
 * value was never set.
 */
class StudentResults {

        var uid: String? =null
        var id_teachers: String? =null
        var id_classes: String? =null
        var users_name: String? = null
        var student_name: String? = null
        var node_users_nid: String? = null
        var node_users_language: String? = null
        var node_users_type: String? = null
        var node_users_vid: String? = null
        var node_users_node_data_field_fname_field_fname_value: String? = null
        var node_users_node_data_field_fname_field_lname_value: String? = null
        var users_mail: String? = null
        var regcode_code: String? = null
        /**
         * Kept as a raw String and not parsed into a time value.
         */
        var connected_time: String? = null
        /**
         * Boxed Int? keeps a missing count distinct from a count of zero.
         */
        var badges_obtained_count: Int? = null
        var diplomas_obtained_count: Int? = null
        var average_grade_for_all_assignments: Double? = null
        var average_grade_for_assignments: Double? = null
        /**
         * These counts are split by source, such as assignments or missions, and by kind, grammar
         * rules or practiced expressions.
         */
        var assignments_grammar_rules_count: Int? = null
        var assignments_practiced_expressions_count: Int? = null
        var learning_tracks_missions_grammar_rules_count: Int? = null
        var learning_tracks_missions_practiced_expressions_count: Int? = null
        var skill_boosters_missions_practiced_expressions_count: Int? = null

}
