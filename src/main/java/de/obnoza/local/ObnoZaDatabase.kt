/*
 * Defines the app's Room database: nine entity tables at schema version 6, one DAO accessor per
 * table, and a factory that opens the on-device file. createDataBase registers three migrations,
 * so an existing file at version 3, 4 or 5 is upgraded step by step on first open. Room chains
 * them: a version 3 file runs 3→4, then 4→5, then 5→6. Each migration edits only the spots,
 * viator_menu and favorite_spots tables with raw SQL, and the result must match the schema Room
 * derives from the entity classes.
 */
package de.obnoza.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import de.obnoza.local.dao.ArticleDao
import de.obnoza.local.dao.ArticleMenuDao
import de.obnoza.local.dao.CategoryDao
import de.obnoza.local.dao.CategoryMenuDao
import de.obnoza.local.dao.DistrictDao
import de.obnoza.local.dao.DistrictMenuDao
import de.obnoza.local.dao.FavoriteSpotDao
import de.obnoza.local.dao.SpotDao
import de.obnoza.local.dao.TravelGuideDao
import de.obnoza.local.model.ArticleData
import de.obnoza.local.model.ArticleMenuData
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.local.model.DistrictData
import de.obnoza.local.model.DistrictMenuData
import de.obnoza.local.model.FavoriteSpot
import de.obnoza.local.model.SpotData
import de.obnoza.local.model.TravelGuideData
import de.obnoza.local.util.Converter

/**
 * Raising version needs a matching Migration below for existing installs; with exportSchema false
 * no schema file is written.
 */
@Database(
    entities = [
        DistrictData::class,
        DistrictMenuData::class,
        CategoryMenuData::class,
        CategoryData::class,
        SpotData::class,
        ArticleMenuData::class,
        ArticleData::class,
        TravelGuideData::class,
        FavoriteSpot::class,
    ],
    version = 6,
    exportSchema = false
)
/**
 * Converter supplies the mappings Room needs for fields SQLite cannot hold directly, such as the
 * List fields of ArticleData.
 */
@TypeConverters(Converter::class)
abstract class ObnoZaDatabase : RoomDatabase() {
    abstract fun districtDao(): DistrictDao
    abstract fun districtMenuDao(): DistrictMenuDao
    abstract fun categoryMenuDao(): CategoryMenuDao
    abstract fun categoryDao(): CategoryDao
    abstract fun spotsDao(): SpotDao
    abstract fun articleMenuDao(): ArticleMenuDao
    abstract fun articleDao(): ArticleDao
    abstract fun favoriteSpotDao(): FavoriteSpotDao
    abstract fun travelGuideDao(): TravelGuideDao


    companion object {
        /**
         * File name on the device; changing it opens a new, empty database instead of the existing
         * one.
         */
        private const val LNY_DATABASE_NAME = "lyn_database"

        /**
         * Each call builds a separate database object over the same file.
         */
        fun createDataBase(context: Context): ObnoZaDatabase {
            return Room.databaseBuilder(
                context,
                ObnoZaDatabase::class.java, LNY_DATABASE_NAME
            )
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .build()
        }


        private val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE 'spots' ADD COLUMN 'icon' TEXT")
                }
            }

        private val MIGRATION_4_5 =
            object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE 'spots' ADD COLUMN 'districtName' TEXT")
                }
            }

        private val MIGRATION_5_6 =
            object : Migration(5, 6) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS viator_menu")
                    // Room checks this table against the FavoriteSpot entity after migrating, so
                    // its column name, type, NOT NULL and primary key must stay identical to that
                    // entity.
                    db.execSQL("CREATE TABLE IF NOT EXISTS favorite_spots (\n    spotId TEXT PRIMARY KEY NOT NULL\n)")
                }
            }
    }
}
