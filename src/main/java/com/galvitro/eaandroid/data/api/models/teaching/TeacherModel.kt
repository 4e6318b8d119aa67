/*
 * Pairs a teacher's uid with a name, both defaulting empty.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class TeacherModel(
        var uid: String = "",
        var name: String = "")
