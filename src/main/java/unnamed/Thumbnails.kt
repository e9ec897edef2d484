/*
 * Bundles the Default, Medium and High entries, each a required non-null property.
 */
package unnamed

data class Thumbnails(
    val default: Default,
    val high: High,
    val medium: Medium
)
