/*
 * Wraps the Koin-registered Context in a new UserPreferences each time Koin invokes this. Whether
 * that happens once or per request depends on how the definition is registered.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.content.Context
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesProvider : Function2<Scope, ParametersHolder, UserPreferences> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): UserPreferences {
        val context = scope.get<Context>()
        return UserPreferences(context)
    }
}
