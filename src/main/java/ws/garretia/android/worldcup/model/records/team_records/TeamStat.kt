/*
 * Holds one team's row of record statistics as Gson maps it from the matching JSON keys; every
 * value, counts and averages included, stays a String.
 */
package ws.garretia.android.worldcup.model.records.team_records

import com.google.gson.annotations.SerializedName

/**
 * Numeric columns must be parsed before arithmetic or ordering: compared as Strings, a RANK of
 * "10" sorts before "2".
 */
data class TeamStat(
    @SerializedName("RANK")
    val RANK: String,
    @SerializedName("TEAM")
    val TEAM: String,
    @SerializedName("TEAM_SHORT")
    val TEAM_SHORT: String,
    @SerializedName("POINTS")
    val POINTS: String,
    @SerializedName("MATCHES_PLAYED")
    val MATCHES_PLAYED: String,
    @SerializedName("WON")
    val WON: String,
    @SerializedName("DRAW")
    val DRAW: String,
    @SerializedName("LOST")
    val LOST: String,
    @SerializedName("GOALS_SCORED")
    val GOALS_SCORED: String,
    @SerializedName("GOALS_AGAINST")
    val GOALS_AGAINST: String,
    @SerializedName("AVERAGE_POINTS")
    val AVERAGE_POINTS: String,
    @SerializedName("APPEARANCES")
    val APPEARANCES: String
)
