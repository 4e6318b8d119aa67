/*
 * Groups a title and subtitle with an ordered list of Parts, empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class UseExample (
    var title : String = "",
    var subtitle : String = "",
    var parts : List<Parts> = arrayListOf()
)
