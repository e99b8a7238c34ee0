/*
 * Exposes two application-wide coroutine scopes to Dagger as singletons, told apart by name
 * qualifiers, so each injection site must ask for "applicationWorkScope" or "applicationMainScope"
 * by name.
 */
package com.nordarex.iwall.di

import com.nordarex.iwall.util.applicationMainScope
import com.nordarex.iwall.util.applicationWorkScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object CoroutineModule {

    @Singleton
    @Provides
    @Named("applicationWorkScope")
    fun provideApplicationWorkScope(): CoroutineScope = applicationWorkScope

    @Singleton
    @Provides
    @Named("applicationMainScope")
    fun provideApplicationMainScope(): CoroutineScope = applicationMainScope
}
