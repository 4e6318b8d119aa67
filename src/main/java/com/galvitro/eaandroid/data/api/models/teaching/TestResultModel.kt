/*
 * Extends TestResult, built with no arguments, by adding the students as OrganizationEntity rows.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult

data class TestResultModel(
        var students : List<OrganizationEntity>)
    : TestResult()
