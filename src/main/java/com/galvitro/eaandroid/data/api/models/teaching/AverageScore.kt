/*
 * Fields typed Any accept any JSON value; each defaults to an empty string.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class AverageScore(

    var vb: Any = "",

    var pv: Any = "",

    var sl: Any = ""

)
