/*
 * Links one class_id to one uid; both required, equality compares both.
 */
package com.galvitro.eaandroid.data.database.entities.organizations

data class EntityClassCrossRef(
    val class_id: String,
    val uid: String
)
