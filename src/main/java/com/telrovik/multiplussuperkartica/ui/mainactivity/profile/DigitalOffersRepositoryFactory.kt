/*
 * Builds a DigitalOffersRepository for Koin by resolving its API client and ObjectCache from the
 * calling scope, creating a new repository on each invoke.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.repositories.DigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DigitalOffersRepositoryFactory :
    (Scope, ParametersHolder) -> IDigitalOffersRepository {
    /**
     * Passed parameters go unused, and the null qualifiers mean only unqualified definitions
     * match.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DigitalOffersRepository(
            scope.get(DigitalOffersApi::class, null, null),
            scope.get(ObjectCache::class, null, null)
        )
}
