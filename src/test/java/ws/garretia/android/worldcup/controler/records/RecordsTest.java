/*
 * Robolectric tests of the Records screen. Before each test, MainActivity is built and set up,
 * "Records" is tapped and the screen is settled; each test then taps further labels and checks the
 * rows. open taps a label and returns, through list and shown, the RecyclerView whose adapter is
 * of the given class once that list is visible across its full width. column and the second half
 * of assertHeaderOnFirstRowOnly bind adapter positions into a holder they create themselves, so
 * rows that are not laid out are checked too. Screen.text covers only what is on screen.
 */
package ws.garretia.android.worldcup.controler.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.Screen;
import ws.garretia.android.worldcup.TestServer;
import ws.garretia.android.worldcup.controler.MainActivity;
import ws.garretia.android.worldcup.controler.records.history.HistoryAdapter;
import ws.garretia.android.worldcup.controler.records.player.goals.PlayerMostGoalAdapter;
import ws.garretia.android.worldcup.controler.records.player.matches.PlayerMatchStatAdapter;
import ws.garretia.android.worldcup.controler.records.player.participation.PlayerParticipationAdapter;
import ws.garretia.android.worldcup.controler.records.team.participation.TeamParticipationAdapter;
import ws.garretia.android.worldcup.controler.records.team.statistics.TeamStatAdapter;
import ws.garretia.android.worldcup.controler.records.team.victory.TeamVictoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private MainActivity activity;

    @Before
    public void openRecords() {
        TestServer.pointAt("9");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(activity, "Records");
        Screen.settle();
    }

    @Test
    public void historyShowsOneRowPerTournament() throws Exception {
        // Counts the entries of the bundled history asset, read as UTF-8 and parsed as a JSON
        // array, so the list's size is checked against the data it is built from.
        int entries = new JsonParser().parse(new InputStreamReader(
                activity.getAssets().open("world_cup_history.json"), "UTF-8")).getAsJsonArray().size();
        // Pinning the count to 21 stops the next check from passing when the asset and the list
        // are both empty.
        assertEquals(21, entries);
        assertEquals(entries, list(HistoryAdapter.class).getAdapter().getItemCount());
        // Each screen assertion passes Screen.text as its message, so a failure prints everything
        // that was on screen.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("1930 Uruguay\nUruguay\nUruguay\nArgentina\n"));
    }

    @Test
    public void teamVictoriesJoinTheWinYears() {
        open("Team", TeamVictoryAdapter.class);
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Brazil\n5\n1958, 1962, 1970, 1994, 2002\n"));
    }

    @Test
    public void teamParticipationIsRankedByMatchesPlayedAsNumbers() {
        open("Team", TeamVictoryAdapter.class);
        RecyclerView list = open("Participation", TeamParticipationAdapter.class);
        assertTrue(Screen.text(activity), Screen.text(activity).contains("1\nBrazil\nAppearance: 21\nMatches: 109\n"));
        // column binds every adapter position, not only the laid-out rows, so the rank and order
        // checks cover all 20 rows.
        List<String> ranks = column(list, R.id.teamWinView), names = column(list, R.id.teamNameView);
        List<String> matches = column(list, R.id.matchPlayedView);
        for (int i = 0; i < matches.size(); i++) {
            assertEquals(String.valueOf(i + 1), ranks.get(i));
            // Matches must not rise down the list when compared as numbers. count turns "Matches:
            // 109" into 109 and "Matches: 83" into 83, so 109 followed by 83 passes.
            assertTrue(matches.toString(), i == 0 || count(matches.get(i - 1)) >= count(matches.get(i)));
        }
        assertTrue(matches.indexOf("Matches: 109") < matches.indexOf("Matches: 83")); // not "83" > "109"
        assertTrue(names.toString(), names.indexOf("England") < names.indexOf("France")); // file: France first
    }

    @Test
    public void teamStatisticsKeepFileOrderWithHeaderOnFirstRow() {
        open("Team", TeamVictoryAdapter.class);
        RecyclerView list = open("Statistics", TeamStatAdapter.class);
        // "Pts" and "Avg" come straight before rank 1, so the header text sits in the first row,
        // ahead of Brazil's values.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Pts\nAvg\n1\nBrazil\n73\n18\n18\n229\n105\n237\n2.17\n"));
        List<String> ranks = column(list, R.id.teamRankView);
        // Ranks are read as the adapter binds them and must run 1, 2, 3 with no gap or repeat.
        for (int i = 0; i < ranks.size(); i++) {
            assertEquals(ranks.toString(), String.valueOf(i + 1), ranks.get(i)); // RANK as in the file
        }
        assertHeaderOnFirstRowOnly(list);
    }

    @Test
    public void playerListsShowTheirRows() {
        assertHeaderOnFirstRowOnly(open("Player", PlayerMatchStatAdapter.class));
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Player\nM\nW\nD\nL\nLothar Matthäus\n25\n14\n6\n5\n"));
        open("Participation", PlayerParticipationAdapter.class);
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Antonio Carbajal\n5\n1950, 1954, 1958, 1962, 1966\n"));
        open("Goals", PlayerMostGoalAdapter.class);
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Miroslav Klose\n16\nMatches: 24\n4 World Cup\n"));
    }

    /** Header on the laid-out row 0 only, and reset when a holder that showed row 0 is bound to row 1. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertHeaderOnFirstRowOnly(RecyclerView list) {
        // At least two laid-out rows are needed, so that both a shown header and a hidden one are
        // checked.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Uses the adapter position, not the child index, because after scrolling child 0 need
            // not be position 0.
            assertEquals("row " + list.getChildAdapterPosition(row), list.getChildAdapterPosition(row) == 0 ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.competetion_table_header_title).getVisibility());
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of row 0's view type is bound to 0 and then to 1, as a recycled holder
        // would be. The header must be set back to GONE by the bind itself, not just left in its
        // inflated state.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        View header = holder.itemView.findViewById(R.id.competetion_table_header_title);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, header.getVisibility());
    }

    /** Taps text, then waits until the list with that adapter fills the screen's width. */
    private RecyclerView open(String text, Class<?> adapter) {
        Screen.tap(activity, text);
        Screen.settle();
        return list(adapter);
    }

    private RecyclerView list(Class<?> adapter) {
        // A one-element array carries the match out of the lambda, which can only read effectively
        // final locals.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue("no list of " + adapter.getSimpleName() + " on screen", Screen.until(
                () -> (found[0] = shown(activity.getWindow().getDecorView(), adapter)) != null, 10000));
        return found[0];
    }

    private static RecyclerView shown(View view, Class<?> adapter) {
        Rect rect = new Rect();
        // A RecyclerView matches only if its adapter is of the given class, it and its ancestors
        // are shown, and its visible rect is as wide as the view itself. A list that is partly off
        // screen gives a narrower rect and is skipped.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())
                && view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth()) {
            return (RecyclerView) view;
        }
        // Searches children depth-first in order and returns the first match; for a view that is
        // not a group, the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shown(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of view id in every row, each bound through the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> column(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates one holder of view type 0 and reuses it for every position, so each row's text
        // is read straight after its own bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        // Every column is expected to hold exactly 20 rows.
        assertEquals(20, texts.size());
        return texts;
    }

    private static int count(String label) {
        // Drops every non-digit and parses the rest, so "Appearance: 21" gives 21. A label with no
        // digits makes parseInt throw.
        return Integer.parseInt(label.replaceAll("\\D", ""));
    }
}
