package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.domain.models.enums.LongClickDialogAction

/**
 * payload is typed Any, so any use of its contents needs a cast.
 */
class LongClickDialogSelection (
    var payload: Any,
    var actionType: LongClickDialogAction
)
