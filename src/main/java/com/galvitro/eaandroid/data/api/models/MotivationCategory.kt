/*
 * Holds one motivation category parsed from JSON, with its title, description, option map, pro
 * options and the selected entries.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class MotivationCategory(
        val type: String = "",
        val title: String = "",
        val options: MutableMap<String, String> = HashMap(),
        val description: String = "",
        @SerializedName("pro_options")
        val proOptions: List<String> = ArrayList(),
        val selected: MutableList<String> = ArrayList()
){}
