package app.book.ui;

import pl.mp.library.book.data.BookPref;

/**
 * Serializable reading position for one edition, stored as JSON in the book collection preference.
 */
@ll.h_2
public final class ReadingProgress {

    public static final ProgressCompanion Companion = new ProgressCompanion();
    public int bookId;
    public long cacheTime;
    public String path;
    public String chapter;

    public String anchor;
    public String query;
    public String pageName;
    public int pageId;
    public int sectionId;
    public int scrollPosition;
    public int zoom;

    public String search;
    public String label;
    public int edition;
    public int version;
    public String title;
    public String description;
    public String separator;
    public String offset;
    public String note;
    public long lastRead;

    public ReadingProgress() {
        path = "";
        chapter = "";
        anchor = "";
        query = "";
        pageName = "";
        search = "";
        label = "";
        title = "";
        description = "";
        // Non-empty defaults: the separator is "-" and the offset is "0"; every other string
        // starts empty.
        separator = "-";
        offset = "0";
        note = "";
    }

    public static ReadingProgress deserialize(String data) {
        data.getClass();

        try {
            return (ReadingProgress) ql.d_2.d.a((ll.a_2) Companion.serializer(), data);
        } catch (Exception e) {
            // Unreadable stored entries: clear the whole collection
            BookPref.INSTANCE.getBookCollection2().clear();
            return new ReadingProgress();
        }
    }

    @Override
    public final String toString() {
        return ql.d_2.d.b((ll.b_2) Companion.serializer(), this);
    }

    /**
     * This constructor leaves all strings null, unlike the no-argument one.
     */
    public ReadingProgress(int flags) {
    }
}
