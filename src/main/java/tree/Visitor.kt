package tree

/**
 * The visitor interface.
 */
interface Visitor : Node {
  /**
   * Handler is itself a Node but not a Visitor.
   */
  interface Handler : Node
}
