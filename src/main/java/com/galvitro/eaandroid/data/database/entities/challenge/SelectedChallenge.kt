/*
 * Holds one Challenge and a challengeType string under a Long primary key, storing the challenge
 * in the localChallenge column; every field has a default, so no-argument construction works.
 */
package com.galvitro.eaandroid.data.database.entities.challenge

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.challenge.Challenge

data class SelectedChallenge(@PrimaryKey
                             var id: Long = 0,
                             @ColumnInfo(name = "localChallenge")
                             var localChallenge: Challenge = Challenge(),
                             var challengeType: String = "")
