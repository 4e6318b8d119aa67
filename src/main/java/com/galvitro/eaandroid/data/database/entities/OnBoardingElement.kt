/*
 * Mutable record of strings plus a description list, each defaulting empty.
 */
package com.galvitro.eaandroid.data.database.entities

class OnBoardingElement(
    var title:String = "",
    var subtitle:String = "",
    var image:String = "",
    var description:List<String> = arrayListOf(),
    var key: String = ""
)
