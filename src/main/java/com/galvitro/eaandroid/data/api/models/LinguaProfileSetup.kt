/*
 * Profile setup content whose estimate_level, motivation_category and pro_category JSON keys are
 * mapped through Gson's SerializedName onto differently named properties. The getters turn the
 * motivation and pro-category option maps into LinguaOption lists in the maps' entry order. The
 * getters also resolve proOptions keys into display strings through the motivation options map.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.presentation.main.languages.dialogs.models.LinguaOption
import com.google.gson.annotations.SerializedName

class LinguaProfileSetup (
    val title: String = "",
    var subtitle: String = "",
    @SerializedName("estimate_level")
    val estimateLevel: EstimateLevel = EstimateLevel(),
    @SerializedName("motivation_category")
    val motivationOptions: MotivationCategory = MotivationCategory(),
    @SerializedName("pro_category")
    val proCategory: ProCatrgory = ProCatrgory()
){



    /**
     * Builds a new list on each call, so editing the result leaves the setup untouched.
     */
    fun getMotivationOptions_2(): List<LinguaOption> {
        val options = mutableListOf<LinguaOption>()

        motivationOptions.options.entries.forEach { (key, value) ->
            options.add(LinguaOption(key, value))
        }
        return options
    }

    fun getProCategoryOptions(): List<LinguaOption> {
        val options = mutableListOf<LinguaOption>()

        proCategory.options.entries.forEach { (key, value) ->
            options.add(LinguaOption(key, value))
        }
        return options
    }

    fun getProOptionsStrings(): List<String> {
        val options = mutableListOf<String>()
        motivationOptions.proOptions.forEach { key ->
            options.add("${motivationOptions.options[key]}")
        }
        return options
    }
}
