package tree

/**
 * Marker interface for all value nodes.
 */
interface ValueNode : ContainerNode
