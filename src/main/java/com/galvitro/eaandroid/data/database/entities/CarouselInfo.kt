/*
 * Room entity storing a carousel type and a mutable list of strings under a caller-chosen Long id.
 */
package com.galvitro.eaandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CarouselInfo
{
    @PrimaryKey var id                    : Long       = 0
    var carouselType                      : String     = ""
    var carouselList                      : MutableList<String> = mutableListOf()
}
