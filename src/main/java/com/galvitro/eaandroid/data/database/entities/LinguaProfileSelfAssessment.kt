/*
 * Carries an estimated level and a profile string, both empty by default.
 */
package com.galvitro.eaandroid.data.database.entities

data class LinguaProfileSelfAssessment(
    var estimate_level: String = "",
    var profileLingua: String = "",
)
