package dialog

/**
 * One row of [BoardSelectDialog]: type 1 is a board group header, 3 a board to pick. label is the
 * text shown.
 */
data class BoardItem(val type: Int, val label: String?)
