/*
 * Hosts a segmented three-button control that swaps team-record child fragments into one
 * container: victories, participation, or match statistics. When the view is created, the
 * victories button is checked and a victory fragment is placed in the container, so the checked
 * button and the displayed content start out matching. Each later click replaces the container's
 * content with a new instance of the chosen fragment through the child fragment manager. This
 * keeps those children tied to this fragment's lifecycle.
 */
package ws.garretia.android.worldcup.controler.records.team;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import ws.garretia.android.worldcup.R;
import ws.garretia.android.worldcup.controler.records.team.participation.TeamParticipationFragment;
import ws.garretia.android.worldcup.controler.records.team.statistics.TeamStatFragment;
import ws.garretia.android.worldcup.controler.records.team.victory.TeamVictoryFragment;

/**
 * The fragment registers itself as the click listener for all three buttons, so onClick dispatches
 * on the clicked view's id.
 */
public class TeamRecordsFragment extends Fragment implements View.OnClickListener {
    private RadioButton victoriesBtn, participationBtn, matchesBtn;
    private SegmentedGroup segmented2;

    public static TeamRecordsFragment newInstance() {
        Bundle args = new Bundle();
        TeamRecordsFragment fragment = new TeamRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_team_records, container, false);
        segmented2 = view.findViewById(R.id.segmented2);
        // Tinting needs a Context to resolve colours, so it is skipped while the fragment is
        // detached.
        if (getContext() != null) {
            segmented2.setTintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                    ContextCompat.getColor(getContext(), R.color.icons));
        }
        victoriesBtn = view.findViewById(R.id.victoriesBtn);
        victoriesBtn.setOnClickListener(this);
        participationBtn = view.findViewById(R.id.participationBtn);
        participationBtn.setOnClickListener(this);
        matchesBtn = view.findViewById(R.id.matchesBtn);
        matchesBtn.setOnClickListener(this);


        // The victories button is checked to match the fragment installed just below. Without
        // this, the control could show no selection, or a different one, while victories are
        // displayed.
        segmented2.check(R.id.victoriesBtn);

        // The victories view is installed on every view creation, including re-creation. It
        // replaces whatever the container held before.
        TeamVictoryFragment fragment_vic = TeamVictoryFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(
                R.id.fragmentContainer, fragment_vic).commit();
        return view;
    }


    @Override
    public void onClick(View v) {
        // Each case builds a fresh child fragment, so that fragment's asset is reloaded on every
        // switch. An id matching no case leaves the container unchanged.
        switch (v.getId()) {

            case R.id.victoriesBtn:
                // replace removes the current child before adding the new one, so the container
                // never holds two record views at once.
                TeamVictoryFragment fragment_vic = TeamVictoryFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(
                        R.id.fragmentContainer, fragment_vic).commit();
                break;
            case R.id.participationBtn:
                TeamParticipationFragment fragment_part = TeamParticipationFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(
                        R.id.fragmentContainer, fragment_part).commit();
                break;
            case R.id.matchesBtn:
                TeamStatFragment stat_fragment = TeamStatFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(
                        R.id.fragmentContainer, stat_fragment).commit();
                break;

        }
    }
}
