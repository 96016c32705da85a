/*
 * Gson models for the league-table answer: a caption plus standings, with the standings split into
 * group lists A to H, each of GroupTeam rows.
 */
package ws.garretia.android.worldcup.model.tables

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * standings is nullable, so an answer without groups still decodes.
 */
data class Table(
    @SerializedName("leagueCaption")
    val leagueCaption: String,
    @SerializedName("standings")
    val standings: Standings?
)

/**
 * Each JSON key, "A" through "H", maps to the property of the same name. For example, the "C"
 * array fills C.
 */
data class Standings(
    @SerializedName("A") val A: List<GroupTeam>,
    @SerializedName("B") val B: List<GroupTeam>,
    @SerializedName("C") val C: List<GroupTeam>,
    @SerializedName("D") val D: List<GroupTeam>,
    @SerializedName("E") val E: List<GroupTeam>,
    @SerializedName("F") val F: List<GroupTeam>,
    @SerializedName("G") val G: List<GroupTeam>,
    @SerializedName("H") val H: List<GroupTeam>
)

/**
 * One team's line in its group. GroupFragment replaces crestURI with a flag address.
 */
data class GroupTeam(
    @SerializedName("group")
    val group: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("team")
    val team: String,
    @SerializedName("teamId")
    val teamId: Int,
    @SerializedName("playedGames")
    val playedGames: Int,
    @SerializedName("crestURI")
    var crestURI: String?,
    @SerializedName("points")
    val points: Int,
    @SerializedName("goals")
    val goals: Int,
    @SerializedName("goalsAgainst")
    val goalsAgainst: Int,
    @SerializedName("goalDifference")
    val goalDifference: Int
) : Serializable
