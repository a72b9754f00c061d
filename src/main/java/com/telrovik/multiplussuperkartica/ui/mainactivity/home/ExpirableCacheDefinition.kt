/*
 * Creates a string cache stored on disk under the app's cache directory and wraps it so entries
 * can be read with an expiry in mind.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.github.kittinunf.fuse.core.CacheBuilder
import com.github.kittinunf.fuse.core.StringDataConvertible
import com.github.kittinunf.fuse.core.build
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpirableCacheDefinition : TypeDefinition<ExpirableCache<String>> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExpirableCache<String> {
        // StringDataConvertible turns cached strings to and from bytes; androidContext() only
        // works if the container was started with an Android context.
        val cache = CacheBuilder.config<String>(
            scope.androidContext().cacheDir.absolutePath,
            StringDataConvertible()
        ).build()

        return ExpirableCache(cache)
    }
}
