package com.telrovik.multiplussuperkartica.data.prefs

import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.google.gson.reflect.TypeToken

/**
 *  Type token for a [List] of [LoginHistory].
 */
class AddLoginHistoryTypeToken: TypeToken<List<LoginHistory>>()
