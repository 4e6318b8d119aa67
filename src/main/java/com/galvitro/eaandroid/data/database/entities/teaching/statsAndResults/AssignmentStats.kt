/*
 * Holds score statistics split by activity type, plus an overall average, each as an
 * AssignmentScore.
 */
package com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults

import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.annotations.SerializedName

/**
 * The class is open, so it can be subclassed. Gson fills each field from its short JSON key, such
 * as "pv" into photoVocab. Any missing key keeps its empty AssignmentScore.
 */
open class AssignmentStats(
  var id: String = "0",
  @SerializedName("pv")
  var photoVocab: AssignmentScore = AssignmentScore(),
  @SerializedName("sb")
  var skillBooster: AssignmentScore = AssignmentScore(),
  @SerializedName("sl")
  var starterLab: AssignmentScore = AssignmentScore(),
  @SerializedName("vb")
  var videoBooster: AssignmentScore = AssignmentScore(),
  @SerializedName("avg")
  var average: AssignmentScore = AssignmentScore()
)
