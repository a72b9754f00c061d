/*
 * Constructs the ICodeRepository singleton registered in profileModule by pairing the
 * Koin-resolved CodeApi with the ObjectCache.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.CodeApi
import com.telrovik.multiplussuperkartica.data.repositories.CodeRepository
import com.telrovik.multiplussuperkartica.domain.ICodeRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CodeRepositoryProvider : Function2<Scope, ParametersHolder, ICodeRepository> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ICodeRepository {
        // CodeApi is registered in this module; ObjectCache comes from homeModule.
        val api = scope.get<CodeApi>()
        val cache = scope.get<ObjectCache>()
        // Both dependencies are resolved before construction, so a missing registration shows up
        // as a Koin exception here rather than inside CodeRepository.
        return CodeRepository(api, cache)
    }
}
