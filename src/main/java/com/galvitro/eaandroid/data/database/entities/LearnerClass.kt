/*
 * Holds a class's identifier and name as strings, both empty by default.
 */
package com.galvitro.eaandroid.data.database.entities

data class LearnerClass(
    var class_id: String = "",
    var class_name: String = ""
)
