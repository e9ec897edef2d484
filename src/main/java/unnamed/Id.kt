/*
 * Pairs a kind string with a videoId; each YoutubeDataModel holds one.
 */
package unnamed

data class Id(
    val kind: String,
    val videoId: String
)
