/*
 * Groups one activity summary per reporting period, read by Gson under the same digit-leading JSON
 * keys as the graph series.
 */
package com.galvitro.eaandroid.data.api.response.dashboardActivity

import com.google.gson.annotations.SerializedName

data class ActivityPeriods(
    @SerializedName("7days")
    var seven_days: DashboardActivity,
    @SerializedName("30days")
    var one_month: DashboardActivity,
    @SerializedName("6months")
    var six_months: DashboardActivity,
    @SerializedName("1year")
    var one_year: DashboardActivity,
    @SerializedName("2years")
    var two_years: DashboardActivity,
    var max: DashboardActivity,
){
    /**
     * Gives Gson a no-arg constructor, so a period missing from the JSON stays a zeroed
     * DashboardActivity instead of null; the var properties let a period be replaced after
     * parsing.
     */
    constructor() : this(DashboardActivity(),DashboardActivity(),DashboardActivity(),DashboardActivity(),DashboardActivity(),DashboardActivity())
}
