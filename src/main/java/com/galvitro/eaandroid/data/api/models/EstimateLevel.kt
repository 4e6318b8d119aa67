/*
 * Holds a typed, titled entry with a description and string-keyed text options.
 */
package com.galvitro.eaandroid.data.api.models

import java.util.HashMap

class EstimateLevel(
    val type: String = "",
    val title: String = "",
    val options: Map<String, String> = HashMap(),
    val description: String = ""
)
