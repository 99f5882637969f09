/*
 * Maps the app language to an edition code and resolves codes to EditionType constants. Before the
 * lookup, code 0 is replaced by the book id the database currently holds. An unmatched code throws
 * NoSuchElementException. The methods that take a registry only null-check it.
 */
package app.book.ui;

import pl.mp.library.appbase.custom.AppLanguage;
import pl.mp.library.appbase.custom.AppLanguageProvider;
import pl.mp.library.book.room.BookDatabase;

public class EditionRegistry {

    public static EditionType findEdition(int code) {
        // 0 stands for the book currently held by the database
        if (code == 0)
            code = BookDatabase.bookId;

        // Linear scan in declaration order, so the first constant whose code matches wins.
        for (EditionType editionType : EditionType.values()) {
            if (editionType.code == code) {
                return editionType;
            }
        }

        // No edition matches: this reports the failure.
        throw new java.util.NoSuchElementException("Array contains no element matching the predicate.");
    }

    /** The edition of the app language's book. */
    public static EditionType getBookEdition(EditionRegistry registry) {
        // This resolves from the app language, while currentEdition resolves from the database's
        // current book id.
        registry.getClass();
        return findEdition(currentEditionCode());
    }

    public static int getBookId() {
        return currentEditionCode();
    }

    public static EditionType currentEdition(EditionRegistry registry) {
        registry.getClass();
        return findEdition(0);
    }

    public static int currentEditionCode() {
        AppLanguage language = AppLanguageProvider.Companion.getCURRENT_LANGUAGE();
        // Any language other than Polish, Ukrainian or Spanish falls back to the default edition's
        // code.
        switch (language) {
            case POLISH:
                return EditionType.POLISH_EDITION.code;
            case UKRAINIAN:
                return EditionType.UKRAINIAN_EDITION.code;
            case SPANISH:
                return EditionType.SZCZEKLIK_ES.code;
            default:
                return EditionType.DEFAULT_EDITION.code;
        }
    }
}
