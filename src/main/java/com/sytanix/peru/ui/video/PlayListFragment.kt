/*
 * Shows a playlist's videos in a vertical list, with an adaptive banner ad in its own container. A
 * tap on an item opens PlayActivity for that video. onCreateView builds the view in order: it asks
 * MainViewModel for the playlist, adds and loads the banner, attaches the adapter, then observes
 * the playlist. Each emission is filtered and handed to the adapter.
 */
package com.sytanix.peru.ui.video

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.sytanix.peru.PlayActivity
import com.sytanix.peru.R
import com.sytanix.peru.interfaces.OnPlaylistItemClickListener
import com.sytanix.peru.models.YoutubePlayistModel
import com.sytanix.peru.ui.adapters.PlaylistAdapter
import com.sytanix.peru.ui.viewModels.MainViewModel

class PlayListFragment : Fragment(), OnPlaylistItemClickListener {

    private lateinit var viewModel: MainViewModel
    private var adapter: PlaylistAdapter? = null
    private  var mList_videos: RecyclerView? = null

    private lateinit var adView: AdView
    private lateinit var adViewContainer: FrameLayout


    /**
     * The width is computed in dp, because the anchored adaptive size expects dp. For example,
     * 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Use the container width for the ad width, falling back to the screen width.
        val display  = activity?.windowManager!!.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = adViewContainer.width.toFloat()
        // This runs from onCreateView, before the container is measured, so its width is normally
        // 0 here and the screen width is used.
        if(adWidthPixels == 0f){
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels/density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(),adWidth)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_play_list, container, false)

        // The view model is scoped to this fragment, so it lives only as long as the fragment
        // does.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // This starts the fetch; results arrive later through playlistVideoList.
        viewModel.getPlaylistVideoList_2()

        adViewContainer = root.findViewById(R.id.ad_view_container)
        MobileAds.initialize(requireContext()) {}

        adView = AdView(requireContext())
        adViewContainer.addView(adView)
        // This needs adViewContainer and adView assigned first, since getAdSize reads the
        // container.
        loadBanner()

        mList_videos = root.findViewById<RecyclerView>(R.id.mList_videos)

        // This must run after mList_videos is found; the safe calls would otherwise leave the list
        // without an adapter.
        initRecyclerView()

        viewModel.playlistVideoList.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list. The check matches the text of the thumbnails'
            // string form, so it depends on that format.
            adapter?.setVideoList(it.filter {
                //skips videos that have no high-resolution thumbnail
                !it.snippet.thumbnails.toString().contains("high=null")

            })
        }

        return root
    }

    private fun initRecyclerView() {
        // If the fragment has no activity, adapter stays null and later list updates are dropped.
        activity?.let {
            adapter = PlaylistAdapter(it, this)
            mList_videos?.layoutManager = LinearLayoutManager(it)
            mList_videos?.adapter = adapter
        }
    }

    override fun onItemClick(item: YoutubePlayistModel?) {
        val intent = Intent(activity, PlayActivity::class.java)
        intent.putExtra("video_id", item!!.snippet.resourceId.videoId)
        startActivity(intent)
    }


    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }

    private fun loadBanner() {
        adView.adUnitId = AD_UNIT_ID
        adView.adSize = getAdSize()

        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)

    }

}
