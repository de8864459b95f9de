// Stands in for compose-foundation's Orientation of a scrollable or a lazy list.
package unnamed

enum class Orientation {
    Vertical,
    Horizontal,
}
