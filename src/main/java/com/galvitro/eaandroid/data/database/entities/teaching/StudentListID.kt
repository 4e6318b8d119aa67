/*
 * Wraps a uid list, which must always be supplied since it has no default.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class StudentListID(
    var uids: List<String>
)
