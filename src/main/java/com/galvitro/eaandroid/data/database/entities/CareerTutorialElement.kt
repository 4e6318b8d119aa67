/*
 * Plain mutable holder for image, title and description strings, each empty by default.
 */
package com.galvitro.eaandroid.data.database.entities

class CareerTutorialElement()
{
    var image: String  = ""
    var title: String = ""
    var description: String = ""
}
