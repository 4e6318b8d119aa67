package com.galvitro.eaandroid.data.api.models.teaching

/**
 * Full class response: the partial class data plus assessment,
 * assignment and mission stats
 */
class ClassResponse: PartialClassResponse(){
    /**
     * Every field defaults to null, so a key missing from the response stays null.
     */
    var assessments_number: Int? = null

    var assessments_status: Float? = null

    var assignments_number: Int? = null

    var assignments_status: Float? = null

    var missions_number: Int? = null

    var missions_status: Any? = null

    var active_students_uids: Any? = null
}
