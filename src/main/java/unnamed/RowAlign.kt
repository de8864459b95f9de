package unnamed

/** A row child's own vertical alignment (RowScope.align); the rows here centre their children already. */
data class VerticalAlignElement(val alignment: VerticalAlignment) : Modifier
