/*
 * Shows playlist videos as rows. setVideoList swaps in a new list and redraws every row. Each bind
 * sets the row's title and starts a Glide load of the snippet's high thumbnail into its image. A
 * tap passes that row's model to the listener given at construction, and the same Context both
 * inflates rows and scopes the Glide loads.
 */
package com.sytanix.peru.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytanix.peru.R
import com.sytanix.peru.interfaces.OnPlaylistItemClickListener
import com.sytanix.peru.models.YoutubePlayistModel

/**
 * Playlist rows: the video's high thumbnail and its title; a click hands the item to the listener.
 */
class PlaylistAdapter(
    private val context: Context,
    private val listener: OnPlaylistItemClickListener
) : RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {

    private var videoList: List<YoutubePlayistModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setVideoList(list: List<YoutubePlayistModel>) {
        videoList = list
        // Every row is rebound, because the new list may differ at any position or in size.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false))

    override fun getItemCount() = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videoList[position]
        holder.title.text = item.snippet.title
        Glide.with(context).load(item.snippet.thumbnails.high.url).into(holder.thumbnail)
        // The lambda captures this bind's item, so a recycled row reports the item it was last
        // bound to.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }
}
