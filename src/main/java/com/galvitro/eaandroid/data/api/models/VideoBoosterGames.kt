/*
 * Holds a set of games with scoring settings, plus an extension that caps the reported score at
 * the maximum.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.google.gson.annotations.SerializedName

data class VideoBoosterGames (
        var title: String =  "",
        val games: MutableList<GameZoneGames> = arrayListOf(),
        var max_points : Int = 0,
        var points_per_correct_answer  : Int = 0,
        var current_score : Int = 0,
        @SerializedName("is_active")
        var isActive: Boolean = false
)

/**
 * Returns current_score capped at max_points: a score of 12 with a maximum of 10 gives 10, and 7
 * gives 7; a negative score comes back unchanged.
 */
fun VideoBoosterGames.currentScoreWithCheck() : Int {
                return if(current_score >  max_points){
                        max_points
                }else{
                        current_score
                }
        }
