/*
 * Holds one edition's tournament record as Gson parses it from JSON; each SerializedName fixes the
 * JSON key, so renaming a property does not change which key fills it.
 */
package ws.garretia.android.worldcup.model.records.history

import com.google.gson.annotations.SerializedName

data class History(
        @SerializedName("EDITION") val EDITION: String,
        @SerializedName("YEAR") val YEAR: Int,
        @SerializedName("host") val host: String,
        @SerializedName("winner") val winner: String,
        @SerializedName("runner_up") val runner_up: String,
        @SerializedName("TEAMS") val TEAMS: Int,
        @SerializedName("MATCHES") val MATCHES: Int,
        @SerializedName("GOALS") val GOALS: Int,
        @SerializedName("AVERAGE_GOALS") val AVERAGE_GOALS: Float,
        @SerializedName("TEAM_NAMES") val TEAM_NAMES: String,
        @SerializedName("AVERAGE_ATTENDANCE") val AVERAGE_ATTENDANCE: Int

)
