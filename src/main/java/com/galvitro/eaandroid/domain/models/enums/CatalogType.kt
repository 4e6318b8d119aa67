/*
 * Distinct Int constants from 0 to 6 naming catalog kinds; since they are not an enum, any Int
 * type-checks where they are used.
 */
package com.galvitro.eaandroid.domain.models.enums

object CatalogType {
    const val SKILL_BOOSTER = 0
    const val VIDEO_BOOSTER = 1
    const val PHOTO_VOCAB = 2
    const val STARTER_LAB = 3
    const val FAVORITES = 4
    const val LEARNING_TRACK = 5
    const val LEARNING_TRACK_MISSION = 6
}
