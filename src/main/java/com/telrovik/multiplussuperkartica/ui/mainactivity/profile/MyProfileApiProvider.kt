package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the MyProfileApi implementation from the shared Retrofit instance registered in this
 * module.
 */
internal object MyProfileApiProvider : Function2<Scope, ParametersHolder, MyProfileApi> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MyProfileApi {
        // Resolved from the scope, so this shares the base URL, interceptors and converter
        // set up in RetrofitProvider.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(MyProfileApi::class.java)
    }
}
