/*
 * Wraps one subdomain string, empty unless a value is given.
 */
package com.galvitro.eaandroid.data.api.models

class Subdomain(
    var subdomain: String = "",
)
