package tree

/**
 * Marker interface for all list nodes.
 */
interface ListNode : Node
