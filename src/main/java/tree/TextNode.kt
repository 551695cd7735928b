/*
 * Marks text nodes as a kind of ValueNode and declares no members.
 */
package tree

interface TextNode : ValueNode
