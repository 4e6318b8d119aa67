/*
 * Read-only category properties: texts, a string options map and selected strings, all defaulting
 * empty.
 */
package com.galvitro.eaandroid.data.api.models

class ProCatrgory (
    val type : String = "",
    val title : String = "",
    val options : Map<String,String> = HashMap(),
    val description : String = "",
    val selected : List<String> = ArrayList(),
    )
