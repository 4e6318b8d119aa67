/*
 * Groups basic, advanced and full BaseTitle entries, each starting as a new BaseTitle.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class Preview {
    var basic: BaseTitle = BaseTitle()

    var advanced : BaseTitle = BaseTitle()

    var full : BaseTitle = BaseTitle()
}
