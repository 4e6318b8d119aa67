/*
 * Stores one StarterLabsInfo per row, with Room flattening its fields into columns and tagging
 * each row with a user id and language; Room assigns the id on insert.
 */
package com.galvitro.eaandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo

@Entity
data class LocalStarterBoosterInfo (
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @Embedded
    val starterBooster:StarterLabsInfo,
    @ColumnInfo(name = "user_id")
    val userId:Long,
    @ColumnInfo(name = "language")
    val language:String,
)
