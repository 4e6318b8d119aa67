/*
 * Groups a key, menu and header title bodies, and a list of Sections; every property starts empty.
 */
package com.galvitro.eaandroid.data.database.entities.userManual

class TopSection {
    var key: String = ""
    var menu: TitleSectionBody = TitleSectionBody()
    var header: TitleSectionBody = TitleSectionBody()
    var sections: List<Section> = arrayListOf()
}
