/*
 * Gson models for a YouTube search answer, nested as items, then id and snippet, then thumbnails,
 * then the high-quality image URL.
 */
package ws.garretia.android.worldcup.model.videos.youtube

import com.google.gson.annotations.SerializedName

/**
 * A search answer of the YouTube Data API v3.
 */
data class ChannelVid(
    @SerializedName("items")
    val items: List<Item>?
)

/**
 * videoId sits inside the id object, not on the item itself.
 */
data class Item(
    @SerializedName("id")
    val id: VideoId,
    @SerializedName("snippet")
    val snippet: Snippet
)

data class VideoId(
    @SerializedName("videoId")
    val videoId: String
)

data class Snippet(
    @SerializedName("publishedAt")
    val publishedAt: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("thumbnails")
    val thumbnails: Thumbnails
)

/**
 * Only the "high" size is read, and all other thumbnail sizes are ignored.
 */
data class Thumbnails(
    @SerializedName("high")
    val high: Thumbnail
)

data class Thumbnail(
    @SerializedName("url")
    val url: String
)
