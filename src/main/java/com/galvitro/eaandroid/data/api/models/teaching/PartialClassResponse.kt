/*
 * Holds a class summary as the API sends it, with every value, including counts and ids, kept as a
 * nullable string. Being open, other classes can extend it.
 */
package com.galvitro.eaandroid.data.api.models.teaching

open class PartialClassResponse {
    var nid: String? = null

    var node_title: String? = null

    var node_created: String? = null

    var node_data_field_learning_language_field_type_value: String? =
        null

    var og_og_description: String? = null

    var teachers_number: String? = null

    var other_teachers: String? = null

    var students_number: String? = "0"

    var ongoing_assignments: String? = null

    var users_uid: String? = null

    var creator_name: String? = null


}
