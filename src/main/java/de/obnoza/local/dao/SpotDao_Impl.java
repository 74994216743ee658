/*
 * Stores and loads spot records in the SQLite table spots through Room, providing SpotDao's one
 * batch write and three reads. Writes go through an insertion adapter that binds each SpotData to
 * a 33-column INSERT OR REPLACE. On the way in, the shared Converter turns nested objects and
 * lists into strings, Booleans become 1 or 0, and the SpotType enum becomes its name. Each read
 * runs a SELECT * and maps every cursor row back the same way in reverse, with SQL NULL becoming
 * Java null. All four DAO methods are suspend functions: each hands a Callable to
 * CoroutinesRoom.execute and returns the result through the Continuation.
 */
package de.obnoza.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.obnoza.local.model.CoordinatesData;
import de.obnoza.local.model.EditorAdviceData;
import de.obnoza.local.model.ImageData;
import de.obnoza.local.model.OpeningHoursEntryData;
import de.obnoza.local.model.PublicTransportationData;
import de.obnoza.local.model.SpotData;
import de.obnoza.local.util.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class. Every field is final and
 * set at construction, so each method works against the one database passed to the constructor.
 * The column order in the INSERT, the bind indexes and the column names the readers look up must
 * all describe the same table. A change to SpotData's stored fields therefore touches the adapter
 * and all three readers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpotDao_Impl implements SpotDao {
  // Database that insertAll opens its transaction on and that each read queries. The insertion
  // adapter is built on this same instance, so the inserts it runs fall inside the transaction
  // insertAll begins.
  private final RoomDatabase __db;

  // Holds the prepared INSERT for spots. EntityInsertionAdapter takes the SQL text from
  // createQuery and calls bind once per entity, so that text and the body of bind must change
  // together.
  private final EntityInsertionAdapter<SpotData> __insertionAdapterOfSpotData;

  // Single Converter reused by bind and by all three readers. It turns images, coordinates,
  // integer lists, opening hours, transport data and editorial advice into strings and back.
  // Whatever a ...ToJsonString method writes must be readable by the matching jsonStringTo...
  // method, or stored rows can no longer be loaded.
  private final Converter __converter = new Converter();

  // Stores the database and builds the insertion adapter around it. No SQL runs in the
  // constructor; the adapter's statement is first used when insertAll calls insert.
  public SpotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpotData = new EntityInsertionAdapter<SpotData>(__db) {
      // Supplies the SQL the adapter prepares and reuses for every entity it inserts.
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a primary key or unique column is removed and
        // the new row is written in full. Every column is overwritten, so re-inserting a spot
        // whose favorite is null turns a stored 1 into NULL. The 33 column names pair with
        // placeholders 1 to 33 in the order that bind fills them.
        return "INSERT OR REPLACE INTO `spots` (`uid`,`name`,`slug`,`taxonomy`,`district`,`external_website`,`address`,`city`,`zip`,`state`,`image`,`pass_available`,`show_in_passadvisor`,`price_adult`,`price_child`,`descriptionPlainText`,`coordinates`,`categories`,`opening_hours_entries`,`public_transportation`,`categories_including_parents`,`district_including_parent`,`main_article`,`editorial_advices`,`affiliate_link`,`related_articles`,`permanentlyClosed`,`favorite`,`categoryName`,`categoryColor`,`spotType`,`icon`,`districtName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one SpotData to the 33 one-based placeholders, in the same order as the column list.
      // Nullable values all follow one pattern: null becomes bindNull, otherwise the typed bind is
      // used. This keeps SQL NULL distinct from an empty string or zero, which the readers rely on
      // when they call isNull.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SpotData value) {
        // uid is a primitive int, so it is bound directly and is never NULL; it is also read back
        // without an isNull check.
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getTaxonomy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaxonomy());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(5);
        } else {
          // district is a boxed Integer; bindLong widens it, so 12 is stored as the INTEGER 12,
          // while null takes the branch above.
          stmt.bindLong(5, value.getDistrict());
        }
        if (value.getExternalWebsite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExternalWebsite());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getZip() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getZip());
        }
        if (value.getState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getState());
        }
        // The image object is passed to the Converter and the resulting string is stored; a null
        // result is stored as NULL. The readers parse it back with jsonStringToImageData only when
        // the column is not NULL.
        final String _tmp = __converter.imageDataToJsonString(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays null,
        // which is bound as NULL. The readers map any nonzero value back to true, so this
        // three-state encoding round-trips: true to 1 to true, null to NULL to null.
        final Integer _tmp_1 = value.getPassAvailable() == null ? null : (value.getPassAvailable() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        // Same three-state encoding for show_in_passadvisor at placeholder 13.
        final Integer _tmp_2 = value.getShowInPassadvisor() == null ? null : (value.getShowInPassadvisor() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // Prices are kept as text, not numbers, so any formatting in the string is stored
        // unchanged and read back as the same string.
        if (value.getPriceAdult() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPriceAdult());
        }
        if (value.getPriceChild() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPriceChild());
        }
        if (value.getDescriptionPlainText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescriptionPlainText());
        }
        // Coordinates are checked for null before conversion, so the Converter only ever receives
        // a present value here; absent coordinates become NULL.
        final String _tmp_3 = value.getCoordinates() == null ? null : __converter.coordinatesToJsonString(value.getCoordinates());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // One method, listIntToJsonString, serializes four columns: categories,
        // categories_including_parents, district_including_parent and related_articles. All four
        // therefore share one string format, and all are read back with jsonStringToListInt.
        final String _tmp_4 = __converter.listIntToJsonString(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        // Opening hours entries are stored as one string in a single column rather than as rows of
        // their own. Reading them back depends on jsonStringToOpeningHoursEntryData accepting
        // exactly this output.
        final String _tmp_5 = __converter.openingHoursEntryDataToJsonString(value.getOpeningHoursEntries());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // Public transportation data is stored as one string and is parsed back with
        // jsonStringToPublicTransportationData.
        final String _tmp_6 = __converter.publicTransportationDataToJsonString(value.getPublicTransportation());
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
        final String _tmp_7 = __converter.listIntToJsonString(value.getCategoriesIncludingParents());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        // district_including_parent is a list column, separate from the single district number
        // bound at placeholder 5.
        final String _tmp_8 = __converter.listIntToJsonString(value.getDistrictIncludingParent());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getMainArticle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMainArticle());
        }
        // The column is named editorial_advices while the property is editorAdvice. The readers
        // use the same column name to fill editorAdvice, so renaming either side must update the
        // SQL, bind and all three readers.
        final String _tmp_9 = __converter.editorAdviceDataJsonString(value.getEditorAdvice());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_9);
        }
        if (value.getAffiliateLink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAffiliateLink());
        }
        // related_articles uses the same integer-list format as the categories columns.
        final String _tmp_10 = __converter.listIntToJsonString(value.getRelatedArticles());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        // permanentlyClosed uses the same 1/0/NULL encoding as the other Booleans, at placeholder
        // 27.
        final Integer _tmp_11 = value.getPermanentlyClosed() == null ? null : (value.getPermanentlyClosed() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_11);
        }
        // favorite is read through isFavorite and stored at placeholder 28 with the same encoding.
        // Because of OR REPLACE, whatever value is given here replaces the stored one.
        final Integer _tmp_12 = value.isFavorite() == null ? null : (value.isFavorite() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_12);
        }
        // categoryName and categoryColor are bound without a null check, so both must be non-null
        // when a spot is inserted. The readers likewise read them without isNull.
        stmt.bindString(29, value.getCategoryName());
        stmt.bindString(30, value.getCategoryColor());
        // spotType is stored as the enum constant's name: TOUR becomes the text TOUR. A null
        // spotType makes the switch in __SpotType_enumToString throw NullPointerException, so the
        // insert of this spot fails and, inside insertAll, the whole batch rolls back.
        final String _tmp_13 = __SpotType_enumToString(value.getSpotType());
        stmt.bindString(31, _tmp_13);
        // icon and districtName fill the last two placeholders, 32 and 33; both are nullable and
        // are applied through setters on read.
        if (value.getIcon() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIcon());
        }
        if (value.getDistrictName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDistrictName());
        }
      }
    };
  }

  // Writes the whole list in one transaction. CoroutinesRoom.execute runs the Callable with
  // inTransaction true, suspending the caller instead of blocking it, and the suspend call
  // completes with Unit. Either every spot is written or, if one bind or insert throws, none is.
  @Override
  public Object insertAll(final List<SpotData> spots,
      final Continuation<? super Unit> $completion) {
    // The Callable runs once; the exception it throws, if any, propagates to the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit begin, setTransactionSuccessful, end sequence is what makes the batch
        // atomic: endTransaction commits only if setTransactionSuccessful ran first, and otherwise
        // rolls back.
        __db.beginTransaction();
        try {
          // The adapter binds and executes its statement once per element, in list order. If two
          // spots in the list share a key, the later one replaces the earlier because of OR
          // REPLACE. An empty list inserts nothing and the transaction still commits.
          __insertionAdapterOfSpotData.insert(spots);
          // Must come after insert and before the return. An exception from insert skips this
          // line, so the finally block rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Placed in finally so the transaction is closed on success and on every exception,
          // committing or rolling back as decided above.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every row of spots as SpotData, in whatever order SQLite returns them, since the query
  // has no ORDER BY. An empty table yields an empty list, not null.
  @Override
  public Object getAllSpots(final Continuation<? super List<SpotData>> $completion) {
    final String _sql = "SELECT * FROM spots";
    // acquire takes a statement from Room's pool with zero bind arguments. It is released in the
    // finally block inside call, so it must not be used after the Callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute, which can abort the running
    // query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the read is not wrapped in a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpotData>>() {
      @Override
      public List<SpotData> call() throws Exception {
        // Opens a cursor over all columns. The false and null arguments ask for no in-memory copy
        // of the cursor and pass no cancellation signal to the query call itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop, so reading each row uses
          // plain index access. getColumnIndexOrThrow throws IllegalArgumentException when a name
          // is missing, surfacing a schema mismatch before any row is read.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTaxonomy = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfExternalWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "external_website");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_available");
          final int _cursorIndexOfShowInPassadvisor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_passadvisor");
          final int _cursorIndexOfPriceAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "price_adult");
          final int _cursorIndexOfPriceChild = CursorUtil.getColumnIndexOrThrow(_cursor, "price_child");
          final int _cursorIndexOfDescriptionPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionPlainText");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfOpeningHoursEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_hours_entries");
          final int _cursorIndexOfPublicTransportation = CursorUtil.getColumnIndexOrThrow(_cursor, "public_transportation");
          final int _cursorIndexOfCategoriesIncludingParents = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_including_parents");
          final int _cursorIndexOfDistrictIncludingParent = CursorUtil.getColumnIndexOrThrow(_cursor, "district_including_parent");
          final int _cursorIndexOfMainArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_article");
          final int _cursorIndexOfEditorAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "editorial_advices");
          final int _cursorIndexOfAffiliateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliate_link");
          final int _cursorIndexOfRelatedArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "related_articles");
          final int _cursorIndexOfPermanentlyClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentlyClosed");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtName");
          // Capacity equals the row count, so adding each row never resizes the list.
          final List<SpotData> _result = new ArrayList<SpotData>(_cursor.getCount());
          // The cursor starts before the first row. moveToNext therefore visits each row once, and
          // the loop body never runs for an empty table.
          while (_cursor.moveToNext()) {
            final SpotData _item;
            final int _tmpUid;
            // uid is read with getInt and no null check, matching the primitive field bound on
            // insert.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpName;
            // Nullable text columns are checked with isNull first, so SQL NULL becomes Java null
            // before getString is called.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTaxonomy;
            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
              _tmpTaxonomy = null;
            } else {
              _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
            }
            final Integer _tmpDistrict;
            // district is boxed: NULL stays null, otherwise getInt's value is boxed, so 12 becomes
            // Integer 12.
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _tmpDistrict = null;
            } else {
              _tmpDistrict = _cursor.getInt(_cursorIndexOfDistrict);
            }
            final String _tmpExternalWebsite;
            if (_cursor.isNull(_cursorIndexOfExternalWebsite)) {
              _tmpExternalWebsite = null;
            } else {
              _tmpExternalWebsite = _cursor.getString(_cursorIndexOfExternalWebsite);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ImageData _tmpImage;
            final String _tmp;
            // Converted columns first read the raw string, then parse it only when present. NULL
            // gives a null object, and the Converter never receives null from this path.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = _tmp == null ? null : __converter.jsonStringToImageData(_tmp);
            final Boolean _tmpPassAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPassAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPassAvailable);
            }
            // Booleans decode as nonzero means true: a stored 1 gives true, 0 gives false and NULL
            // gives null. A value such as 2 would also read as true.
            _tmpPassAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpShowInPassadvisor;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowInPassadvisor)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowInPassadvisor);
            }
            _tmpShowInPassadvisor = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpPriceAdult;
            if (_cursor.isNull(_cursorIndexOfPriceAdult)) {
              _tmpPriceAdult = null;
            } else {
              _tmpPriceAdult = _cursor.getString(_cursorIndexOfPriceAdult);
            }
            final String _tmpPriceChild;
            if (_cursor.isNull(_cursorIndexOfPriceChild)) {
              _tmpPriceChild = null;
            } else {
              _tmpPriceChild = _cursor.getString(_cursorIndexOfPriceChild);
            }
            final String _tmpDescriptionPlainText;
            if (_cursor.isNull(_cursorIndexOfDescriptionPlainText)) {
              _tmpDescriptionPlainText = null;
            } else {
              _tmpDescriptionPlainText = _cursor.getString(_cursorIndexOfDescriptionPlainText);
            }
            final CoordinatesData _tmpCoordinates;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoordinates);
            }
            // Coordinates are parsed only when the column holds text, so a spot stored without
            // coordinates comes back with null coordinates.
            _tmpCoordinates = _tmp_3 == null ? null : __converter.jsonStringToCoordinates(_tmp_3);
            final List<Integer> _tmpCategories;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
            }
            // categories is parsed with the same list reader as the other three integer-list
            // columns.
            _tmpCategories = _tmp_4 == null ? null : __converter.jsonStringToListInt(_tmp_4);
            final List<OpeningHoursEntryData> _tmpOpeningHoursEntries;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOpeningHoursEntries)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOpeningHoursEntries);
            }
            // Opening hours come back as a list of entries parsed from the single stored string.
            _tmpOpeningHoursEntries = _tmp_5 == null ? null : __converter.jsonStringToOpeningHoursEntryData(_tmp_5);
            final List<PublicTransportationData> _tmpPublicTransportation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPublicTransportation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPublicTransportation);
            }
            _tmpPublicTransportation = _tmp_6 == null ? null : __converter.jsonStringToPublicTransportationData(_tmp_6);
            final List<Integer> _tmpCategoriesIncludingParents;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCategoriesIncludingParents)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCategoriesIncludingParents);
            }
            _tmpCategoriesIncludingParents = _tmp_7 == null ? null : __converter.jsonStringToListInt(_tmp_7);
            final List<Integer> _tmpDistrictIncludingParent;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDistrictIncludingParent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDistrictIncludingParent);
            }
            _tmpDistrictIncludingParent = _tmp_8 == null ? null : __converter.jsonStringToListInt(_tmp_8);
            final String _tmpMainArticle;
            if (_cursor.isNull(_cursorIndexOfMainArticle)) {
              _tmpMainArticle = null;
            } else {
              _tmpMainArticle = _cursor.getString(_cursorIndexOfMainArticle);
            }
            final List<EditorAdviceData> _tmpEditorAdvice;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEditorAdvice)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfEditorAdvice);
            }
            // The editorial_advices column fills editorAdvice, matching the bind at placeholder
            // 24.
            _tmpEditorAdvice = _tmp_9 == null ? null : __converter.jsonStringToEditorAdviceData(_tmp_9);
            final String _tmpAffiliateLink;
            if (_cursor.isNull(_cursorIndexOfAffiliateLink)) {
              _tmpAffiliateLink = null;
            } else {
              _tmpAffiliateLink = _cursor.getString(_cursorIndexOfAffiliateLink);
            }
            final List<Integer> _tmpRelatedArticles;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRelatedArticles)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRelatedArticles);
            }
            _tmpRelatedArticles = _tmp_10 == null ? null : __converter.jsonStringToListInt(_tmp_10);
            final Boolean _tmpPermanentlyClosed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPermanentlyClosed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPermanentlyClosed);
            }
            // permanentlyClosed decodes with the same nonzero-is-true rule.
            _tmpPermanentlyClosed = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpFavorite;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _tmpFavorite = _tmp_12 == null ? null : _tmp_12 != 0;
            // The constructor takes the first 28 columns, uid through favorite, in table order.
            // The remaining five are not constructor arguments and are set on the new object
            // afterwards, so any new column must be placed in one path or the other.
            _item = new SpotData(_tmpUid,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDistrict,_tmpExternalWebsite,_tmpAddress,_tmpCity,_tmpZip,_tmpState,_tmpImage,_tmpPassAvailable,_tmpShowInPassadvisor,_tmpPriceAdult,_tmpPriceChild,_tmpDescriptionPlainText,_tmpCoordinates,_tmpCategories,_tmpOpeningHoursEntries,_tmpPublicTransportation,_tmpCategoriesIncludingParents,_tmpDistrictIncludingParent,_tmpMainArticle,_tmpEditorAdvice,_tmpAffiliateLink,_tmpRelatedArticles,_tmpPermanentlyClosed,_tmpFavorite);
            final String _tmpCategoryName;
            // categoryName and categoryColor are read without an isNull check, mirroring the
            // unchecked bind on insert.
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryColor;
            _tmpCategoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
            _item.setCategoryColor(_tmpCategoryColor);
            final SpotData.SpotType _tmpSpotType;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSpotType);
            // The spotType text maps back to the enum by exact, case-sensitive name. Any other
            // text makes the whole read throw IllegalArgumentException, and no list is returned,
            // even if every other row is valid.
            _tmpSpotType = __SpotType_stringToEnum(_tmp_13);
            _item.setSpotType(_tmpSpotType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            // icon is nullable and is set after construction, like the other trailing columns.
            _item.setIcon(_tmpIcon);
            final String _tmpDistrictName;
            if (_cursor.isNull(_cursorIndexOfDistrictName)) {
              _tmpDistrictName = null;
            } else {
              _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
            }
            _item.setDistrictName(_tmpDistrictName);
            // Each fully built object is appended, so the list keeps the cursor's row order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen in finally, so both run
          // even when a conversion or enum lookup throws partway through the rows.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds spots whose name matches query under SQLite LIKE. The string is bound as given, so
  // callers add wildcards themselves. For example, "%park%" matches any name containing park,
  // while "park" matches only a name equal to it, ignoring ASCII case. A % or _ inside the query
  // also acts as a wildcard. Rows with a NULL name never match.
  @Override
  public Object searchSpots(final String query, final Continuation<? super List<SpotData>> $completion) {
    final String _sql = "SELECT * FROM spots WHERE name LIKE ?";
    // The SQL has one placeholder, so acquire reserves one argument slot, filled at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens in the calling coroutine before execution starts; the value stays held by
    // the pooled statement until release.
    _statement.bindString(_argIndex, query);
    // Lets a cancelled search stop the running query instead of finishing it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Like getAllSpots, this is a read with inTransaction false.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SpotData>>() {
      @Override
      public List<SpotData> call() throws Exception {
        // Same cursor setup as getAllSpots; only the WHERE clause differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups and row mapping repeat getAllSpots exactly, so a schema change must
          // be applied to all three readers.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTaxonomy = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfExternalWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "external_website");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_available");
          final int _cursorIndexOfShowInPassadvisor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_passadvisor");
          final int _cursorIndexOfPriceAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "price_adult");
          final int _cursorIndexOfPriceChild = CursorUtil.getColumnIndexOrThrow(_cursor, "price_child");
          final int _cursorIndexOfDescriptionPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionPlainText");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfOpeningHoursEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_hours_entries");
          final int _cursorIndexOfPublicTransportation = CursorUtil.getColumnIndexOrThrow(_cursor, "public_transportation");
          final int _cursorIndexOfCategoriesIncludingParents = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_including_parents");
          final int _cursorIndexOfDistrictIncludingParent = CursorUtil.getColumnIndexOrThrow(_cursor, "district_including_parent");
          final int _cursorIndexOfMainArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_article");
          final int _cursorIndexOfEditorAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "editorial_advices");
          final int _cursorIndexOfAffiliateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliate_link");
          final int _cursorIndexOfRelatedArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "related_articles");
          final int _cursorIndexOfPermanentlyClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentlyClosed");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtName");
          // No matching name gives an empty list, not null.
          final List<SpotData> _result = new ArrayList<SpotData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SpotData _item;
            final int _tmpUid;
            // uid is read as a primitive, as in the other readers.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTaxonomy;
            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
              _tmpTaxonomy = null;
            } else {
              _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
            }
            final Integer _tmpDistrict;
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _tmpDistrict = null;
            } else {
              _tmpDistrict = _cursor.getInt(_cursorIndexOfDistrict);
            }
            final String _tmpExternalWebsite;
            if (_cursor.isNull(_cursorIndexOfExternalWebsite)) {
              _tmpExternalWebsite = null;
            } else {
              _tmpExternalWebsite = _cursor.getString(_cursorIndexOfExternalWebsite);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ImageData _tmpImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            // The image is parsed only when the column holds text.
            _tmpImage = _tmp == null ? null : __converter.jsonStringToImageData(_tmp);
            final Boolean _tmpPassAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPassAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPassAvailable);
            }
            // pass_available decodes as in getAllSpots: nonzero gives true, NULL gives null.
            _tmpPassAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpShowInPassadvisor;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowInPassadvisor)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowInPassadvisor);
            }
            _tmpShowInPassadvisor = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpPriceAdult;
            if (_cursor.isNull(_cursorIndexOfPriceAdult)) {
              _tmpPriceAdult = null;
            } else {
              _tmpPriceAdult = _cursor.getString(_cursorIndexOfPriceAdult);
            }
            final String _tmpPriceChild;
            if (_cursor.isNull(_cursorIndexOfPriceChild)) {
              _tmpPriceChild = null;
            } else {
              _tmpPriceChild = _cursor.getString(_cursorIndexOfPriceChild);
            }
            final String _tmpDescriptionPlainText;
            if (_cursor.isNull(_cursorIndexOfDescriptionPlainText)) {
              _tmpDescriptionPlainText = null;
            } else {
              _tmpDescriptionPlainText = _cursor.getString(_cursorIndexOfDescriptionPlainText);
            }
            final CoordinatesData _tmpCoordinates;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoordinates);
            }
            // Null coordinates in the table yield null coordinates on the result.
            _tmpCoordinates = _tmp_3 == null ? null : __converter.jsonStringToCoordinates(_tmp_3);
            final List<Integer> _tmpCategories;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = _tmp_4 == null ? null : __converter.jsonStringToListInt(_tmp_4);
            final List<OpeningHoursEntryData> _tmpOpeningHoursEntries;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOpeningHoursEntries)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOpeningHoursEntries);
            }
            _tmpOpeningHoursEntries = _tmp_5 == null ? null : __converter.jsonStringToOpeningHoursEntryData(_tmp_5);
            final List<PublicTransportationData> _tmpPublicTransportation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPublicTransportation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPublicTransportation);
            }
            _tmpPublicTransportation = _tmp_6 == null ? null : __converter.jsonStringToPublicTransportationData(_tmp_6);
            final List<Integer> _tmpCategoriesIncludingParents;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCategoriesIncludingParents)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCategoriesIncludingParents);
            }
            _tmpCategoriesIncludingParents = _tmp_7 == null ? null : __converter.jsonStringToListInt(_tmp_7);
            final List<Integer> _tmpDistrictIncludingParent;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDistrictIncludingParent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDistrictIncludingParent);
            }
            _tmpDistrictIncludingParent = _tmp_8 == null ? null : __converter.jsonStringToListInt(_tmp_8);
            final String _tmpMainArticle;
            if (_cursor.isNull(_cursorIndexOfMainArticle)) {
              _tmpMainArticle = null;
            } else {
              _tmpMainArticle = _cursor.getString(_cursorIndexOfMainArticle);
            }
            final List<EditorAdviceData> _tmpEditorAdvice;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEditorAdvice)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfEditorAdvice);
            }
            // editorial_advices fills editorAdvice here too.
            _tmpEditorAdvice = _tmp_9 == null ? null : __converter.jsonStringToEditorAdviceData(_tmp_9);
            final String _tmpAffiliateLink;
            if (_cursor.isNull(_cursorIndexOfAffiliateLink)) {
              _tmpAffiliateLink = null;
            } else {
              _tmpAffiliateLink = _cursor.getString(_cursorIndexOfAffiliateLink);
            }
            final List<Integer> _tmpRelatedArticles;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRelatedArticles)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRelatedArticles);
            }
            _tmpRelatedArticles = _tmp_10 == null ? null : __converter.jsonStringToListInt(_tmp_10);
            final Boolean _tmpPermanentlyClosed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPermanentlyClosed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPermanentlyClosed);
            }
            _tmpPermanentlyClosed = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpFavorite;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _tmpFavorite = _tmp_12 == null ? null : _tmp_12 != 0;
            // The same 28-argument constructor call as in getAllSpots, followed by the five
            // setters.
            _item = new SpotData(_tmpUid,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDistrict,_tmpExternalWebsite,_tmpAddress,_tmpCity,_tmpZip,_tmpState,_tmpImage,_tmpPassAvailable,_tmpShowInPassadvisor,_tmpPriceAdult,_tmpPriceChild,_tmpDescriptionPlainText,_tmpCoordinates,_tmpCategories,_tmpOpeningHoursEntries,_tmpPublicTransportation,_tmpCategoriesIncludingParents,_tmpDistrictIncludingParent,_tmpMainArticle,_tmpEditorAdvice,_tmpAffiliateLink,_tmpRelatedArticles,_tmpPermanentlyClosed,_tmpFavorite);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryColor;
            _tmpCategoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
            _item.setCategoryColor(_tmpCategoryColor);
            final SpotData.SpotType _tmpSpotType;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSpotType);
            // An unknown spotType in any matched row aborts the whole search with
            // IllegalArgumentException.
            _tmpSpotType = __SpotType_stringToEnum(_tmp_13);
            _item.setSpotType(_tmpSpotType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDistrictName;
            if (_cursor.isNull(_cursorIndexOfDistrictName)) {
              _tmpDistrictName = null;
            } else {
              _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
            }
            // districtName is the last column applied; after it the item is complete.
            _item.setDistrictName(_tmpDistrictName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs whether the search returned rows, none, or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the spot with the given uid, or null when none exists. If several rows matched, only
  // the first row the cursor returns is used.
  @Override
  public Object getSpotById(final int id, final Continuation<? super SpotData> $completion) {
    final String _sql = "SELECT * FROM spots WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound as a long; an int widens without change, so 42 binds as 42.
    _statement.bindLong(_argIndex, id);
    // Lets a cancelled lookup stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SpotData>() {
      @Override
      public SpotData call() throws Exception {
        // Same cursor setup as the list readers, over at most the rows whose uid equals id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup happens before the row check, so a schema mismatch throws even when no
          // spot with this id exists.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTaxonomy = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfExternalWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "external_website");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_available");
          final int _cursorIndexOfShowInPassadvisor = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_passadvisor");
          final int _cursorIndexOfPriceAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "price_adult");
          final int _cursorIndexOfPriceChild = CursorUtil.getColumnIndexOrThrow(_cursor, "price_child");
          final int _cursorIndexOfDescriptionPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionPlainText");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfOpeningHoursEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_hours_entries");
          final int _cursorIndexOfPublicTransportation = CursorUtil.getColumnIndexOrThrow(_cursor, "public_transportation");
          final int _cursorIndexOfCategoriesIncludingParents = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_including_parents");
          final int _cursorIndexOfDistrictIncludingParent = CursorUtil.getColumnIndexOrThrow(_cursor, "district_including_parent");
          final int _cursorIndexOfMainArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_article");
          final int _cursorIndexOfEditorAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "editorial_advices");
          final int _cursorIndexOfAffiliateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliate_link");
          final int _cursorIndexOfRelatedArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "related_articles");
          final int _cursorIndexOfPermanentlyClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentlyClosed");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfSpotType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtName");
          final SpotData _result;
          // moveToFirst is false on an empty result, which leads to the null branch; no loop is
          // needed because only one object is returned.
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            // uid is read as a primitive, so it always equals the bound id for a matched row.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTaxonomy;
            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
              _tmpTaxonomy = null;
            } else {
              _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
            }
            final Integer _tmpDistrict;
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _tmpDistrict = null;
            } else {
              _tmpDistrict = _cursor.getInt(_cursorIndexOfDistrict);
            }
            final String _tmpExternalWebsite;
            if (_cursor.isNull(_cursorIndexOfExternalWebsite)) {
              _tmpExternalWebsite = null;
            } else {
              _tmpExternalWebsite = _cursor.getString(_cursorIndexOfExternalWebsite);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ImageData _tmpImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImage);
            }
            // The image is parsed only for non-NULL text.
            _tmpImage = _tmp == null ? null : __converter.jsonStringToImageData(_tmp);
            final Boolean _tmpPassAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPassAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPassAvailable);
            }
            // pass_available uses the nonzero-is-true decoding.
            _tmpPassAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpShowInPassadvisor;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowInPassadvisor)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowInPassadvisor);
            }
            _tmpShowInPassadvisor = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpPriceAdult;
            if (_cursor.isNull(_cursorIndexOfPriceAdult)) {
              _tmpPriceAdult = null;
            } else {
              _tmpPriceAdult = _cursor.getString(_cursorIndexOfPriceAdult);
            }
            final String _tmpPriceChild;
            if (_cursor.isNull(_cursorIndexOfPriceChild)) {
              _tmpPriceChild = null;
            } else {
              _tmpPriceChild = _cursor.getString(_cursorIndexOfPriceChild);
            }
            final String _tmpDescriptionPlainText;
            if (_cursor.isNull(_cursorIndexOfDescriptionPlainText)) {
              _tmpDescriptionPlainText = null;
            } else {
              _tmpDescriptionPlainText = _cursor.getString(_cursorIndexOfDescriptionPlainText);
            }
            final CoordinatesData _tmpCoordinates;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoordinates);
            }
            // Coordinates are parsed only when present.
            _tmpCoordinates = _tmp_3 == null ? null : __converter.jsonStringToCoordinates(_tmp_3);
            final List<Integer> _tmpCategories;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = _tmp_4 == null ? null : __converter.jsonStringToListInt(_tmp_4);
            final List<OpeningHoursEntryData> _tmpOpeningHoursEntries;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOpeningHoursEntries)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfOpeningHoursEntries);
            }
            _tmpOpeningHoursEntries = _tmp_5 == null ? null : __converter.jsonStringToOpeningHoursEntryData(_tmp_5);
            final List<PublicTransportationData> _tmpPublicTransportation;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPublicTransportation)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPublicTransportation);
            }
            _tmpPublicTransportation = _tmp_6 == null ? null : __converter.jsonStringToPublicTransportationData(_tmp_6);
            final List<Integer> _tmpCategoriesIncludingParents;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCategoriesIncludingParents)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCategoriesIncludingParents);
            }
            _tmpCategoriesIncludingParents = _tmp_7 == null ? null : __converter.jsonStringToListInt(_tmp_7);
            final List<Integer> _tmpDistrictIncludingParent;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDistrictIncludingParent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDistrictIncludingParent);
            }
            _tmpDistrictIncludingParent = _tmp_8 == null ? null : __converter.jsonStringToListInt(_tmp_8);
            final String _tmpMainArticle;
            if (_cursor.isNull(_cursorIndexOfMainArticle)) {
              _tmpMainArticle = null;
            } else {
              _tmpMainArticle = _cursor.getString(_cursorIndexOfMainArticle);
            }
            final List<EditorAdviceData> _tmpEditorAdvice;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfEditorAdvice)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfEditorAdvice);
            }
            // editorial_advices maps to editorAdvice, as in the other readers.
            _tmpEditorAdvice = _tmp_9 == null ? null : __converter.jsonStringToEditorAdviceData(_tmp_9);
            final String _tmpAffiliateLink;
            if (_cursor.isNull(_cursorIndexOfAffiliateLink)) {
              _tmpAffiliateLink = null;
            } else {
              _tmpAffiliateLink = _cursor.getString(_cursorIndexOfAffiliateLink);
            }
            final List<Integer> _tmpRelatedArticles;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRelatedArticles)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRelatedArticles);
            }
            _tmpRelatedArticles = _tmp_10 == null ? null : __converter.jsonStringToListInt(_tmp_10);
            final Boolean _tmpPermanentlyClosed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPermanentlyClosed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPermanentlyClosed);
            }
            _tmpPermanentlyClosed = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpFavorite;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _tmpFavorite = _tmp_12 == null ? null : _tmp_12 != 0;
            // Built with the same 28 constructor arguments, then completed by the five setters
            // below.
            _result = new SpotData(_tmpUid,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDistrict,_tmpExternalWebsite,_tmpAddress,_tmpCity,_tmpZip,_tmpState,_tmpImage,_tmpPassAvailable,_tmpShowInPassadvisor,_tmpPriceAdult,_tmpPriceChild,_tmpDescriptionPlainText,_tmpCoordinates,_tmpCategories,_tmpOpeningHoursEntries,_tmpPublicTransportation,_tmpCategoriesIncludingParents,_tmpDistrictIncludingParent,_tmpMainArticle,_tmpEditorAdvice,_tmpAffiliateLink,_tmpRelatedArticles,_tmpPermanentlyClosed,_tmpFavorite);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _result.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryColor;
            _tmpCategoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
            _result.setCategoryColor(_tmpCategoryColor);
            final SpotData.SpotType _tmpSpotType;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSpotType);
            // An unknown spotType text throws here instead of returning null, so a bad row is not
            // mistaken for a missing one.
            _tmpSpotType = __SpotType_stringToEnum(_tmp_13);
            _result.setSpotType(_tmpSpotType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _result.setIcon(_tmpIcon);
            final String _tmpDistrictName;
            if (_cursor.isNull(_cursorIndexOfDistrictName)) {
              _tmpDistrictName = null;
            } else {
              _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
            }
            _result.setDistrictName(_tmpDistrictName);
          } else {
            // With no row, the suspend call resumes with null, so callers must handle a missing
            // spot.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs in finally for both the found and not-found paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists converter classes that must be supplied from outside. It is empty because the Converter
  // used here is created directly in this class's field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each SpotType constant to its exact name for storage. The default branch throws
  // IllegalArgumentException for any constant not listed. Adding a SpotType value therefore needs
  // a case here and one in __SpotType_stringToEnum, or inserting and reading spots of that type
  // fails.
  private String __SpotType_enumToString(final SpotData.SpotType _value) {
    // Switching on a null enum throws NullPointerException before any case is checked.
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case TOUR: return "TOUR";
      case CUSTOM: return "CUSTOM";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __SpotType_enumToString. Matching is exact and case-sensitive: "TOUR" gives TOUR,
  // while "tour" or "Tour" throws IllegalArgumentException.
  private SpotData.SpotType __SpotType_stringToEnum(final String _value) {
    // A null argument makes the string switch throw NullPointerException rather than reach the
    // default branch.
    switch (_value) {
      case "DEFAULT": return SpotData.SpotType.DEFAULT;
      case "TOUR": return SpotData.SpotType.TOUR;
      case "CUSTOM": return SpotData.SpotType.CUSTOM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
