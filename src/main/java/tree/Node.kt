package tree

/**
 * Marker interface for all nodes.
 */
interface Node
