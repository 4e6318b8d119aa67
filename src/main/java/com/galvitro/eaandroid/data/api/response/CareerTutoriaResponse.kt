/*
 * Tutorial payload: a displayed flag, false by default, plus content elements, empty by default.
 */
package com.galvitro.eaandroid.data.api.response

import com.galvitro.eaandroid.data.database.entities.CareerTutorialElement

class CareerTutoriaResponse {
    var displayed: Boolean =false
    var content: List<CareerTutorialElement> =ArrayList()
}
