/*
 * Carries a period's activity summary together with a points graph and a time graph.
 */
package com.galvitro.eaandroid.data.api.response.dashboardActivity

data class DashboardActivityResponse(
    var activityInPeriod: ActivityPeriods,
    var pointsGraph: ActivityPeriodGraph,
    var timeGraph: ActivityPeriodGraph
){
    /**
     * No-arg constructor fills every field with a default-built instance.
     */
    constructor():this(ActivityPeriods(),ActivityPeriodGraph(),ActivityPeriodGraph())
}
