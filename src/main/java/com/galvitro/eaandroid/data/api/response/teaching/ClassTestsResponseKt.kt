/*
 * Flattens a ClassTestsResponse into one list, tagging each test as ongoing or past.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.data.database.entities.teaching.markOngoingInListWith

fun ClassTestsResponse.getSingleList(): List<ClassTest>{
    // Both lists must be non-null or !! throws; ongoing tests come before past ones in the result.
    val singleList: MutableList<ClassTest> = this.ongoing!!.markOngoingInListWith(isOngoing = true)
    singleList.addAll(this.past!!.markOngoingInListWith(isOngoing = false))
    return singleList
}
