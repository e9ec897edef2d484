/*
 * Same shape as Default and Medium, held by Thumbnails as high.
 */
package unnamed

data class High(
    val height: Int,
    val url: String,
    val width: Int
)
