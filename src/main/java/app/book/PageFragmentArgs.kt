/*
 * Holds the four arguments of a page screen and copies them to and from an Android Bundle, each
 * stored under its own property name. fromBundle reads exactly the keys toBundle writes. A missing
 * pageId comes back as 0 and missing strings as null. Two instances are equal only when all four
 * fields match.
 */
package app.book

class PageFragmentArgs(
  @JvmField val pageName: String?,
  @JvmField val anchor: String?,
  @JvmField val query: String?,
  @JvmField val pageId: Int,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PageFragmentArgs) {
      return false
    }
    val that = other
    if (pageId != that.pageId) {
      return false
    }
    if (pageName != that.pageName) {
      return false
    }
    if (anchor != that.anchor) {
      return false
    }
    if (query != that.query) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Starts from pageId and folds in each string with a factor of 31, a null string adding 0, so
    // instances that are equal hash alike.
    var result = pageId
    result = 31 * result + (pageName?.hashCode() ?: 0)
    result = 31 * result + (anchor?.hashCode() ?: 0)
    result = 31 * result + (query?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PageFragmentArgs(" +
      "pageId=" + pageId +
      ", pageName=" + pageName +
      ", anchor=" + anchor +
      ", query=" + query +
      ')'
  }

  fun toBundle(): android.os.Bundle = android.os.Bundle().apply {
    putInt("pageId", pageId)
    putString("pageName", pageName)
    putString("anchor", anchor)
    putString("query", query)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: android.os.Bundle): PageFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.classLoader = PageFragmentArgs::class.java.classLoader
      return PageFragmentArgs(
        bundle.getString("pageName"),
        bundle.getString("anchor"),
        bundle.getString("query"),
        bundle.getInt("pageId", 0),
      )
    }
  }
}
