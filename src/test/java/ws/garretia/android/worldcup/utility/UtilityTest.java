/*
 * Plain JUnit checks of the CountryCodes lookup and the Utility date formatters.
 */
package ws.garretia.android.worldcup.utility;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void everyTeamOf2018HasItsFlagCode() {
        CountryCodes codes = new CountryCodes();
        for (String name : Arrays.asList("Russia", "Saudi Arabia", "Egypt", "Uruguay", "Portugal", "Spain", "Morocco",
                "Iran", "France", "Australia", "Peru", "Denmark", "Argentina", "Iceland", "Croatia", "Nigeria", "Brazil",
                "Switzerland", "Costa Rica", "Serbia", "Germany", "Mexico", "Sweden", "Belgium", "Panama", "Tunisia",
                "Poland", "Senegal", "Colombia", "Japan")) {
            // Each of these 30 names needs a two-letter code, and the name is the failure message.
            assertEquals(name, 2, codes.getCode(name).length());
        }
        assertEquals("DE", codes.getCode("Germany"));
        assertEquals("KR", codes.getCode("Korea Republic"));
        // England's code is longer than two letters, and an unknown name gives an empty string.
        assertEquals("GB-ENG", codes.getCode("England"));
        assertEquals("", codes.getCode("Atlantis"));
    }

    @Test
    public void datesAreShownInTheDevicesTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Moscow is three hours ahead of UTC, so 15:00Z shows as 18:00 and 22:30Z falls on 16 Jul.
        // The old zone is restored in finally so later tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            assertEquals("14 Jun 2018, 18:00", Utility.matchTime("2018-06-14T15:00:00Z"));
            assertEquals("16 Jul 2018", Utility.getYoutubeDateTime("2018-07-15T22:30:00.000Z"));
            // Text that is not a timestamp comes back unchanged.
            assertEquals("soon", Utility.matchTime("soon"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
