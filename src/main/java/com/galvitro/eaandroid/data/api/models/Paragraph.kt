/*
 * Wraps one paragraph's text as a string, empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class Paragraph(var text: String = "") {}
