/*
 * Holds mutable flags for edit, created, ongoing, duplicate and update states; each starts false
 * and is settable within the module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

class MissionState {
    internal var isEdit: Boolean = false
    internal var isCreated: Boolean = false
    internal var isOngoing: Boolean = false
    internal var isDuplicate: Boolean = false
    internal var isUpdate: Boolean = false
}
