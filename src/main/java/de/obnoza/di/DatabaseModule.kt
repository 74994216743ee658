/*
 * Builds one database instance from the Android context with Koin and exposes each of its DAOs as
 * a singleton backed by that same instance.
 */
package de.obnoza.di

import de.obnoza.local.ObnoZaDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {

    // Requires androidContext to be set when Koin starts, or resolving this fails.
    single { ObnoZaDatabase.createDataBase(androidContext()) }
    // Each DAO resolves the database through get, so every DAO shares the single instance above.
    single { get<ObnoZaDatabase>().spotsDao() }
    single { get<ObnoZaDatabase>().travelGuideDao() }
    single { get<ObnoZaDatabase>().categoryDao() }
    single { get<ObnoZaDatabase>().districtDao() }
    single { get<ObnoZaDatabase>().articleDao() }
    single { get<ObnoZaDatabase>().articleMenuDao() }
    single { get<ObnoZaDatabase>().districtMenuDao() }
    single { get<ObnoZaDatabase>().categoryMenuDao() }
    single { get<ObnoZaDatabase>().favoriteSpotDao() }
}
