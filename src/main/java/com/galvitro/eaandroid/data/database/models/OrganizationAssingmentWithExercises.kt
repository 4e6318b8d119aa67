/*
 * Groups an OrganizationClassAssignment with its exercises in a read-only List instead of a
 * mutable one.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

data class OrganizationAssingmentWithExercises(
    var assignment: OrganizationClassAssignment,
    var exercises: List<Exercise>
)
