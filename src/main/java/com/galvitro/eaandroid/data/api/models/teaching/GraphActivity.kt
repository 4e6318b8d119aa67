/*
 * Holds two mutable GraphValues lists, from the start and the last seven days.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class GraphActivity(
        var fromStart: MutableList<GraphValues> = mutableListOf(),
        var last7Days: MutableList<GraphValues> = mutableListOf()
)
