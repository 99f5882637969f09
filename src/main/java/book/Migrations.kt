/*
 * Two Room migrations, schema 1 to 2 and 2 to 3. Their migrate bodies run no SQL, so Room does
 * nothing in them but step the stored version number.
 */
package book

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/** Schema 1 to 2: a downloaded book is replaced whole by the update, so nothing moves here. */
class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
    }
}

/** Schema 2 to 3: as 1 to 2. */
class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
    }
}
