/*
 * Pairs a TestResult with an OrganizationEntity; both fields are read-only and must be passed at
 * construction.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult

data class TestResultWithStudent(
    val test: TestResult,
    val student: OrganizationEntity
)
