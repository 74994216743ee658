/*
 * Wires the app's networking into Koin: one OkHttp disk cache, a REST stack (interceptors, then
 * OkHttpClient, then Moshi converter, then Retrofit, then ObnoZaApi), a GraphQL ApolloClient, a
 * separate Retrofit client for Google Directions, the repository bindings and a named Coil
 * ImageLoader. Every definition is a `single`, so it is built on first request and then reused.
 * Constructor arguments are resolved by type with `get()`, so each type must be registered once
 * for Koin to pick it. The same Cache instance goes into both the REST client and the Apollo
 * client's OkHttpClient.
 */
package de.obnoza.di

import android.app.Application

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.network.GoogleDirectionsApiService
import de.obnoza.network.ObnoZaApi
import de.obnoza.network.interceptor.BaseUrlInterceptor
import de.obnoza.network.interceptor.CacheInterceptor
import de.obnoza.network.interceptor.GraphqlTokenInterceptor
import de.obnoza.network.interceptor.RestHeaderInterceptor
import de.obnoza.network.interceptor.TokenInterceptor
import de.obnoza.network.util.StyleAdapter
import de.obnoza.repository.ArticleMenuRepository
import de.obnoza.repository.ArticleMenuRepositoryImpl
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.ArticleRepositoryImpl
import de.obnoza.repository.CategoryMenuRepository
import de.obnoza.repository.CategoryMenuRepositoryImpl
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.CategoryRepositoryImpl
import de.obnoza.repository.DirectionRepository
import de.obnoza.repository.DirectionRepositoryImpl
import de.obnoza.repository.DistrictMenuRepository
import de.obnoza.repository.DistrictMenuRepositoryImpl
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.DistrictRepositoryImpl
import de.obnoza.repository.FavoriteSpotRepository
import de.obnoza.repository.FavoriteSpotRepositoryImpl
import de.obnoza.repository.ForcedUpdateRepository
import de.obnoza.repository.ForcedUpdateRepositoryImpl
import de.obnoza.repository.LoginRepository
import de.obnoza.repository.LoginRepositoryImpl
import de.obnoza.repository.MyTravelPlanRepository
import de.obnoza.repository.MyTravelPlanRepositoryImpl
import de.obnoza.repository.RegistrationRepository
import de.obnoza.repository.RegistrationRepositoryImpl
import de.obnoza.repository.ResetPasswordRepository
import de.obnoza.repository.ResetPasswordRepositoryImpl
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.SpotRepositoryImpl
import de.obnoza.repository.TourRepository
import de.obnoza.repository.TourRepositoryImpl
import de.obnoza.repository.TravelGuideRepository
import de.obnoza.repository.TravelGuideRepositoryImpl
import de.obnoza.repository.UserInfoRepository
import de.obnoza.repository.UserInfoRepositoryImpl
import de.obnoza.repository.ViatorMenuRepository
import de.obnoza.repository.ViatorMenuRepositoryImpl

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

// 5 MB
private const val CACHE_SIZE = 5 * 1024 * 1024L

val networkModule = module {

    single { RestHeaderInterceptor(get(), get()) }

    single { CacheInterceptor() }

    // This one BaseUrlInterceptor instance is added to both the REST OkHttpClient and the Apollo
    // OkHttpClient, so both share it.
    single { BaseUrlInterceptor(get()) }

    single { TokenInterceptor(get(), get(), get()) }

    single { GraphqlTokenInterceptor(get(), get()) }

    // androidApplication() needs the Application to have been given to Koin at startup, or
    // resolving the cache fails.
    single { httpCache(androidApplication()) }

    single {
        // The five `get()` calls are matched to provideOkHttpClient's parameters by type, and each
        // parameter has a different type.
        provideOkHttpClient(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        provideMoshi()
    }

    single {
        // This factory is shared by provideRetrofit and provideGoogleDirectionApi, so both parse
        // JSON through the Moshi from provideMoshi.
        MoshiConverterFactory.create(get())
    }

    single {
        provideRetrofit(
            get(),
            get(),
            get()
        )
    }

    single {
        provideApi(get())
    }

    single {
        provideApolloClient(get(), get(), get(), get())
    }

    single {
        provideGoogleDirectionApi(get(), get())
    }

    // Repositories
    single<ViatorMenuRepository> { ViatorMenuRepositoryImpl(get()) }
    // Each binding is registered under its interface type only, so callers must ask for the
    // interface, not the Impl class.
    single<SpotRepository> { SpotRepositoryImpl(get(), get(), get()) }
    single<CategoryRepository> { CategoryRepositoryImpl(get(), get()) }
    single<ArticleRepository> { ArticleRepositoryImpl(get(), get()) }
    single<ArticleMenuRepository> { ArticleMenuRepositoryImpl(get(), get()) }

    single<LoginRepository> { LoginRepositoryImpl(get()) }
    single<ResetPasswordRepository> { ResetPasswordRepositoryImpl(get()) }
    single<RegistrationRepository> { RegistrationRepositoryImpl(get()) }

    single<TravelGuideRepository> { TravelGuideRepositoryImpl(get(), get()) }
    single<DistrictRepository> { DistrictRepositoryImpl(get(), get()) }

    single<MyTravelPlanRepository> { MyTravelPlanRepositoryImpl(get()) }

    single<UserInfoRepository> { UserInfoRepositoryImpl(get()) }

    single<DistrictMenuRepository> { DistrictMenuRepositoryImpl(get(), get()) }
    single<CategoryMenuRepository> { CategoryMenuRepositoryImpl(get(), get()) }

    single<ForcedUpdateRepository> { ForcedUpdateRepositoryImpl(get(), get()) }

    single<TourRepository> { TourRepositoryImpl(get()) }

    single<FavoriteSpotRepository> { FavoriteSpotRepositoryImpl(get()) }

    // Direction
    single<DirectionRepository> { DirectionRepositoryImpl(get())}

    // The qualifier means this loader is found only with named("ImageLoader"); a plain
    // get<ImageLoader>() does not resolve it.
    single(named("ImageLoader")) {
      ImageLoader.Builder(androidContext())
          .crossfade(true)
          .networkCachePolicy(CachePolicy.ENABLED)
          .diskCachePolicy(CachePolicy.ENABLED)
          .memoryCachePolicy(CachePolicy.ENABLED)
          .memoryCache {
              MemoryCache.Builder(androidContext()).build()
          }
          .diskCache {
              // Coil's disk cache lives in the image_cache subdirectory of cacheDir, which is the
              // same directory httpCache gives to the OkHttp Cache.
              DiskCache.Builder().directory(androidContext().cacheDir.resolve("image_cache"))
                  .build()
          }
          .error(R.drawable.login_background)
          .logger(null)
          .build()
    }
}

/**
 * Application interceptors see the request in the order they are added, so token, base URL, header
 * and cache interceptors run in that order. The response comes back in reverse order. OkHttp's
 * Cache is consulted after all of them, so CacheInterceptor is the last to touch the request
 * before the cache and the first to see the response.
 */
fun provideOkHttpClient(
    cache: Cache,
    headerInterceptor: RestHeaderInterceptor,
    cacheInterceptor: CacheInterceptor,
    baseUrlInterceptor: BaseUrlInterceptor,
    tokenInterceptor: TokenInterceptor
) = OkHttpClient.Builder()
    .cache(cache)
    .connectTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
    .addInterceptor(HttpLoggingInterceptor())
    .addInterceptor(tokenInterceptor)
    .addInterceptor(baseUrlInterceptor)
    .addInterceptor(headerInterceptor)
    .addInterceptor(cacheInterceptor)
    .build()

fun provideRetrofit(
    appConfig: AppConfig,
    converterFactory: MoshiConverterFactory,
    httpClient: OkHttpClient
): Retrofit {
    // Logs the REST base URL once, when Koin first builds the Retrofit single.
    Timber.i("Creating Retrofit with baseUrl = ${appConfig.apiBaseUrl}")
    // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends with
    // "/", so apiBaseUrl must end that way.
    return Retrofit.Builder()
        .baseUrl(appConfig.apiBaseUrl)
        .addConverterFactory(converterFactory)
        .client(httpClient)
        .build()
}

fun provideApi(retrofit: Retrofit): ObnoZaApi =
    retrofit.create(ObnoZaApi::class.java)

/**
 * The cache uses cacheDir itself, capped at CACHE_SIZE = 5 * 1024 * 1024 = 5,242,880 bytes. OkHttp
 * evicts old entries past that limit.
 */
private fun httpCache(application: Application): Cache {
    val cacheDirectory = application.applicationContext.cacheDir
    return Cache(cacheDirectory, CACHE_SIZE)
}

fun provideMoshi() = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .add(StyleAdapter())
    .build()

/**
 * Apollo gets its own OkHttpClient with the shared cache and BaseUrlInterceptor. It has none of
 * the REST client's 60 s timeouts or token, header or cache interceptors; its token comes from
 * GraphqlTokenInterceptor, added as an Apollo HTTP interceptor.
 */
fun provideApolloClient(cache: Cache, graphqlTokenInterceptor: GraphqlTokenInterceptor, baseUrlInterceptor: BaseUrlInterceptor, appConfig: AppConfig) : ApolloClient =
    ApolloClient.Builder()
        .serverUrl(appConfig.withHostOverride("https://api.travelapp.example/de/v2/"))
        .addHttpInterceptor(graphqlTokenInterceptor)
        .okHttpClient(OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(baseUrlInterceptor)
            .build()).build()

fun provideGoogleDirectionApi(converterFactory: MoshiConverterFactory, appConfig: AppConfig): GoogleDirectionsApiService {

    // This client has 30 s timeouts, no cache and no app interceptors, so no app token or REST
    // headers are added to Directions requests.
    val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    return Retrofit.Builder()
        .baseUrl(appConfig.withHostOverride("https://maps.googleapis.com/maps/api/"))
        .addConverterFactory(converterFactory)
        .client(client)
        .build()
        .create(GoogleDirectionsApiService::class.java)
}
