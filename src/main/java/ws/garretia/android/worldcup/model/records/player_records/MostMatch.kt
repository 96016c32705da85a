/*
 * Holds one player's match record, which Gson reads from JSON keys matching each field name.
 */
package ws.garretia.android.worldcup.model.records.player_records

import com.google.gson.annotations.SerializedName

/**
 * Matches, wins, draws and losses arrive as strings, so a sum or numeric sort needs parsing first.
 */
data class MostMatch(

    @SerializedName("PLAYER_NAME")
    val PLAYER_NAME: String,

    @SerializedName("TEAM_SHORT")
    val TEAM_SHORT: String,

    @SerializedName("MATCHES")
    val MATCHES: String,

    @SerializedName("WINS")
    val WINS: String,

    @SerializedName("DRAWS")
    val DRAWS: String,

    @SerializedName("LOSSES")
    val LOSSES: String
)
