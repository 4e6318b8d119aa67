/*
 * Carries a chosen sort option and whether it came from the main dialog.
 */
package com.galvitro.eaandroid.data.api.models

class SortEvent (var sortOption : String, var isFromMainDialog : Boolean)
