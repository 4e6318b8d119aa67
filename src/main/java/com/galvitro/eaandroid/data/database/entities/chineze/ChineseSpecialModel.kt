/*
 * Room entity pairing a hanzi string with a pinyin string that may be null.
 */
package com.galvitro.eaandroid.data.database.entities.chineze

import androidx.room.Entity

@Entity
data class ChineseSpecialModel(var hanzi: String,
                                var pinyin: String?) {
    /**
     * Sets both fields to empty strings, not null.
     */
    constructor() : this("", "")
}
