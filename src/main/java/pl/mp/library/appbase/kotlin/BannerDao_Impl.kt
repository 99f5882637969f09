/*
 * Stores and retrieves banners, images and raw file bytes in three SQLite tables (banners, images,
 * files) through a Room database. Writes go through adapter objects built once in init, which bind
 * each entity property by position into INSERT OR REPLACE or UPDATE statements. Reads prepare SQL,
 * find column positions by name and rebuild objects row by row. Both directions share one
 * RoomConverters instance that turns int lists into text and dates into longs, and back. Every
 * method runs inside performBlocking: writes and the combined lookups use a writable connection
 * inside a transaction, while single-table reads use a read-only connection without one.
 * getBannerWithImage and getImageWithFile call the single-table readers and attach the results to
 * properties that have no column of their own.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements BannerDao on top of the given RoomDatabase. Every public method blocks the calling
 * thread until its SQL has finished, because each one goes through performBlocking.
 */
class BannerDao_Impl(
    private val db: RoomDatabase,
) : BannerDao {
    /**
     * One converter instance is used by all three adapters and every reader. Int lists are stored
     * as TEXT through intListToString and dates as INTEGER through localDateToLong, and reads use
     * the inverse functions, so the stored format depends entirely on RoomConverters.
     */
    private val roomConverters: RoomConverters = RoomConverters()

    /**
     * Assigned once in init and reused for every banner insert. Its SQL column list and the
     * indexes in its bind function must stay in the same order.
     */
    private val insertAdapterOfBanner: EntityInsertAdapter<Banner>

    private val insertAdapterOfImage: EntityInsertAdapter<Image>

    /**
     * File rows hold only url and data. getFile and findFile look them up by url.
     */
    private val insertAdapterOfFile: EntityInsertAdapter<File>

    /**
     * Writes a full banner row matched by id. incrementDisplay is its only user here.
     */
    private val updateAdapterOfBanner: EntityDeleteOrUpdateAdapter<Banner>
    /**
     * Builds the four statement adapters once per DAO. Each one pairs a SQL string with a bind
     * function, and the bind function's 1-based indexes must match the column order in that SQL.
     */
    init {
        this.insertAdapterOfBanner = object : EntityInsertAdapter<Banner>() {
            override fun createQuery(): String {
                // With INSERT OR REPLACE, a new row that collides with an existing row on a unique
                // key makes SQLite delete the old row and insert this one. Re-inserting a known
                // banner therefore overwrites all of its columns, including displayCount.
                return "INSERT OR REPLACE INTO `banners` (`id`,`name`,`action`,`restrictionId`,`restrictionList`,`poolStatus`,`hideStatus`,`matchStatus`,`sponsorId`,`platformsList`,`applicationsList`,`moduleId`,`pageList`,`displayLimit`,`contextId`,`contextsList`,`startDate`,`endDate`,`createdOn`,`updatedOn`,`multiplier`,`displayMode`,`legal`,`imageId`,`displayCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Binds the 25 placeholders in column-list order: index 1 is id and index 25 is
            // displayCount. A new column has to be added to both the SQL and this function at the
            // same position.
            override fun bind(statement: SQLiteStatement, entity: Banner) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                // action is the only nullable banner property bound here, so it is the only one
                // that gets an explicit bindNull. The other text values are bound directly.
                val _tmpAction: String? = entity.action
                if (_tmpAction == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpAction)
                }
                statement.bindLong(4, entity.restrictionId.toLong())
                // Each int list becomes a single TEXT value. The readers decode it with
                // stringToIntList, so the two converter functions must agree on the format.
                val _tmp: String = roomConverters.intListToString(entity.restrictionList)
                statement.bindText(5, _tmp)
                statement.bindLong(6, entity.poolStatus.toLong())
                statement.bindLong(7, entity.hideStatus.toLong())
                statement.bindLong(8, entity.matchStatus.toLong())
                statement.bindLong(9, entity.sponsorId.toLong())
                val _tmp_1: String = roomConverters.intListToString(entity.platformsList)
                statement.bindText(10, _tmp_1)
                val _tmp_2: String = roomConverters.intListToString(entity.applicationsList)
                statement.bindText(11, _tmp_2)
                statement.bindLong(12, entity.moduleId.toLong())
                val _tmp_3: String = roomConverters.intListToString(entity.pageList)
                statement.bindText(13, _tmp_3)
                statement.bindLong(14, entity.displayLimit.toLong())
                statement.bindLong(15, entity.contextId.toLong())
                val _tmp_4: String = roomConverters.intListToString(entity.contextsList)
                statement.bindText(16, _tmp_4)
                // startDate and endDate are stored as numbers, and getAll compares its date
                // argument against them. A caller's date must therefore be in the same numeric
                // form that localDateToLong produces.
                val _tmp_5: Long = roomConverters.localDateToLong(entity.startDate)
                statement.bindLong(17, _tmp_5)
                val _tmp_6: Long = roomConverters.localDateToLong(entity.endDate)
                statement.bindLong(18, _tmp_6)
                // On banners, createdOn and updatedOn are bound as plain text without a converter.
                // Image converts its own createdOn and updatedOn to longs.
                statement.bindText(19, entity.createdOn)
                statement.bindText(20, entity.updatedOn)
                statement.bindLong(21, entity.multiplier.toLong())
                statement.bindLong(22, entity.displayMode.toLong())
                statement.bindLong(23, entity.legal.toLong())
                statement.bindLong(24, entity.imageId.toLong())
                statement.bindLong(25, entity.displayCount.toLong())
            }
        }
        this.insertAdapterOfImage = object : EntityInsertAdapter<Image>() {
            override fun createQuery(): String {
                // There is no data column in this list, so any bytes held on an Image object are
                // not written here. Bytes live only in the files table.
                return "INSERT OR REPLACE INTO `images` (`id`,`url`,`width`,`height`,`actionRect`,`kindId`,`createdOn`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?)"
            }

            // Binds 8 values. url may be null and gets bindNull, actionRect is an int list stored
            // as text, and both dates go through localDateToLong.
            override fun bind(statement: SQLiteStatement, entity: Image) {
                statement.bindLong(1, entity.id.toLong())
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpUrl)
                }
                statement.bindLong(3, entity.width.toLong())
                statement.bindLong(4, entity.height.toLong())
                val _tmp: String = roomConverters.intListToString(entity.actionRect)
                statement.bindText(5, _tmp)
                statement.bindLong(6, entity.kindId.toLong())
                val _tmp_1: Long = roomConverters.localDateToLong(entity.createdOn)
                statement.bindLong(7, _tmp_1)
                val _tmp_2: Long = roomConverters.localDateToLong(entity.updatedOn)
                statement.bindLong(8, _tmp_2)
            }
        }
        this.insertAdapterOfFile = object : EntityInsertAdapter<File>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `files` (`url`,`data`) VALUES (?,?)"
            }

            // File is the entity holding url and data; java.io.File is not imported. A null byte
            // array is stored as SQL NULL, and getFile turns NULL back into null.
            override fun bind(statement: SQLiteStatement, entity: File) {
                statement.bindText(1, entity.url)
                val _tmpData: ByteArray? = entity.data
                if (_tmpData == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindBlob(2, _tmpData)
                }
            }
        }
        this.updateAdapterOfBanner = object : EntityDeleteOrUpdateAdapter<Banner>() {
            override fun createQuery(): String {
                // With OR ABORT, a constraint violation stops this statement with an error instead
                // of replacing rows. If no row has the id bound at position 26, nothing changes
                // and no error is raised.
                return "UPDATE OR ABORT `banners` SET `id` = ?,`name` = ?,`action` = ?,`restrictionId` = ?,`restrictionList` = ?,`poolStatus` = ?,`hideStatus` = ?,`matchStatus` = ?,`sponsorId` = ?,`platformsList` = ?,`applicationsList` = ?,`moduleId` = ?,`pageList` = ?,`displayLimit` = ?,`contextId` = ?,`contextsList` = ?,`startDate` = ?,`endDate` = ?,`createdOn` = ?,`updatedOn` = ?,`multiplier` = ?,`displayMode` = ?,`legal` = ?,`imageId` = ?,`displayCount` = ? WHERE `id` = ?"
            }

            // Binds the same 25 values as the insert adapter, then binds the id again at index 26
            // for the WHERE clause. The SET clause rewrites id with the same value it is matched
            // on.
            override fun bind(statement: SQLiteStatement, entity: Banner) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                val _tmpAction: String? = entity.action
                if (_tmpAction == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpAction)
                }
                statement.bindLong(4, entity.restrictionId.toLong())
                val _tmp: String = roomConverters.intListToString(entity.restrictionList)
                statement.bindText(5, _tmp)
                statement.bindLong(6, entity.poolStatus.toLong())
                statement.bindLong(7, entity.hideStatus.toLong())
                statement.bindLong(8, entity.matchStatus.toLong())
                statement.bindLong(9, entity.sponsorId.toLong())
                val _tmp_1: String = roomConverters.intListToString(entity.platformsList)
                statement.bindText(10, _tmp_1)
                val _tmp_2: String = roomConverters.intListToString(entity.applicationsList)
                statement.bindText(11, _tmp_2)
                statement.bindLong(12, entity.moduleId.toLong())
                val _tmp_3: String = roomConverters.intListToString(entity.pageList)
                statement.bindText(13, _tmp_3)
                statement.bindLong(14, entity.displayLimit.toLong())
                statement.bindLong(15, entity.contextId.toLong())
                val _tmp_4: String = roomConverters.intListToString(entity.contextsList)
                statement.bindText(16, _tmp_4)
                val _tmp_5: Long = roomConverters.localDateToLong(entity.startDate)
                statement.bindLong(17, _tmp_5)
                val _tmp_6: Long = roomConverters.localDateToLong(entity.endDate)
                statement.bindLong(18, _tmp_6)
                statement.bindText(19, entity.createdOn)
                statement.bindText(20, entity.updatedOn)
                statement.bindLong(21, entity.multiplier.toLong())
                statement.bindLong(22, entity.displayMode.toLong())
                statement.bindLong(23, entity.legal.toLong())
                statement.bindLong(24, entity.imageId.toLong())
                statement.bindLong(25, entity.displayCount.toLong())
                // The row is located by the object's current id. Changing id on the object before
                // the call targets a different row.
                statement.bindLong(26, entity.id.toLong())
            }
        }
    }

    /**
     * performBlocking(db, false, true) means a writable connection inside a transaction. Every
     * write method below passes the same pair.
     */
    override fun insert(banner: Banner) {
        performBlocking(db, false, true) { _connection ->
            insertAdapterOfBanner.insert(_connection, banner)
        }
    }

    /**
     * Any exception thrown from the interface's default body rolls back every statement it had
     * already run, because they all share this one transaction.
     */
    override fun insertImage(img: Image) {
        // Runs the interface's default implementation inside a transaction
        performBlocking(db, false, true) { _connection ->
            super@BannerDao_Impl.insertImage(img)
        }
    }

    /**
     * An Image overload that does a plain insert-or-replace of one row. insertImage, by contrast,
     * defers to the interface's default logic.
     */
    override fun insert(img: Image) {
        performBlocking(db, false, true) { _connection ->
            insertAdapterOfImage.insert(_connection, img)
        }
    }

    /**
     * Stores one url and byte-array pair. The whole array is bound as a single BLOB in one
     * statement.
     */
    override fun insert(img: File) {
        performBlocking(db, false, true) { _connection ->
            insertAdapterOfFile.insert(_connection, img)
        }
    }

    /**
     * No arithmetic happens in SQL here: the update writes every column from the given object. The
     * caller has to raise displayCount first; for a banner read with displayCount 2 and then set
     * to 3, this call stores 3.
     */
    override fun incrementDisplay(banner: Banner) {
        performBlocking(db, false, true) { _connection ->
            updateAdapterOfBanner.handle(_connection, banner)
        }
    }

    /**
     * Zeroes displayCount on every banner row in one statement. Banners that had reached their
     * displayLimit become eligible again in getAll.
     */
    override fun resetDisplayCount() {
        performBlocking(db, false, true) { _connection ->
            val _sql: String = "UPDATE banners SET displayCount = 0"
            // use closes the prepared statement even if step throws. One step runs the UPDATE to
            // completion because the statement returns no rows.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    override fun getAllImages(): List<Image> {
        // SELECT * is safe against column order because every column position is looked up by name
        // below. There is no filter or ORDER BY, so rows come back in whatever order SQLite
        // returns them.
        val _sql: String = "SELECT * from images"
        // performBlocking(db, true, false) means a read-only connection with no transaction. Every
        // single-table reader in this class passes the same pair.
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // getColumnIndexOrThrow throws if the result lacks a column of that name. A
                // renamed or missing column fails here before any row is read.
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfActionRect: Int = getColumnIndexOrThrow(_stmt, "actionRect")
                val _columnIndexOfKindId: Int = getColumnIndexOrThrow(_stmt, "kindId")
                val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
                val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
                val _result: MutableList<Image> = mutableListOf()
                // step returns true while another row is available, and each pass builds one
                // Image. An empty table skips the loop and returns an empty list.
                while (_stmt.step()) {
                    val _item: Image
                    val _tmpId: Int
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits. A stored value above Int.MAX_VALUE would come back wrapped,
                    // possibly negative.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    // url is the only images column read with an isNull check first, matching the
                    // nullable binding in the insert adapter. A NULL url becomes null on the
                    // Image.
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpActionRect: List<Int>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfActionRect)
                    // stringToIntList reverses intListToString, turning the stored text back into
                    // actionRect's ints.
                    _tmpActionRect = roomConverters.stringToIntList(_tmp)
                    val _tmpKindId: Int
                    _tmpKindId = _stmt.getLong(_columnIndexOfKindId).toInt()
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedOn)
                    // Image dates were stored as longs, so they are converted back with
                    // longToLocalDate. Banner's createdOn and updatedOn are read as text instead.
                    val _tmpCreatedOn = roomConverters.longToLocalDate(_tmp_1)
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedOn)
                    val _tmpUpdatedOn = roomConverters.longToLocalDate(_tmp_2)
                    // Image is built with a no-argument constructor and then has its properties
                    // set. data is not assigned here; getImageWithFile fills it.
                    _item = Image().apply {
                        this.id = _tmpId
                        this.url = _tmpUrl
                        this.width = _tmpWidth
                        this.height = _tmpHeight
                        this.actionRect = _tmpActionRect
                        this.kindId = _tmpKindId
                        this.createdOn = _tmpCreatedOn
                        this.updatedOn = _tmpUpdatedOn
                    }
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns the image with the given id, or null. Only the first matching row is read.
     */
    override fun getImage(id: Int): Image? {
        val _sql: String = "SELECT * from images WHERE id = ?"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // SQLite placeholder indexes start at 1, so the single id goes to index 1.
                _stmt.bindLong(_argIndex, id.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfActionRect: Int = getColumnIndexOrThrow(_stmt, "actionRect")
                val _columnIndexOfKindId: Int = getColumnIndexOrThrow(_stmt, "kindId")
                val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
                val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
                val _result: Image?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpActionRect: List<Int>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfActionRect)
                    _tmpActionRect = roomConverters.stringToIntList(_tmp)
                    val _tmpKindId: Int
                    _tmpKindId = _stmt.getLong(_columnIndexOfKindId).toInt()
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfCreatedOn)
                    val _tmpCreatedOn = roomConverters.longToLocalDate(_tmp_1)
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedOn)
                    val _tmpUpdatedOn = roomConverters.longToLocalDate(_tmp_2)
                    _result = Image().apply {
                        this.id = _tmpId
                        this.url = _tmpUrl
                        this.width = _tmpWidth
                        this.height = _tmpHeight
                        this.actionRect = _tmpActionRect
                        this.kindId = _tmpKindId
                        this.createdOn = _tmpCreatedOn
                        this.updatedOn = _tmpUpdatedOn
                    }
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Deleting an id that does not exist is a no-op, not an error. The files table is not touched,
     * so bytes stored under the image's url remain until removed separately, for example by
     * deleteFilesNotIn.
     */
    override fun deleteImage(id: Int) {
        val _sql: String = "DELETE FROM images WHERE id = ?"
        performBlocking(db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                _stmt.step()
            }
        }
    }

    /**
     * Keeps only the images whose ids appear in the list and deletes all others. For example, ids
     * [1, 4] against rows 1, 2 and 4 removes row 2. The SQL is built before the connection block
     * because its placeholder count depends on the list size.
     */
    override fun deleteImagesNotIn(ids: List<Int>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM images WHERE id NOT IN (")
        val _inputSize: Int = ids.size
        // appendPlaceholders writes one ? per element, separated by commas, so 3 ids give ?,?,?.
        // An empty list writes nothing and leaves NOT IN (), which SQLite treats as true for every
        // row, so every image is deleted. A list longer than SQLite's bound-parameter limit makes
        // prepare fail.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Binds each id in list order starting at index 1, so there is always exactly one
                // binding per placeholder built above.
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                _stmt.step()
            }
        }
    }

    /**
     * Uses the same keep-list pattern as deleteImagesNotIn, applied to banners. An empty list
     * deletes every banner. Images used by the removed banners are left in place.
     */
    override fun deleteBannersNotIn(ids: List<Int>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM banners WHERE id NOT IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                _stmt.step()
            }
        }
    }

    /**
     * If the default body fails partway, performBlocking rolls back whatever it had already
     * changed, so the files table is left as it was before the call.
     */
    override fun deleteOrphanedFiles() {
        // Runs the interface's default implementation inside a transaction
        performBlocking(db, false, true) { _connection ->
            super@BannerDao_Impl.deleteOrphanedFiles()
        }
    }

    /**
     * Deletes every file row whose url is not in the list. Urls are bound as text and compared
     * exactly, so urls that differ only in case or a trailing slash count as different. An empty
     * list removes all files.
     */
    override fun deleteFilesNotIn(urls: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM files WHERE url NOT IN (")
        val _inputSize: Int = urls.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: String in urls) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            }
        }
    }

    /**
     * Returns how many file rows have exactly this url, so 0 means absent. count(*) always yields
     * one row, so the else branch is only a fallback.
     */
    override fun findFile(url: String): Int {
        val _sql: String = "SELECT count(*) FROM files WHERE url = ?"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, url)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Counts every banner row, with none of the date, module or display-limit filters that getAll
     * applies.
     */
    override fun count(): Int {
        val _sql: String = "SELECT count(*) FROM banners"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Returns the banners that are active on the given date, belong to the given module and still
     * have displays left. BETWEEN includes both ends, so a banner is returned on its start day and
     * on its end day.
     */
    override fun getAll(date: Long, module: Int): List<Banner> {
        // displayLimit 0 means no limit. A banner with limit 5 and count 4 is returned, one with
        // count 5 is not, and one with limit 0 is returned at any count.
        val _sql: String = "SELECT * FROM banners WHERE ? BETWEEN startDate AND endDate AND moduleId = ? AND (displayCount < displayLimit OR displayLimit = 0)"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Placeholder 1 is the date and placeholder 2 is the module, matching their order
                // in the WHERE clause.
                _stmt.bindLong(_argIndex, date)
                _argIndex = 2
                _stmt.bindLong(_argIndex, module.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfRestrictionId: Int = getColumnIndexOrThrow(_stmt, "restrictionId")
                val _columnIndexOfRestrictionList: Int = getColumnIndexOrThrow(_stmt, "restrictionList")
                val _columnIndexOfPoolStatus: Int = getColumnIndexOrThrow(_stmt, "poolStatus")
                val _columnIndexOfHideStatus: Int = getColumnIndexOrThrow(_stmt, "hideStatus")
                val _columnIndexOfMatchStatus: Int = getColumnIndexOrThrow(_stmt, "matchStatus")
                val _columnIndexOfSponsorId: Int = getColumnIndexOrThrow(_stmt, "sponsorId")
                val _columnIndexOfPlatformsList: Int = getColumnIndexOrThrow(_stmt, "platformsList")
                val _columnIndexOfApplicationsList: Int = getColumnIndexOrThrow(_stmt, "applicationsList")
                val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
                val _columnIndexOfPageList: Int = getColumnIndexOrThrow(_stmt, "pageList")
                val _columnIndexOfDisplayLimit: Int = getColumnIndexOrThrow(_stmt, "displayLimit")
                val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "contextId")
                val _columnIndexOfContextsList: Int = getColumnIndexOrThrow(_stmt, "contextsList")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
                val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
                val _columnIndexOfMultiplier: Int = getColumnIndexOrThrow(_stmt, "multiplier")
                val _columnIndexOfDisplayMode: Int = getColumnIndexOrThrow(_stmt, "displayMode")
                val _columnIndexOfLegal: Int = getColumnIndexOrThrow(_stmt, "legal")
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfDisplayCount: Int = getColumnIndexOrThrow(_stmt, "displayCount")
                val _result: MutableList<Banner> = mutableListOf()
                // Each row builds a fresh Banner and sets its properties one by one. images is not
                // a column and is not assigned here; getBannerWithImage attaches it.
                while (_stmt.step()) {
                    val _item: Banner
                    _item = Banner()
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.id = _tmpId
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _item.name = _tmpName
                    // action is the only banner text column that may be NULL, so it is read with
                    // an isNull check first.
                    val _tmpAction: String?
                    if (_stmt.isNull(_columnIndexOfAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = _stmt.getText(_columnIndexOfAction)
                    }
                    _item.action = _tmpAction
                    val _tmpRestrictionId: Int
                    _tmpRestrictionId = _stmt.getLong(_columnIndexOfRestrictionId).toInt()
                    _item.restrictionId = _tmpRestrictionId
                    val _tmpRestrictionList: List<Int>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfRestrictionList)
                    // Every list column is decoded with stringToIntList, the inverse of the
                    // intListToString calls in the adapters.
                    _tmpRestrictionList = roomConverters.stringToIntList(_tmp_1)
                    _item.restrictionList = _tmpRestrictionList
                    val _tmpPoolStatus: Int
                    _tmpPoolStatus = _stmt.getLong(_columnIndexOfPoolStatus).toInt()
                    _item.poolStatus = _tmpPoolStatus
                    val _tmpHideStatus: Int
                    _tmpHideStatus = _stmt.getLong(_columnIndexOfHideStatus).toInt()
                    _item.hideStatus = _tmpHideStatus
                    val _tmpMatchStatus: Int
                    _tmpMatchStatus = _stmt.getLong(_columnIndexOfMatchStatus).toInt()
                    _item.matchStatus = _tmpMatchStatus
                    val _tmpSponsorId: Int
                    _tmpSponsorId = _stmt.getLong(_columnIndexOfSponsorId).toInt()
                    _item.sponsorId = _tmpSponsorId
                    val _tmpPlatformsList: List<Int>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfPlatformsList)
                    _tmpPlatformsList = roomConverters.stringToIntList(_tmp_2)
                    _item.platformsList = _tmpPlatformsList
                    val _tmpApplicationsList: List<Int>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfApplicationsList)
                    _tmpApplicationsList = roomConverters.stringToIntList(_tmp_3)
                    _item.applicationsList = _tmpApplicationsList
                    val _tmpModuleId: Int
                    _tmpModuleId = _stmt.getLong(_columnIndexOfModuleId).toInt()
                    _item.moduleId = _tmpModuleId
                    val _tmpPageList: List<Int>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfPageList)
                    _tmpPageList = roomConverters.stringToIntList(_tmp_4)
                    _item.pageList = _tmpPageList
                    val _tmpDisplayLimit: Int
                    _tmpDisplayLimit = _stmt.getLong(_columnIndexOfDisplayLimit).toInt()
                    _item.displayLimit = _tmpDisplayLimit
                    val _tmpContextId: Int
                    _tmpContextId = _stmt.getLong(_columnIndexOfContextId).toInt()
                    _item.contextId = _tmpContextId
                    val _tmpContextsList: List<Int>
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfContextsList)
                    _tmpContextsList = roomConverters.stringToIntList(_tmp_5)
                    _item.contextsList = _tmpContextsList
                    val _tmp_6: Long
                    _tmp_6 = _stmt.getLong(_columnIndexOfStartDate)
                    // startDate and endDate are decoded with longToLocalDate, the inverse of how
                    // the adapters stored them.
                    val _tmpStartDate = roomConverters.longToLocalDate(_tmp_6)
                    _item.startDate = _tmpStartDate
                    val _tmp_7: Long
                    _tmp_7 = _stmt.getLong(_columnIndexOfEndDate)
                    val _tmpEndDate = roomConverters.longToLocalDate(_tmp_7)
                    _item.endDate = _tmpEndDate
                    val _tmpCreatedOn: String
                    // createdOn and updatedOn are stored as plain text on banners, so no converter
                    // is applied.
                    _tmpCreatedOn = _stmt.getText(_columnIndexOfCreatedOn)
                    _item.createdOn = _tmpCreatedOn
                    val _tmpUpdatedOn: String
                    _tmpUpdatedOn = _stmt.getText(_columnIndexOfUpdatedOn)
                    _item.updatedOn = _tmpUpdatedOn
                    val _tmpMultiplier: Int
                    _tmpMultiplier = _stmt.getLong(_columnIndexOfMultiplier).toInt()
                    _item.multiplier = _tmpMultiplier
                    val _tmpDisplayMode: Int
                    _tmpDisplayMode = _stmt.getLong(_columnIndexOfDisplayMode).toInt()
                    _item.displayMode = _tmpDisplayMode
                    val _tmpLegal: Int
                    _tmpLegal = _stmt.getLong(_columnIndexOfLegal).toInt()
                    _item.legal = _tmpLegal
                    val _tmpImageId: Int
                    _tmpImageId = _stmt.getLong(_columnIndexOfImageId).toInt()
                    _item.imageId = _tmpImageId
                    val _tmpDisplayCount: Int
                    _tmpDisplayCount = _stmt.getLong(_columnIndexOfDisplayCount).toInt()
                    _item.displayCount = _tmpDisplayCount
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Maps a row the same way as getAll, but matches only on id. None of the date, module or limit
     * filters apply, and the result is null when no row matches.
     */
    override fun getBanner(id: Int): Banner? {
        val _sql: String = "SELECT * from banners WHERE id = ?"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfRestrictionId: Int = getColumnIndexOrThrow(_stmt, "restrictionId")
                val _columnIndexOfRestrictionList: Int = getColumnIndexOrThrow(_stmt, "restrictionList")
                val _columnIndexOfPoolStatus: Int = getColumnIndexOrThrow(_stmt, "poolStatus")
                val _columnIndexOfHideStatus: Int = getColumnIndexOrThrow(_stmt, "hideStatus")
                val _columnIndexOfMatchStatus: Int = getColumnIndexOrThrow(_stmt, "matchStatus")
                val _columnIndexOfSponsorId: Int = getColumnIndexOrThrow(_stmt, "sponsorId")
                val _columnIndexOfPlatformsList: Int = getColumnIndexOrThrow(_stmt, "platformsList")
                val _columnIndexOfApplicationsList: Int = getColumnIndexOrThrow(_stmt, "applicationsList")
                val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
                val _columnIndexOfPageList: Int = getColumnIndexOrThrow(_stmt, "pageList")
                val _columnIndexOfDisplayLimit: Int = getColumnIndexOrThrow(_stmt, "displayLimit")
                val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "contextId")
                val _columnIndexOfContextsList: Int = getColumnIndexOrThrow(_stmt, "contextsList")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
                val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
                val _columnIndexOfMultiplier: Int = getColumnIndexOrThrow(_stmt, "multiplier")
                val _columnIndexOfDisplayMode: Int = getColumnIndexOrThrow(_stmt, "displayMode")
                val _columnIndexOfLegal: Int = getColumnIndexOrThrow(_stmt, "legal")
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfDisplayCount: Int = getColumnIndexOrThrow(_stmt, "displayCount")
                val _result: Banner?
                if (_stmt.step()) {
                    // The Banner object is created only when a row exists; otherwise the result
                    // stays null.
                    _result = Banner()
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    _result.id = _tmpId
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _result.name = _tmpName
                    val _tmpAction: String?
                    if (_stmt.isNull(_columnIndexOfAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = _stmt.getText(_columnIndexOfAction)
                    }
                    _result.action = _tmpAction
                    val _tmpRestrictionId: Int
                    _tmpRestrictionId = _stmt.getLong(_columnIndexOfRestrictionId).toInt()
                    _result.restrictionId = _tmpRestrictionId
                    val _tmpRestrictionList: List<Int>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfRestrictionList)
                    _tmpRestrictionList = roomConverters.stringToIntList(_tmp)
                    _result.restrictionList = _tmpRestrictionList
                    val _tmpPoolStatus: Int
                    _tmpPoolStatus = _stmt.getLong(_columnIndexOfPoolStatus).toInt()
                    _result.poolStatus = _tmpPoolStatus
                    val _tmpHideStatus: Int
                    _tmpHideStatus = _stmt.getLong(_columnIndexOfHideStatus).toInt()
                    _result.hideStatus = _tmpHideStatus
                    val _tmpMatchStatus: Int
                    _tmpMatchStatus = _stmt.getLong(_columnIndexOfMatchStatus).toInt()
                    _result.matchStatus = _tmpMatchStatus
                    val _tmpSponsorId: Int
                    _tmpSponsorId = _stmt.getLong(_columnIndexOfSponsorId).toInt()
                    _result.sponsorId = _tmpSponsorId
                    val _tmpPlatformsList: List<Int>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPlatformsList)
                    _tmpPlatformsList = roomConverters.stringToIntList(_tmp_1)
                    _result.platformsList = _tmpPlatformsList
                    val _tmpApplicationsList: List<Int>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfApplicationsList)
                    _tmpApplicationsList = roomConverters.stringToIntList(_tmp_2)
                    _result.applicationsList = _tmpApplicationsList
                    val _tmpModuleId: Int
                    _tmpModuleId = _stmt.getLong(_columnIndexOfModuleId).toInt()
                    _result.moduleId = _tmpModuleId
                    val _tmpPageList: List<Int>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfPageList)
                    _tmpPageList = roomConverters.stringToIntList(_tmp_3)
                    _result.pageList = _tmpPageList
                    val _tmpDisplayLimit: Int
                    _tmpDisplayLimit = _stmt.getLong(_columnIndexOfDisplayLimit).toInt()
                    _result.displayLimit = _tmpDisplayLimit
                    val _tmpContextId: Int
                    _tmpContextId = _stmt.getLong(_columnIndexOfContextId).toInt()
                    _result.contextId = _tmpContextId
                    val _tmpContextsList: List<Int>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfContextsList)
                    _tmpContextsList = roomConverters.stringToIntList(_tmp_4)
                    _result.contextsList = _tmpContextsList
                    val _tmp_5: Long
                    _tmp_5 = _stmt.getLong(_columnIndexOfStartDate)
                    val _tmpStartDate = roomConverters.longToLocalDate(_tmp_5)
                    _result.startDate = _tmpStartDate
                    val _tmp_6: Long
                    _tmp_6 = _stmt.getLong(_columnIndexOfEndDate)
                    val _tmpEndDate = roomConverters.longToLocalDate(_tmp_6)
                    _result.endDate = _tmpEndDate
                    val _tmpCreatedOn: String
                    _tmpCreatedOn = _stmt.getText(_columnIndexOfCreatedOn)
                    _result.createdOn = _tmpCreatedOn
                    val _tmpUpdatedOn: String
                    _tmpUpdatedOn = _stmt.getText(_columnIndexOfUpdatedOn)
                    _result.updatedOn = _tmpUpdatedOn
                    val _tmpMultiplier: Int
                    _tmpMultiplier = _stmt.getLong(_columnIndexOfMultiplier).toInt()
                    _result.multiplier = _tmpMultiplier
                    val _tmpDisplayMode: Int
                    _tmpDisplayMode = _stmt.getLong(_columnIndexOfDisplayMode).toInt()
                    _result.displayMode = _tmpDisplayMode
                    val _tmpLegal: Int
                    _tmpLegal = _stmt.getLong(_columnIndexOfLegal).toInt()
                    _result.legal = _tmpLegal
                    val _tmpImageId: Int
                    _tmpImageId = _stmt.getLong(_columnIndexOfImageId).toInt()
                    _result.imageId = _tmpImageId
                    val _tmpDisplayCount: Int
                    _tmpDisplayCount = _stmt.getLong(_columnIndexOfDisplayCount).toInt()
                    _result.displayCount = _tmpDisplayCount
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Runs both lookups in one transaction and attaches the image named by the banner's imageId as
     * a one-element images list. A missing banner gives null. A missing image gives the banner
     * back with images not assigned.
     */
    override fun getBannerWithImage(id: Int): Banner? {
        return performBlocking(db, false, true) { _connection ->
            val banner = getBanner(id)
            if (banner != null) {
                val image = getImage(banner.imageId)
                if (image != null) {
                    // Only the single image referenced by imageId is loaded into the list.
                    banner.images = listOf(image)
                }
            }
            banner
        }
    }

    /**
     * Returns the stored url and bytes for an exact url match, or null if there is none. A row
     * whose data is NULL gives a File with null data, which callers have to tell apart from a
     * missing row.
     */
    override fun getFile(url: String): File? {
        val _sql: String = "SELECT * from files WHERE url = ?"
        return performBlocking(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, url)
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
                val _result: File?
                if (_stmt.step()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpData: ByteArray?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpData = null
                    } else {
                        _tmpData = _stmt.getBlob(_columnIndexOfData)
                    }
                    // File is built through its constructor with url and data, whereas Image and
                    // Banner are filled by setting properties.
                    _result = File(_tmpUrl,_tmpData)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Passes module, sponsor and doctor unchanged to the interface's default body. Whatever that
     * body reads is read within this single transaction.
     */
    override fun getBanners(
        module: Int,
        sponsor: Int,
        doctor: Int,
    ): List<Banner> {
        // Runs the interface's default implementation inside a transaction
        return performBlocking(db, false, true) { _connection ->
            super@BannerDao_Impl.getBanners(module, sponsor, doctor)
        }
    }

    /**
     * Loads an image and, in the same transaction, copies into image.data the bytes of the file
     * stored under its url. Returns null when no image has this id. When no file row matches the
     * url, or the file's data is NULL, data is set to null.
     */
    override fun getImageWithFile(imageId: Int): Image? {
        return performBlocking(db, false, true) { _connection ->
            val image = getImage(imageId)
            if (image != null) {
                // A stored image with a null url has no file lookup, so its data stays null.
                val file = image.url?.let { getFile(it) }
                // Assigned for every image that is found, so a missing file overwrites data with
                // null rather than leaving it unchanged.
                image.data = file?.data
            }
            image
        }
    }

    /**
     * getRequiredConverters returns an empty list; this DAO creates its own RoomConverters in a
     * field initializer.
     */
    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = listOf<KClass<*>>()
    }
}
