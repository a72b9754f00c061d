/*
 * Builds ObjectCache on top of the expirable string cache and the Android context, so an
 * ExpirableCache<String> must be resolvable in the same scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObjectCacheDefinition : TypeDefinition<ObjectCache> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObjectCache {

        return ObjectCache(scope.get<ExpirableCache<String>>(), scope.androidContext())
    }
}
