/*
 * Three actions, PLAY, REMOVE_DOWNLOAD and ADD_TO_DOWNLOADS, carrying no data.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class DownloadDialogAction{
    PLAY, REMOVE_DOWNLOAD, ADD_TO_DOWNLOADS
}
