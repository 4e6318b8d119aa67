/*
 * Callbacks for tapping a school entity row or its remove control, given the item and its list
 * position.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement

interface SchoolEntitiesManagerActions {
    fun onSchoolEntityClick(schoolEntity: SchoolEntityAdapterItem, itemPositionInTheList: Int)
    fun onSchoolEntityClickRemove(schoolEntity: SchoolEntityAdapterItem, itemPositionInTheList: Int)
}
