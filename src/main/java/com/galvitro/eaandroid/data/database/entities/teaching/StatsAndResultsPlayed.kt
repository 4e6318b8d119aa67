/*
 * Carries one exercise type's scores as ready-made strings plus a colour Int; every field has a
 * default.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class StatsAndResultsPlayed(
    val exerciseType: String = "",
    val averageScore: String = "",
    val allClasses: String = "",
    val allClassesScore: String = "",
    val myClass: String = "",
    val myClassScore: String = "",
    val textColor: Int = 0
)
