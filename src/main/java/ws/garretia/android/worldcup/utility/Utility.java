package ws.garretia.android.worldcup.utility;

import android.content.Context;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and screen measures shared by the lists.
 */
public class Utility
{
    /**
     * "2018-06-14T15:00:00Z" becomes "14 Jun 2018, 15:00" in the device's time zone. Text that is
     * no such date comes back as it is.
     */
    public static String matchTime(String date)
    {
        return format(date, "dd MMM yyyy, HH:mm");
    }

    /**
     * "2018-07-15T18:00:00.000Z" becomes "15 Jul 2018" in the device's time zone.
     */
    public static String getYoutubeDateTime(String date)
    {
        return format(date, "dd MMM yyyy");
    }

    /**
     * Reads the date and time at the start of an ISO 8601 UTC text, so milliseconds and the zone
     * letter that follow are left aside.
     */
    private static String format(String date, String to)
    {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(in.parse(date));
        }
        catch (ParseException e)
        {
            return date;
        }
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels for a length in dp on this screen.
     */
    public static int dpValue(Context context, int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
