/*
 * Holds one game's key, title, expressions, scoring values, container flag and lingua; equality,
 * hashing and copy come from all seven constructor fields.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.ExpressionModel

data class GameZoneGames(var key: String = "",
                         var title: String = "",
                         var expressions: List<ExpressionModel> = ArrayList(),
                         var max_points: Int = 0,
                         var points_per_correct_answer: Int = 0,
                         var newContainerSize: Boolean = true,
                         var lingua: String = "")
