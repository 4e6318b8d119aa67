/*
 * Data class holding a string id and a favourite flag, with equality based on both.
 */
package com.galvitro.eaandroid.domain.models.busEvents

data class ExerciseCarouselUpdateEvent(var nid:String = "", var isFavorite:Boolean = false)
