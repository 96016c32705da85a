package ws.garretia.android.worldcup.model.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the client of the YouTube Data API v3. The system property "youtube.baseUrl" sets
 * another address for the same calls.
 */
object YouTubeBase {

    private const val BASE_URL = "https://www.googleapis.com/youtube/v3/"

    @JvmStatic
    val client: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty("youtube.baseUrl", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
