/*
 * Wraps one string parameter and an integer kind as a single-argument function, and picks what
 * runs from the kind. Kinds 0 through 6 pass the parameter and the cast argument to static helpers
 * on other DAO and API classes. Kind 7 compares a field of the argument with the parameter. Kind 8
 * runs its own single-row lookup in the images table. Every other kind runs a lookup in
 * tables_html. The lookups map a row to a record, or return null when no row matches.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import book.ImageRecord
import book.TableRecord
import pl.mp.library.appbase.network.licence.LicensesApi
import pl.mp.library.drugs.room.MedsDao_Impl
import pl.mp.library.feeds.db.FeedsLocalDataSource_Impl

/**
 * The caller must pair each kind with an argument of the matching type: a SQLiteConnection for
 * kinds 0, 2 to 6, 8 and the fallback, and the other casts for kinds 1 and 7.
 */
class DaoQueryFunction(
    val param: String, val kind : Int) : Function1<Any?, Any?> {
    /**
     * If the argument's type does not match the kind, the cast throws a ClassCastException before
     * any query runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind)
        {
            0 -> return BannerDao_Impl.__fun_fileCount(param, p1 as SQLiteConnection)
            1 -> return LicensesApi.__fun_configure(param, p1 as uf.e_2)
            2 -> return MedsDao_Impl.__fun_atcByCode(param, p1 as SQLiteConnection)
            3 -> return MedsDao_Impl.__fun_items_by_name_like(param, p1 as SQLiteConnection)
            4 -> return MedsDao_Impl.__fun_atcFromCodeList(param, p1 as SQLiteConnection)
            5 -> return MedsDao_Impl.__fun_atc_ids_by_code(param, p1 as SQLiteConnection)
            6 -> return FeedsLocalDataSource_Impl.__void_deleteFeedsByPath(param, p1 as SQLiteConnection)
            // Returns a Boolean: true when the argument's s field equals the parameter, using
            // Kotlin structural equality.
            7 -> return (p1 as gh.k).s == param
            8 -> {
                // The parameter is bound to the single placeholder rather than concatenated into
                // the SQL. LIMIT 1 caps the result at one row.
                val _sql = "SELECT * FROM images WHERE imgname = ? LIMIT 1";
                val __cursor: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    __cursor.bindText(_argIndex, param);
                    // Column positions are looked up by name once, before stepping.
                    // getColumnIndexOrThrow throws if the table lacks any of these columns.
                    val _cursorIndexOfImgSerial: Int = getColumnIndexOrThrow(__cursor, "_id")
                    val _cursorIndexOfImgName: Int = getColumnIndexOrThrow(__cursor, "imgname")
                    val _cursorIndexOfImgDesc: Int = getColumnIndexOrThrow(__cursor, "imgdesc")
                    val _cursorIndexOfImgCount: Int = getColumnIndexOrThrow(__cursor, "imgcount")
                    val _cursorIndexOfChapterSerial: Int = getColumnIndexOrThrow(__cursor, "chapter_id")
                    val _result: ImageRecord?
                    if (__cursor.step()) {
                        val _tmpImgSerial: Int?
                        if (__cursor.isNull(_cursorIndexOfImgSerial)) {
                            _tmpImgSerial = null
                        } else {
                            // Integer columns are read as Long and narrowed with toInt, which
                            // keeps only the low 32 bits of larger values.
                            _tmpImgSerial = __cursor.getLong(_cursorIndexOfImgSerial).toInt()
                        }
                        val _tmpImgName: String?
                        if (__cursor.isNull(_cursorIndexOfImgName)) {
                            _tmpImgName = null
                        } else {
                            _tmpImgName = __cursor.getText(_cursorIndexOfImgName)
                        }
                        val _tmpImgDesc: String?
                        if (__cursor.isNull(_cursorIndexOfImgDesc)) {
                            _tmpImgDesc = null
                        } else {
                            _tmpImgDesc = __cursor.getText(_cursorIndexOfImgDesc)
                        }
                        val _tmpImgCount: Int?
                        if (__cursor.isNull(_cursorIndexOfImgCount)) {
                            _tmpImgCount = null
                        } else {
                            _tmpImgCount = __cursor.getLong(_cursorIndexOfImgCount).toInt()
                        }
                        val _tmpChapterSerial: Int?
                        if (__cursor.isNull(_cursorIndexOfChapterSerial)) {
                            _tmpChapterSerial = null
                        } else {
                            _tmpChapterSerial = __cursor.getLong(_cursorIndexOfChapterSerial).toInt()
                        }
                        // ImageRecord is built with its no-argument constructor and then filled
                        // field by field. SQL NULLs stay null.
                        _result = ImageRecord()
                        _result.id = _tmpImgSerial
                        _result.name = _tmpImgName
                        _result.descr = _tmpImgDesc
                        _result.count = _tmpImgCount
                        _result.chapter = _tmpChapterSerial
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The finally block closes the statement on both paths: after a normal return
                    // and when a lookup or read throws.
                    __cursor.close()
                }
            }
            else -> {
                // This fallback serves kind 9 and any other unlisted value, including negatives.
                // There is no LIMIT, but only the first row returned is read.
                val _sql = "SELECT * FROM tables_html WHERE tablename = ?";
                val __cursor: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    __cursor.bindText(_argIndex, param);
                    val _cursorIndexOfTabSerial: Int = getColumnIndexOrThrow(__cursor, "_id")
                    val _cursorIndexOfTabName: Int = getColumnIndexOrThrow(__cursor, "tablename")
                    val _cursorIndexOfTabContent: Int = getColumnIndexOrThrow(__cursor, "content")
                    val _cursorIndexOfTabDesc: Int = getColumnIndexOrThrow(__cursor, "description")
                    val _cursorIndexOfChapterSerial: Int = getColumnIndexOrThrow(__cursor, "chapter_id")
                    val _result: TableRecord?
                    if (__cursor.step()) {
                        val _tmpTabSerial: Int?
                        if (__cursor.isNull(_cursorIndexOfTabSerial)) {
                            _tmpTabSerial = null
                        } else {
                            _tmpTabSerial = __cursor.getLong(_cursorIndexOfTabSerial).toInt()
                        }
                        val _tmpTabName: String?
                        if (__cursor.isNull(_cursorIndexOfTabName)) {
                            _tmpTabName = null
                        } else {
                            _tmpTabName = __cursor.getText(_cursorIndexOfTabName)
                        }
                        val _tmpTabContent: String?
                        if (__cursor.isNull(_cursorIndexOfTabContent)) {
                            _tmpTabContent = null
                        } else {
                            _tmpTabContent = __cursor.getText(_cursorIndexOfTabContent)
                        }
                        val _tmpTabDesc: String?
                        if (__cursor.isNull(_cursorIndexOfTabDesc)) {
                            _tmpTabDesc = null
                        } else {
                            _tmpTabDesc = __cursor.getText(_cursorIndexOfTabDesc)
                        }
                        val _tmpChapterSerial: Int?
                        if (__cursor.isNull(_cursorIndexOfChapterSerial)) {
                            _tmpChapterSerial = null
                        } else {
                            _tmpChapterSerial = __cursor.getLong(_cursorIndexOfChapterSerial).toInt()
                        }
                        // TableRecord takes its values positionally in this order: id, name,
                        // content, description, chapter.
                        _result =
                            TableRecord(_tmpTabSerial, _tmpTabName, _tmpTabContent, _tmpTabDesc, _tmpChapterSerial)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    __cursor.close()
                }
            }

        }
    }
}
