/*
 * Creates the user-preferences store from the Android context.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesDefinition : TypeDefinition<UserPreferences> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserPreferences {
        // Context is looked up by type, so resolution fails unless the scope has a Context
        // definition.
        return UserPreferences(scope.get<Context>())
    }
}
