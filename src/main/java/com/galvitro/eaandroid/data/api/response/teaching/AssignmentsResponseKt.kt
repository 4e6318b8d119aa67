/*
 * Builds an AssignmentsResponse whose ongoing and past lists are all empty.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.models.teaching.Ongoing

fun emptyConstructor() = AssignmentsResponse(Ongoing(listOf(), listOf()), listOf())
