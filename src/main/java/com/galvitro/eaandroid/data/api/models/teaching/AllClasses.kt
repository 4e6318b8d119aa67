/*
 * Is an AssignmentStats itself and also holds a separate AssignmentStats in myClass, which
 * defaults to a freshly built one.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats

data class AllClasses(

    var myClass: AssignmentStats = AssignmentStats(),

    )  : AssignmentStats()
