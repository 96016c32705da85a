/*
 * Holds one player's goal record, filled by Gson from the upper-case JSON keys named in each
 * annotation.
 */
package ws.garretia.android.worldcup.model.records.player_records

import com.google.gson.annotations.SerializedName

/**
 * Goals, cups and matches are kept as strings, so parse them before any arithmetic.
 */
data class MostGoal(

    @SerializedName("PLAYER_NAME")
    val PLAYER_NAME: String,

    @SerializedName("TEAM_SHORT")
    val TEAM_SHORT: String,

    @SerializedName("GOALS")
    val GOALS: String,

    @SerializedName("WORLD_CUPS")
    val WORLD_CUPS: String,

    @SerializedName("MATCHES")
    val MATCHES: String
)
