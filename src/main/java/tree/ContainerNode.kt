package tree

/**
 * Marker interface for all container nodes.
 */
interface ContainerNode : Node
