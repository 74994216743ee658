/*
 * Supplies Room with paired TypeConverter methods that turn model objects, lists of them, plain
 * lists and Weekday into JSON text and back, using Moshi with KotlinJsonAdapterFactory. Every
 * method builds its own Moshi instance per call, so the converters keep no state between calls.
 * Writers look up the adapter by the raw List class or by the model class. Most list readers
 * instead pass a parameterized List type built with Types.newParameterizedType, so elements decode
 * into the model class. Malformed JSON makes the Moshi readers throw rather than return null.
 */
package de.obnoza.local.util

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import de.obnoza.local.model.AppSettingData
import de.obnoza.local.model.AuthorData
import de.obnoza.local.model.CoordinatesData
import de.obnoza.local.model.EditorAdviceData
import de.obnoza.local.model.ElementData
import de.obnoza.local.model.GroupData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.OpeningHourData
import de.obnoza.local.model.OpeningHoursEntryData
import de.obnoza.local.model.PublicTransportationData
import de.obnoza.local.model.RelatedArticleData
import de.obnoza.local.model.SidebarLinkData
import de.obnoza.local.model.Weekday

import java.lang.reflect.Type

class Converter {

  /**
   * With the raw List class, Moshi serializes each element by its runtime class, so listOf(1, 2)
   * becomes the text [1,2]; a null list is written as the text null.
   */
  @TypeConverter
  fun listIntToJsonString(value: List<Int>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<Int>>(List::class.java).toJson(value)

  /**
   * The element type Integer (Int::class.javaObjectType) matters: with a raw List, Moshi would
   * read [1,2] as the Doubles 1.0 and 2.0, while this adapter yields the Ints 1 and 2.
   */
  @TypeConverter
  fun jsonStringToListInt(value: String): List<Int>? {
    val listType = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
    return listType.fromJson(value)
  }

  @TypeConverter
  fun listStringToJsonString(value: List<String>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<String>>(List::class.java).toJson(value)

  /**
   * Unlike jsonStringToListInt, this reads with the raw List class, which works for strings
   * because Moshi's untyped reader returns JSON strings as String.
   */
  @TypeConverter
  fun jsonStringToListString(value: String): List<String>? {
    val listType = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<String>>(List::class.java)
    return listType.fromJson(value)
  }

  /**
   * KotlinJsonAdapterFactory maps CoordinatesData by reflection over its Kotlin properties;
   * passing null writes null, and jsonStringToCoordinates turns that text back into null.
   */
  @TypeConverter
  fun coordinatesToJsonString(value: CoordinatesData?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<CoordinatesData>(CoordinatesData::class.java).toJson(value)

  @TypeConverter
  fun jsonStringToCoordinates(value: String): CoordinatesData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<CoordinatesData>(CoordinatesData::class.java).fromJson(value)
  }

  @TypeConverter
  fun openingHoursEntryDataToJsonString(value: List<OpeningHoursEntryData>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<OpeningHoursEntryData>>(List::class.java).toJson(value)


  /**
   * The List<OpeningHoursEntryData> type tells Moshi the element class, so each JSON object is
   * built as OpeningHoursEntryData rather than an untyped map. With only one factory registered,
   * add here and addLast elsewhere give the same lookup order.
   */
  @TypeConverter
  fun jsonStringToOpeningHoursEntryData(value: String): List<OpeningHoursEntryData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, OpeningHoursEntryData::class.java)
    val adapter: JsonAdapter<List<OpeningHoursEntryData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  /**
   * Takes a non-null OpeningHourData, so this writer never emits the text null; its reader still
   * returns a nullable result.
   */
  @TypeConverter
  fun openingHourDataToJsonString(value: OpeningHourData): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<OpeningHourData>(OpeningHourData::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToOpeningHourData(value: String): OpeningHourData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<OpeningHourData>(OpeningHourData::class.java).fromJson(value)
  }

  /**
   * Written through the raw List class like the other list writers; each element is serialized by
   * its runtime class and read back by jsonStringToPublicTransportationData below.
   */
  @TypeConverter
  fun publicTransportationDataToJsonString(value: List<PublicTransportationData>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<PublicTransportationData>>(List::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToPublicTransportationData(value: String): List<PublicTransportationData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, PublicTransportationData::class.java)
    val adapter: JsonAdapter<List<PublicTransportationData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  @TypeConverter
  fun imageDataToJsonString(value: ImageData?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<ImageData>(ImageData::class.java).toJson(value)

  @TypeConverter
  fun jsonStringToImageData(value: String): ImageData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<ImageData>(ImageData::class.java).fromJson(value)
  }

  @TypeConverter
  fun imageInfoDataToJsonString(value: ImageInfoData): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<ImageInfoData>(ImageInfoData::class.java).toJson(value)

  @TypeConverter
  fun jsonStringToImageInfoData(value: String): ImageInfoData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<ImageInfoData>(ImageInfoData::class.java).fromJson(value)
  }

  /**
   * Matches the List<GroupData> type of TravelGuideData.groups; jsonStringToGroupData rebuilds the
   * list with GroupData elements.
   */
  @TypeConverter
  fun groupDataToJsonString(value: List<GroupData>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<GroupData>>(List::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToGroupData(value: String): List<GroupData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, GroupData::class.java)
    val adapter: JsonAdapter<List<GroupData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  /**
   * The parameter is a non-null List<ElementData>, unlike most list writers here, which accept
   * null.
   */
  @TypeConverter
  fun elementDataToJsonString(value: List<ElementData>): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<ElementData>>(List::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToElementData(value: String): List<ElementData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, ElementData::class.java)
    val adapter: JsonAdapter<List<ElementData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  @TypeConverter
  fun sideBarDataToJsonString(value: SidebarLinkData?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<SidebarLinkData>(SidebarLinkData::class.java).toJson(value)

  @TypeConverter
  fun jsonStringToSideBarData(value: String): SidebarLinkData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<SidebarLinkData>(SidebarLinkData::class.java).fromJson(value)
  }

  /**
   * Moshi's built-in enum adapter writes the constant name, so Weekday.Monday is stored as the
   * quoted JSON string "Monday", not as its day number 1 or its German value.
   */
  @TypeConverter
  fun weekDayToJsonString(value: Weekday): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<Weekday>(Weekday::class.java).toJson(value)

  /**
   * Decoding looks up the constant by name, so a stored "Friday" returns Weekday.Friday; an
   * unknown name makes Moshi throw.
   */
  @TypeConverter
  fun jsonStringToWeekdayData(value: String): Weekday? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<Weekday>(Weekday::class.java).fromJson(value)
  }

  @TypeConverter
  fun editorAdviceDataJsonString(value: List<EditorAdviceData>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<EditorAdviceData>>(List::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToEditorAdviceData(value: String): List<EditorAdviceData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, EditorAdviceData::class.java)
    val adapter: JsonAdapter<List<EditorAdviceData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  /**
   * Single objects such as AuthorData use the class adapter directly, so no parameterized type is
   * needed on either side.
   */
  @TypeConverter
  fun authorDataJsonString(value: AuthorData?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<AuthorData>(AuthorData::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToAuthorData(value: String): AuthorData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<AuthorData>(AuthorData::class.java).fromJson(value)
  }

  @TypeConverter
  fun relatedArticleDataJsonString(value: List<RelatedArticleData>?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<RelatedArticleData>>(List::class.java).toJson(value)


  @TypeConverter
  fun jsonStringToRelatedArticleData(value: String): List<RelatedArticleData>? {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val listType: Type = Types.newParameterizedType(List::class.java, RelatedArticleData::class.java)
    val adapter: JsonAdapter<List<RelatedArticleData>> = moshi.adapter(listType)
    return adapter.fromJson(value)
  }

  @TypeConverter
  fun appSettingDataJsonString(value: AppSettingData?): String = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<AppSettingData>(AppSettingData::class.java).toJson(value)

  /**
   * Like every reader here, this returns null when the stored text is the JSON literal null.
   */
  @TypeConverter
  fun jsonStringToAppSettingData(value: String): AppSettingData? {
    return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<AppSettingData>(AppSettingData::class.java).fromJson(value)
  }
}
