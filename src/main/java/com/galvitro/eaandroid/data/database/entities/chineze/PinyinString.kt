package com.galvitro.eaandroid.data.database.entities.chineze

import androidx.room.Entity

/**
 * Both fields default to empty strings, so a no-argument constructor exists.
 */
@Entity
data class PinyinString(var hanzi: String="", var pinyin: String="") {
    // Shows only the pinyin when it equals the hanzi, otherwise pinyin above hanzi
    fun getWordBlockWithCheck()=if(hanzi==pinyin) pinyin else "$pinyin\n$hanzi"
}
