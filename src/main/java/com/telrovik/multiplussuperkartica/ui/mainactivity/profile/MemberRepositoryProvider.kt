/*
 * Produces the IMemberRepository singleton in profileModule. Unlike the club, code and donation
 * repositories, it is built from its API alone, with no ObjectCache.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.MemberApi
import com.telrovik.multiplussuperkartica.data.repositories.MemberRepository
import com.telrovik.multiplussuperkartica.domain.IMemberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemberRepositoryProvider : Function2<Scope, ParametersHolder, IMemberRepository> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IMemberRepository {
        // MemberApi is registered in this module through MemberApiDefinition.
        val api = scope.get<MemberApi>()
        // Being a single, this one MemberRepository is shared by every consumer in the Koin
        // context.
        return MemberRepository(api)
    }

}
