/*
 * Pairs a Long id, default 0, with one ChallengeSet; Room annotations make the id the primary key
 * and name the set's column localChallengeSet.
 */
package com.galvitro.eaandroid.data.database.entities.challenge

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet

data class LocalChallengeSet(@PrimaryKey
                             var id: Long = 0,
                             @ColumnInfo(name = "localChallengeSet")
                             var challengeSet: ChallengeSet)
