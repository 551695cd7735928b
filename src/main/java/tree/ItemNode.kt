/*
 * Marks item nodes as a kind of ListNode and declares no members.
 */
package tree

interface ItemNode : ListNode
