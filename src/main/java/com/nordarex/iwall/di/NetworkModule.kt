/*
 * Supplies one VehicleApi to Dagger, built by RetrofitManager.createApiTSP and kept for the
 * component's lifetime by @Singleton.
 */
package com.nordarex.iwall.di

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.lib_https.net.RetrofitManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideVehicleApi(): VehicleApi {
        return RetrofitManager.createApiTSP(VehicleApi::class.java)
    }
}
