/*
 * Groups channel, text and time strings with one Thumbnails set; each YoutubeDataModel carries
 * one.
 */
package unnamed

data class Snippet(
    val channelId: String,
    val channelTitle: String,
    val description: String,
    val liveBroadcastContent: String,
    val publishTime: String,
    val publishedAt: String,
    val thumbnails: Thumbnails,
    val title: String
)
