/*
 * Sets isOngoing on every ClassTest in the list in place and returns that same list.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

fun MutableList<ClassTest>.markOngoingInListWith(isOngoing: Boolean): MutableList<ClassTest>{
    this.forEach {
        it.isOngoing = isOngoing
    }
    return this
}
