/*
 * Holds one image entry, its url with integer height and width, used as Thumbnails.default.
 */
package unnamed

data class Default(
    val height: Int,
    val url: String,
    val width: Int
)
