/*
 * Gson maps the uppercase JSON keys onto camelCase properties; wins stays a String and is stored
 * apart from the worldCupList entries.
 */
package ws.garretia.android.worldcup.model.records.team_records

import com.google.gson.annotations.SerializedName

data class TeamVictory(
    @SerializedName("TEAM")
    val teamName: String,
    @SerializedName("TEAM_SHORT")
    val teamShortName: String,
    @SerializedName("WINS")
    val wins: String,
    @SerializedName("WORLD_CUP_LIST")
    val worldCupList: List<String>
)
