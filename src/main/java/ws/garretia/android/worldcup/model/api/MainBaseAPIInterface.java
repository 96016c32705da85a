/*
 * Declares the Retrofit calls to the football-data API: fixtures by competition or by team, plus
 * the league table and team list of competition 467. Each method returns a Call, which sends its
 * request only when it is executed or enqueued.
 */
package ws.garretia.android.worldcup.model.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ws.garretia.android.worldcup.model.fixture.Fixtures;
import ws.garretia.android.worldcup.model.tables.Table;
import ws.garretia.android.worldcup.model.teams.Teams;

/**
 * The football-data API v1 calls, relative to MainAPIBase's address. Competition 467 is the 2018
 * World Cup.
 */
public interface MainBaseAPIInterface
{
    /**
     * The id is placed into the path. For example, 467 gives competitions/467/fixtures.
     */
    @GET("competitions/{id}/fixtures")
    Call<Fixtures> getComFixtures(@Path("id") int competitionId);

    @GET("teams/{id}/fixtures")
    Call<Fixtures> getTeamFixtures(@Path("id") int teamId);

    @GET("competitions/467/leagueTable")
    Call<Table> getLeagueTable();

    @GET("competitions/467/teams")
    Call<Teams> getTeams();
}
