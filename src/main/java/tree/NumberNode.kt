/*
 * Marks number nodes as a kind of ValueNode and declares no members.
 */
package tree

interface NumberNode : ValueNode
