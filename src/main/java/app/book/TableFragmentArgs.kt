/*
 * Holds a table screen's name, id and optional query, and copies them to and from an Android
 * Bundle. fromBundle throws IllegalArgumentException when tableName is absent. A missing tableId
 * reads as 0 and a missing query as null. Equality and hashing cover all three fields.
 */
package app.book

class TableFragmentArgs(
  @JvmField val tableName: String,
  @JvmField val tableId: Int,
  @JvmField val query: String?,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TableFragmentArgs) {
      return false
    }
    val that = other
    if (tableName != that.tableName || tableId != that.tableId) {
      return false
    }
    if (query != that.query) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // tableName is non-nullable, so hashing starts from it directly, then folds in tableId and the
    // query, with a null query adding 0.
    var result = tableName.hashCode()
    result = 31 * result + tableId
    result = 31 * result + (query?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TableFragmentArgs(" +
      "tableName=" + tableName +
      ", tableId=" + tableId +
      ", query=" + query +
      ')'
  }

  fun toBundle(): android.os.Bundle = android.os.Bundle().apply {
    putString("tableName", tableName)
    putInt("tableId", tableId)
    putString("query", query)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: android.os.Bundle): TableFragmentArgs {
      // Sets the bundle's class loader to this class's loader before reading.
      bundle.classLoader = TableFragmentArgs::class.java.classLoader
      val tableName = bundle.getString("tableName")
        ?: throw IllegalArgumentException("Argument \"tableName\" is missing and does not have an android:defaultValue")
      return TableFragmentArgs(tableName, bundle.getInt("tableId"), bundle.getString("query"))
    }
  }
}
