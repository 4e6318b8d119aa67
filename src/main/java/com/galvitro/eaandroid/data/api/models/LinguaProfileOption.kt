/*
 * Key and value option whose isSelected flag starts false and can change later.
 */
package com.galvitro.eaandroid.data.api.models

class LinguaProfileOption(val key: String, val value:String, var isSelected:Boolean = false)
