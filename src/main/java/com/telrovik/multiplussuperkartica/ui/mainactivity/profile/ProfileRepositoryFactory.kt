/*
 * Creates a ProfileRepository for Koin from three dependencies resolved out of the calling scope:
 * the profile API, user preferences and ObjectCache; being private, the object is reachable only
 * within this file.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.data.repositories.ProfileRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ProfileRepositoryFactory :
    (Scope, ParametersHolder) -> IProfileRepository {
    /**
     * Arguments follow ProfileRepository's constructor order, and the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ProfileRepository(
            scope.get(MyProfileApi::class, null, null),
            scope.get(UserPreferences::class, null, null),
            scope.get(ObjectCache::class, null, null)
        )
}
