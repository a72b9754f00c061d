package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.DonationApi
import com.telrovik.multiplussuperkartica.data.repositories.DonationRepository
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds DonationRepository to IDonationRepository, pairing its remote API with the shared object
 * cache.
 */
internal object DonationRepositoryProvider : Function2<Scope, ParametersHolder, IDonationRepository> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IDonationRepository {
        // DonationApi is registered in this module and ObjectCache in homeModule; resolution fails
        // when this is first requested if either is missing.
        val api = scope.get<DonationApi>()
        val cache = scope.get<ObjectCache>()
        return DonationRepository(api, cache)
    }
}
