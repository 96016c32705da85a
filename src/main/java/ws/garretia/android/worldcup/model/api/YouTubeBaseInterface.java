package ws.garretia.android.worldcup.model.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ws.garretia.android.worldcup.model.videos.youtube.ChannelVid;

/**
 * YouTube searches: the latest videos of FIFA's channel, and videos found by words.
 */
public interface YouTubeBaseInterface
{
    @GET("search?part=snippet&channelId=UCpcTrCXblq78GZrTUTLWeBw&order=date&type=video&maxResults=20")
    Call<ChannelVid> getFIFAVideos();

    @GET("search?part=snippet&type=video&maxResults=20")
    Call<ChannelVid> getQueryVideos(@Query("q") String query);
}
