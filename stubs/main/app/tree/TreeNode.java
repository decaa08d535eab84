// Compile-only stand-in for a library internal used by app/tree (no job).
package app.tree;

public class TreeNode {
}
