/*
 * Texts for a congratulations screen, plus a mutable list of exercise titles.
 */
package com.galvitro.eaandroid.data.api.models

class Congratulations(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var exercises_titles: MutableList<String> = arrayListOf()
)
