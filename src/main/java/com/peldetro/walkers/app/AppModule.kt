/*
 * Supplies the app-wide singletons. It builds the two API clients, the auth and walking
 * repositories, the location and step clients, and the per-feature repositories. AuthApi is built
 * without token handling. MainApi carries the token authenticator and interceptor, and each
 * repository here that calls the backend receives that same MainApi instance. TokenStorage and
 * WalkerStorage are returned as their object instances.
 */
package com.peldetro.walkers.app

import android.content.Context
import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.app.api.TokenAuthenticator
import com.peldetro.walkers.app.api.TokenInterceptor
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.device.DeviceStorage
import com.peldetro.walkers.main.alerts.AlertsRepository
import com.peldetro.walkers.main.partnership.PartnershipRepository
import com.peldetro.walkers.main.stats.ChartStatsRepository
import com.peldetro.walkers.main.tasks.TasksRepository
import com.peldetro.walkers.walkservice.WalkerStorage
import com.peldetro.walkers.walkservice.WalkingRepository
import com.peldetro.walkers.walkservice.data.WalkerLocationClient
import com.peldetro.walkers.walkservice.data.WalkerStepsClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAuthApi(): AuthApi  = AppApi.createAuthApi()

    @Provides
    @Singleton
    fun provideMainApi(tokenAuthenticator: TokenAuthenticator, tokenInterceptor: TokenInterceptor): MainApi =
        AppApi.createMainApi(tokenAuthenticator, tokenInterceptor)

    @Provides
    @Singleton
    fun providedTokenDataSource(): TokenStorage = TokenStorage

    @Provides
    @Singleton
    fun providedUserStorage(): WalkerStorage = WalkerStorage

    @Provides
    @Singleton
    fun provideLoginRepository(authApi: AuthApi, tokenDataSource: TokenStorage) =
        AuthRepository(authApi, tokenDataSource)

    @Provides
    @Singleton
    fun provideLocationClient(@ApplicationContext context: Context): WalkerLocationClient {
        // Built from the application context, so the client is not tied to any activity's
        // lifetime.
        val locationProvider = LocationServices.getFusedLocationProviderClient(context)
        return WalkerLocationClient(context, locationProvider)
    }

    @Provides
    @Singleton
    fun provideStepsClient(@ApplicationContext context: Context): WalkerStepsClient {
        return WalkerStepsClient(context)
    }

    @Provides
    @Singleton
    fun provideWalkingRepository(mainApi: MainApi, userStorage: WalkerStorage): WalkingRepository {
        // The same instance is injected into AppActivity.
        return WalkingRepository(mainApi, userStorage)
    }

    @Provides
    @Singleton
    fun provideDeviceRepository(deviceStorage: DeviceStorage, mainApi: MainApi) =
        DeviceRepository(deviceStorage, mainApi)

    @Provides
    @Singleton
    fun providePartnershipsRepository(mainApi: MainApi) = PartnershipRepository(mainApi)

    @Provides
    @Singleton
    fun provideAlertsRepository(mainApi: MainApi) = AlertsRepository(mainApi)

    @Provides
    @Singleton
    fun provideTasksRepository(mainApi: MainApi) = TasksRepository(mainApi)

    @Provides
    @Singleton
    fun provideChartRepository(mainApi: MainApi) = ChartStatsRepository(mainApi)

    @Provides
    @Singleton
    fun provideDeviceStorage() = DeviceStorage()
}
