/*
 * Holds an image url with integer height and width, used as Thumbnails.medium.
 */
package unnamed

data class Medium(
    val height: Int,
    val url: String,
    val width: Int
)
