/*
 * Keeps process-wide mutable state in a singleton object: the current class type, the last
 * assignments response and the in-progress assignment list. Any caller can read or reassign these
 * fields, and nothing synchronises access to them.
 */
package com.galvitro.eaandroid.data.api.models.globalDataManagers

import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse
import com.galvitro.eaandroid.data.api.response.teaching.emptyConstructor
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment

object SchoolSessionManager
{
    var currentMainClassType: MainClassType = MainClassType.NONE
    var assignmentsResponse: AssignmentsResponse = emptyConstructor()
    // Typed as a read-only List but starts as an empty mutable list, so callers replace it by
    // assignment rather than adding to it.
    var currentAssignmentsInProgress:List<OrgAssignment> = mutableListOf()

    // Both checks return false while the type is NONE, its initial value.
    fun currentClassTypeIsMyClasses() = currentMainClassType == MainClassType.MY_CLASSES
    fun currentClassTypeIsSchoolClasses() = currentMainClassType == MainClassType.SCHOOL_CLASSES
}
