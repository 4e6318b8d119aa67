/*
 * Groups assignment stats for all classes, for me and for myClass, each defaulting to an empty
 * instance.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats

data class Overview(
    var all_classes: AllClasses = AllClasses(),
    var me: AssignmentStats = AssignmentStats(),
    var myClass: AssignmentStats = AssignmentStats()
)
