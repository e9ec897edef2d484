/*
 * Callback for a tapped playlist entry; the item may be null.
 */
package com.sytanix.peru.interfaces

import com.sytanix.peru.models.YoutubePlayistModel

interface OnPlaylistItemClickListener {
    fun onItemClick(item: YoutubePlayistModel?)
}
