package com.sytanix.peru.models

import unnamed.Id
import unnamed.Thumbnails

/**
 * One item of the YouTube Data API playlistItems reply; only the snippet is read.
 */
data class YoutubePlayistModel(
    val snippet: PlaylistSnippet
)

/**
 * resourceId names the playlist entry's video (kind and videoId).
 */
data class PlaylistSnippet(
    val title: String,
    val thumbnails: Thumbnails,
    val resourceId: Id
)
