/*
 * Holds one player's participation record, which Gson maps from upper-case JSON keys.
 */
package ws.garretia.android.worldcup.model.records.player_records

import com.google.gson.annotations.SerializedName

/**
 * Both totals are strings, so ordering them by number requires converting them.
 */
data class MostPart(

    @SerializedName("PLAYER_NAME")
    val PLAYER_NAME: String,

    @SerializedName("TEAM_SHORT")
    val TEAM_SHORT: String,

    @SerializedName("TOTAL_PARTICIPATIONS")
    val TOTAL_PARTICIPATIONS: String,

    @SerializedName("WORLD_CUPS")
    val WORLD_CUPS: String
)
