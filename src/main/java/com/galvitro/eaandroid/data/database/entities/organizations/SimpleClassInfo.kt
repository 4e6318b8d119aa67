/*
 * Pairs a class id with its name; both are read-only and default to empty strings.
 */
package com.galvitro.eaandroid.data.database.entities.organizations

data class SimpleClassInfo(
    val class_id:   String = "",
    val class_name: String = "",
)
