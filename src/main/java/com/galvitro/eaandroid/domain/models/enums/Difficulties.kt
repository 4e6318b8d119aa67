package com.galvitro.eaandroid.domain.models.enums

/**
 * CEFR levels as the video booster's cefr field spells them.
 */
enum class Difficulties(val difficulty: String) {
    A2("A2"),
    A2Plus("A2+"),
    B1("B1"),
    B2("B2"),
    C1("C1"),
    C2("C2")
}
