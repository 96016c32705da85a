/*
 * Shows a vertical list of videos found for one team. newInstance stores the team in the arguments
 * bundle, onCreate reads it back, and onCreateView inflates the layout, starts the search and
 * attaches an empty VideosAdapter. Retrofit runs the search asynchronously, and a non-empty
 * response is stored in items and passed to the adapter. Failed or empty responses leave the list
 * empty.
 */
package ws.garretia.android.worldcup.controler.russia2018.teams.details.video

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ws.garretia.android.worldcup.R
import ws.garretia.android.worldcup.controler.videos.VideosAdapter
import ws.garretia.android.worldcup.model.api.YouTubeBase
import ws.garretia.android.worldcup.model.api.YouTubeBaseInterface
import ws.garretia.android.worldcup.model.teams.Team
import ws.garretia.android.worldcup.model.videos.youtube.ChannelVid
import ws.garretia.android.worldcup.model.videos.youtube.Item

/**
 * A simple [Fragment] subclass.
 * Use the [TeamVideoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class TeamVideoFragment : Fragment() {

    private var team: Team? = null
    private var items: List<Item>? = null
    private var adapter: VideosAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The cast expects the value that newInstance put under TEAM_PARAMETER.
            team = arguments!!.getSerializable(TEAM_PARAMETER) as Team
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_team_video, container, false)

        // The call is only enqueued here, and Retrofit on Android delivers its callback on the
        // main thread after this method returns, so adapter is assigned by the time showData runs.
        getFIFAVideos()

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview) as RecyclerView

        recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager


        adapter = VideosAdapter(context)
        recyclerView.adapter = adapter

        return view
    }

    fun getFIFAVideos() {

        val client = YouTubeBase.client

        val apiInterface = client.create<YouTubeBaseInterface>(YouTubeBaseInterface::class.java)


        // The search text is the team name plus " football", so a team named "Brazil" searches for
        // "Brazil football"; team!! throws if the fragment was created without arguments.
        val call : Call<ChannelVid> = apiInterface.getQueryVideos("" + team!!.name + " football")

        call.enqueue(object : Callback<ChannelVid> {
            override fun onResponse(
                call: Call<ChannelVid>,
                response: Response<ChannelVid>
            ) {
                val videos: ChannelVid? = response.body()

                // Only a non-empty list replaces items, so a null body or zero results keeps
                // whatever the adapter already shows.
                if (videos != null && videos.items != null && videos.items.size > 0) {
                    items = videos.items
                    showData()
                }
            }

            override fun onFailure(call: Call<ChannelVid>, t: Throwable) {
            }

        })
    }

    private fun showData() {
        adapter!!.setItems(items)
    }

    companion object {

        /**
         * The bundle key that newInstance writes and onCreate reads; both must use the same value.
         */
        private val TEAM_PARAMETER = "Team"

        fun newInstance(team: Team): TeamVideoFragment {
            val args = Bundle()
            args.putSerializable(TEAM_PARAMETER, team)

            val fragment = TeamVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
