/*
 * Immutable pairing of a TooltipsInfo with a Long id.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.response.tooltipsInfo.TooltipsInfo

data class TooltipInfo(
        val id: Long = 0,

        val tooltipsInfo: TooltipsInfo)
{
    /**
     * Supplies id 0 explicitly, the same as the primary default.
     */
    constructor(tooltips: TooltipsInfo) : this(0, tooltips)
}
