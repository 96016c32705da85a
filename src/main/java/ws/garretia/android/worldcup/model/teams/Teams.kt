/*
 * Gson models for the team list: a count plus Team entries, each of which may carry a self link.
 */
package ws.garretia.android.worldcup.model.teams

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * count is decoded as sent and is not checked against the size of teams.
 */
data class Teams(
    @SerializedName("count")
    val count: Int,
    @SerializedName("teams")
    val teams: List<Team>
)

/**
 * The self link ends in the team's id.
 */
data class Team @JvmOverloads constructor(
    @SerializedName("name")
    val name: String,
    @SerializedName("crestUrl")
    val crestUrl: String,
    @SerializedName("_links")
    val links: Links? = null
) : Serializable

/**
 * This maps the "_links" object, which holds only the self link.
 */
data class Links(
    @SerializedName("self")
    val self: Link
) : Serializable

data class Link(
    @SerializedName("href")
    val href: String
) : Serializable
