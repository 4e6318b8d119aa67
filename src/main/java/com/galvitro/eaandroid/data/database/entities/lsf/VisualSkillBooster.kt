/*
 * Describes one visual skill booster as nested section objects, one per exercise part, plus score,
 * badge and download fields. Gson's @SerializedName maps JSON keys such as nid, reperage and
 * bonus_and_tips onto differently named properties. Comprehension serves both the basic and the
 * advanced comprehension parts.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.api.models.Video
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON keeps the default shown; badge_url alone is declared nullable.
 */
data class VisualSkillBooster(
    @SerializedName("nid")
    var id: Long = 0L,
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var badge_url: List<String>? = arrayListOf(),
    var thumbnail_url: String = "",
    @SerializedName("max_points")
    var maxPoints: Int = 0,
    var vocabulary: VocabQuickVisual = VocabQuickVisual(),
    var video: Video = Video(),
    var comprehension: Comprehension = Comprehension(),
    @SerializedName("reperage")
    var recognition: Recognition = Recognition(),
    var dialogue: DialogueVisual = DialogueVisual(),
    var association: Association = Association(),
    @SerializedName("advanced_comprehension")
    var advancedComprehension: Comprehension = Comprehension(),
    @SerializedName("expression")
    var expressions: ExpressionVisual = ExpressionVisual(),
    @SerializedName("bonus_and_tips")
    var tips: Tips = Tips(),
    @SerializedName("current_score")
    var currentScore: Int = 0,
    var congratulations: Congratulations = Congratulations(),
    var userId: Long = 0,
    var lingua: String = "",
    var isDownloaded: Boolean = false
)
