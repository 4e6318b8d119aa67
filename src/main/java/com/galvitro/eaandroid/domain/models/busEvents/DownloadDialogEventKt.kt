/*
 * Extension predicates test whether a DownloadDialogEvent's actionType equals one
 * DownloadDialogAction constant; JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("DownloadDialogEventKt")

package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.domain.models.enums.DownloadDialogAction

fun DownloadDialogEvent.actionTypeIsPlay() = actionType == DownloadDialogAction.PLAY

fun DownloadDialogEvent.actionTypeIsRemovingDownload() = actionType == DownloadDialogAction.REMOVE_DOWNLOAD

fun DownloadDialogEvent.actionTypeIsAddToDwonloads() = actionType == DownloadDialogAction.ADD_TO_DOWNLOADS
