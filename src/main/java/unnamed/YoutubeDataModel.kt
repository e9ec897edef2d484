/*
 * Top-level record nesting Id and Snippet beside etag and kind; every property is non-null.
 */
package unnamed

data class YoutubeDataModel(
    val etag: String,
    val id: Id,
    val kind: String,
    val snippet: Snippet
)
