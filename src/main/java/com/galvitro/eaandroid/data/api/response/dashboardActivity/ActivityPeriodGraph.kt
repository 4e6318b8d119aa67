/*
 * Holds graph point series for six reporting periods, read by Gson from JSON whose period keys
 * begin with digits, so each key is mapped with SerializedName; only max binds by its own name.
 */
package com.galvitro.eaandroid.data.api.response.dashboardActivity

import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.google.gson.annotations.SerializedName

data class ActivityPeriodGraph(

	@SerializedName("1year")
	val oneYear: List<GraphValues?>,

	@SerializedName("2years")
	val twoYears: List<GraphValues?>,

	@SerializedName("30days")
	val oneMonth: List<GraphValues?>,

	@SerializedName("6months")
	val sixMonths: List<GraphValues?>,

	@SerializedName("7days")
	val oneWeek: List<GraphValues?>,

	val max: List<GraphValues?>
) {
	/**
	 * Gson uses this no-arg constructor, so a period key missing from the JSON leaves an empty
	 * list rather than null.
	 */
	constructor() : this(
		mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf()
	)
}
