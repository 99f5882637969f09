/*
 * Serializable record of a stored book and of the reading position within it, encoded to and from
 * JSON by kotlinx.serialization through BookInfoSerializer. The no-argument constructor leaves
 * every string non-null: separator and bookLocalYear start as "-", offset and appVersion as "0",
 * and the rest empty, while numbers start at zero. The static methods forward to the shared
 * ProgressCompanion. toString produces the JSON form that deserialize reads back.
 */
package app.book.ui;

import pl.mp.library.book.data.BookPref;

@kotlinx.serialization.Serializable(with = BookInfoSerializer.class)
public final class ReadingProgress {

    /**
     * The serializer used by toString and deserialize is reached through this instance.
     */
    public static final ProgressCompanion Companion = new ProgressCompanion();

    // The stored book record, field for field as BookInfoSerializer writes it.
    public int id;
    public String db = "";
    public String subtitle = "";
    public int mainPage;
    public int color;
    public String updateUrl = "";
    public int dbVersion;
    public int dbLocalVersion;
    public String dbUrl = "";
    public int imgVersion;
    public int imgLocalVersion;
    public String imgUrl = "";
    public String imagesUpdated = "";
    public String bookYear = "";
    public String bookLocalYear = "-";
    public String appVersion = "0";
    public String contentUpdated = "";
    public String bookImagesPath = "";
    public long bookUpdateCheck;
    public long bookFirstRun;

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
        separator = "-";
        offset = "0";
        note = "";
    }

    // The companion's functions, reached through this class as well.
    public static ReadingProgress findProgress(int edition) {
        return ProgressCompanion.findProgress(edition);
    }

    public static int parseUpdateVersion(String name) {
        return ProgressCompanion.parseUpdateVersion(name);
    }

    public static long cacheDuration(int edition) {
        return ProgressCompanion.cacheDuration(edition);
    }

    public static kotlinx.serialization.KSerializer<ReadingProgress> serializer() {
        return Companion.serializer();
    }

    public static ReadingProgress deserialize(String data) {
        // A null string throws NullPointerException here, outside the try, so it is not turned
        // into a blank record.
        data.getClass();

        try {
            // Any exception while decoding, such as malformed JSON, falls into the catch below.
            return kotlinx.serialization.json.Json.Default.decodeFromString(Companion.serializer(), data);
        } catch (Exception e) {
            // Unreadable stored entries: clear the whole collection
            BookPref.INSTANCE.getBookCollection2().clear();
            // The blank record has id 0, so findProgress ignores it unless edition 0 is requested.
            return new ReadingProgress();
        }
    }

    @Override
    public final String toString() {
        // Encodes with the default Json configuration, which is the same one deserialize uses.
        return kotlinx.serialization.json.Json.Default.encodeToString(Companion.serializer(), this);
    }

    /**
     * Field initializers still run here, but path, chapter, anchor and the other strings set by
     * the no-argument constructor stay null.
     */
    public ReadingProgress(int flags) {
    }
}
