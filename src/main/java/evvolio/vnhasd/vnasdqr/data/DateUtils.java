/*
 * Parses a date string with a caller-given SimpleDateFormat pattern and returns it as a Date or as
 * epoch milliseconds.
 */
package evvolio.vnhasd.vnasdqr.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    public static long toMillis(final Date d) {
        return d.getTime();
    }

    public static Date parseDate(String dateString, String dateFormat) throws ParseException {
        // A new formatter per call keeps calls independent, since SimpleDateFormat holds parse
        // state.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.parse(dateString);
    }

    public static long parseMillis(final String dateString, final String dateFormat) throws ParseException {
        Date date = parseDate(dateString, dateFormat);
        if (date == null) {
            return 0;
        } else {
            return toMillis(date);
        }
    }

}
