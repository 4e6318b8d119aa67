/*
 * Holds a start and end date as strings; implementing Serializable allows Java serialization.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import java.io.Serializable

data class PeriodData(var start_date: String, var end_date: String) : Serializable {

}
