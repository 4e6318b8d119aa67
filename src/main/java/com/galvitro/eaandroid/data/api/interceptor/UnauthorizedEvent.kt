/*
 * Empty marker posted on the RxBus when a request returns 401.
 */
package com.galvitro.eaandroid.data.api.interceptor

class UnauthorizedEvent
