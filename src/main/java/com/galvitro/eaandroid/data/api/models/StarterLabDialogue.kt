/*
 * A draggable dialogue row whose id comes from the mutable mId.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.views.customDragAndDrop.AbstractDataProvider

data class StarterLabDialogue(
    var mId: Long,
    var mPinned: Boolean = false,
    var state: String = State.Default.toString(),
    var firstCue: Any = "",
    var secondCue: Any = "",
    var correctPosition: Int = -1
) : AbstractDataProvider.Data() {
    override val id: Long
        get() = mId

}
