package com.galvitro.eaandroid.data.api.models
