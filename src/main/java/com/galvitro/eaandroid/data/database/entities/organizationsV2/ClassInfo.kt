/*
 * Pairs a class id with its name; both default to empty strings.
 */
package com.galvitro.eaandroid.data.database.entities.organizationsV2

data class ClassInfo(
    val class_id: String = "",
    val class_name: String = ""
)
