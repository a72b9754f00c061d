/*
 * Creates the IClubRepository that profileModule registers as a single, from the ClubApi and
 * ObjectCache found in the Koin scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.ClubApi
import com.telrovik.multiplussuperkartica.data.repositories.ClubRepository
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClubRepositoryProvider : Function2<Scope, ParametersHolder, IClubRepository> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IClubRepository {
        val api = scope.get<ClubApi>()
        val cache = scope.get<ObjectCache>()
        // Because the definition is a single, every consumer of IClubRepository in the Koin
        // context shares this one instance.
        return ClubRepository(api, cache)
    }
}
