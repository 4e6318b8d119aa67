/*
 * Tells a short click apart from a long click.
 */
package com.galvitro.eaandroid.data.api.models

enum class TouchEventType {
    CLICK,
    LONG_CLICK
}
