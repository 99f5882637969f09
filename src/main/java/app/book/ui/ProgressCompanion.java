/*
 * Static helpers behind ReadingProgress. findProgress looks up an edition's progress entry in the
 * stored set of serialized entries, and cacheDuration computes an expiry time from an edition's
 * expiry policy and its last update. findProgress decodes every stored entry before it searches.
 * When none matches, it returns a blank entry for the edition without storing it.
 */
package app.book.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.mp.library.book.data.BookPref;
import pl.mp.library.book.room.BookDatabase;

import book.BookSettings;

public final class ProgressCompanion {

    /**
     * Returns the number between the last '/' before "update" and the path's end, for names such
     * as "…12/update….xml" or the test address "…12/test/update….xml", or 0 when the name does
     * not match.
     */
    public static int parseUpdateVersion(String name) {
        Pattern pattern = Pattern.compile("([0-9]+)/(?:test/)?update(.*).xml$");
        Matcher matcher = pattern.matcher(name);
        if (matcher.find()) {
            // Group 1 holds only digits, so parseInt fails only when the number is larger than an
            // int can hold.
            return Integer.parseInt(matcher.group(1));
        } else {
            return 0;
        }
    }

    public static ReadingProgress findProgress(int edition) {

        List progressList = new ArrayList<>();

        for (String progressJson : (Set<String>) BookPref.INSTANCE.getBookCollection2()) {
            // An entry that fails to decode becomes a blank record with id 0.
            progressList.add(ReadingProgress.deserialize(progressJson));
        }

        ReadingProgress result = null;

        // If several stored entries share an id, the first one decoded wins.
        for (Object progress : progressList) {
            ReadingProgress p = (ReadingProgress) progress;

            if (p.id == edition) {
                result = (ReadingProgress) progress;
                break;
            }
        }

        // No stored entry yet: start a fresh one for this edition
        if (result == null) {
            result = new ReadingProgress();
            result.id = edition;
        }

        return result;
    }

    public static long cacheDuration(int edition) {
        
        // Throws NoSuchElementException for an unknown code, and 0 means the database's current
        // book.
        EditionType editionType = EditionRegistry.findEdition(edition);

        t5.d_2 expiry = editionType.expiry;
        ReadingProgress.Companion.getClass();

        long date;

        // A positive bookUpdateCheck opens that edition's book and uses the database's last update
        // as the base time, otherwise the base is now. For example, a base of 1,000 ms with a
        // seven-day policy gives 1,000 + 604,800,000.
        if (findProgress(edition).bookUpdateCheck > 0L) {

            BookSettings.openBook(findProgress(editionType.code));
            date = BookDatabase.lastUpdate;

        } else {
            date = (new Date()).getTime();
        }

        return date + expiry.x();
    }

    public final kotlinx.serialization.KSerializer<ReadingProgress> serializer() {
        return BookInfoSerializer.INSTANCE;
    }
}
