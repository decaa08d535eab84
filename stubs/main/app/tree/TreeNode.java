// Compile-only stand-in for a library internal used by app/tree, code the app never runs.
package app.tree;

public class TreeNode {
}
