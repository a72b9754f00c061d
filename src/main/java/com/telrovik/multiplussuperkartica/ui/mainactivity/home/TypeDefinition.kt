package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition written as a named object, the shape single(definition = ...) and
 * viewModel(definition = ...) take.
 */
internal typealias TypeDefinition<T> = Function2<Scope, ParametersHolder, T>
