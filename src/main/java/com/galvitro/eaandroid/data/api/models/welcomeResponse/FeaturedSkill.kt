/*
 * Holds a featured skill's texts, icon and skill booster exercises, with every field defaulting to
 * empty.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.google.gson.annotations.SerializedName

class FeaturedSkill (var title: String = "",
                        var subtitle: String = "",
                        var icon: String = "",
                        var exercises: List<SkillBoosterInfo> = ArrayList(),
                    @SerializedName("info_1") var info1: String = "",
                    @SerializedName("info_2") var info2: String = "") {
}
