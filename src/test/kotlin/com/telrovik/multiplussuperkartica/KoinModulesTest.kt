/*
 * Boots the manifest's Application under Robolectric, walks Koin's registry, and resolves every
 * distinct definition from the root scope, collecting one line per failure.
 */
package com.telrovik.multiplussuperkartica

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manifest's Application starts Koin with the four modules; every definition they register
 * must then resolve, so a missing or mismatched dependency fails here instead of on a screen.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyDefinitionOfTheAppsModulesResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is Application)
        val koin = GlobalContext.get()
        // distinct(), because a definition registered under several keys appears once per key.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Guards against an empty or partly filled registry passing with no failures.
        assertTrue(definitions.size > 30)
        val failures = definitions.mapNotNull { definition ->
            runCatching {
                koin.scopeRegistry.rootScope.get<Any>(definition.primaryType, definition.qualifier, null)
            }.exceptionOrNull()?.let { e ->
                "${definition.primaryType.simpleName} ${definition.qualifier ?: ""}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Comparing against an empty list prints every failure at once.
        assertEquals(emptyList<String>(), failures)
    }
}
