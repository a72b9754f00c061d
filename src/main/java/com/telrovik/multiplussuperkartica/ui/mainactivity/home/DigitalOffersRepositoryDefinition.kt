/*
 * Builds the digital-offers repository for dependency lookup, pairing the network API with the
 * object cache and exposing only the IDigitalOffersRepository interface to callers.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.repositories.DigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalOffersRepositoryDefinition : TypeDefinition<IDigitalOffersRepository> {

    /**
     * Both collaborators are resolved from the scope, so this lookup fails if either has no
     * definition there.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IDigitalOffersRepository {
        return DigitalOffersRepository(
            scope.get<DigitalOffersApi>(),
            scope.get<ObjectCache>())
    }
}
