package ws.garretia.android.worldcup.model.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the football-data API v1. Answers are read with Gson.
 */
public class MainAPIBase
{
    private static final String BASE_URL = "http://api.football-data.org/v1/";

    public static Retrofit getClient()
    {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
