package ws.garretia.android.worldcup.utility;

import java.util.Locale;

/**
 * Turns a team's country name into the code that names its flag image.
 */
public class CountryCodes
{
    /**
     * Returns the two-letter country code (England's flag is "GB-ENG"), or "" for a name that is
     * no country.
     */
    public String getCode(String countryName)
    {
        if ("England".equalsIgnoreCase(countryName))
        {
            return "GB-ENG";
        }
        if ("Korea Republic".equalsIgnoreCase(countryName))
        {
            return "KR";
        }
        for (String code : Locale.getISOCountries())
        {
            if (new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(countryName))
            {
                return code;
            }
        }
        return "";
    }
}
