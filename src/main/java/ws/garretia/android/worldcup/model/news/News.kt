package ws.garretia.android.worldcup.model.news

import java.io.Serializable

/**
 * One story of the news list: its image, its address relative to the site and its title.
 */
data class News(
    val thumbnail: String,
    val newsUrl: String,
    val newsTitle: String
) : Serializable
