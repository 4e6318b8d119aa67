/*
 * Holds one mutable string that is empty by default, and its setter only stores the value.
 */
package com.galvitro.eaandroid.domain.models.busEvents

class SbBadgeUpdate {
    var value: String = ""
        set(value) {
            field = value
        }

}
