/*
 * Hosts a three-button segmented control that swaps player-record screens inside one child
 * container. Creating the view tints the control when a context is attached, wires every button to
 * onClick, selects the matches button and puts a match-statistics fragment in the container. After
 * that, each click builds a fresh fragment for the chosen button and replaces whatever the
 * container held.
 */
package ws.garretia.android.worldcup.controler.records.player;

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
import ws.garretia.android.worldcup.controler.records.player.goals.PlayerMostGoalFragment;
import ws.garretia.android.worldcup.controler.records.player.matches.PlayerMatchStatFragment;
import ws.garretia.android.worldcup.controler.records.player.participation.PlayerParticipationFragment;

public class PlayerRecordsFragment extends Fragment implements View.OnClickListener {

    private RadioButton matchesBtn;
    private RadioButton participationBtn;
    private RadioButton goalsBtn;


    public static  PlayerRecordsFragment newInstance()
    {
        Bundle bundle = new Bundle();
        PlayerRecordsFragment playerRecordsFragment = new PlayerRecordsFragment();
        playerRecordsFragment.setArguments(bundle);
        return playerRecordsFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_player_records,viewGroup,false);
        SegmentedGroup segmentedGroup = view.findViewById(R.id.segmented2);

        // getContext is null while the fragment is detached. The control then keeps its default
        // colours, and ContextCompat.getColor is not called.
        if (getContext() != null)
        {
            segmentedGroup.setTintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary), ContextCompat.getColor(getContext(), R.color.icons));
        }

        goalsBtn = view.findViewById(R.id.goalsBtn);
        goalsBtn.setOnClickListener(this);

        participationBtn = view.findViewById(R.id.participationBtn);
        participationBtn.setOnClickListener(this);

        matchesBtn = view.findViewById(R.id.matchesBtn);
        matchesBtn.setOnClickListener(this);

        // check only changes which button is selected and does not fire the click listener, so the
        // starting screen must be added here by hand to match the selection.
        segmentedGroup.check(R.id.matchesBtn);
        PlayerMatchStatFragment playerMatchStatFragment = PlayerMatchStatFragment.newInstance();
        // The child fragment manager ties the nested screen to this fragment's lifecycle. Because
        // this runs each time the view is rebuilt, the selection resets to matches whenever the
        // pager recreates the page.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer,playerMatchStatFragment).commit();
        return view;
    }


    @Override
    public void onClick(View view) {

        // A click on the button that is already selected still reaches this switch, and the shown
        // screen is replaced with a new instance of the same kind.
        switch (view.getId())
        {
            case R.id.goalsBtn:
                PlayerMostGoalFragment playerMostGoalFragment = PlayerMostGoalFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer,playerMostGoalFragment).commit();
                break;

            case R.id.matchesBtn:
                PlayerMatchStatFragment playerMatchStatFragment = PlayerMatchStatFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, playerMatchStatFragment).commit();
                break;

            case R.id.participationBtn:
                PlayerParticipationFragment playerParticipationFragment = PlayerParticipationFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, playerParticipationFragment).commit();
                break;
        }
    }

}
