/*
 * Per-article app settings, held in ArticleData.appSetting; null means no value was given.
 */
package de.obnoza.local.model

data class AppSettingData(
    val excludeFromOverview: Boolean? = null
)
