/*
 * Abstract base for named tree nodes. It holds a fixed name and expandable flag plus a mutable
 * parent link and size, and leaves getSize to subclasses. toString reports the name.
 */
package app.tree;

import checks.ParamChecks;

@SuppressWarnings({"JavaDoc", "WeakerAccess"})
public abstract class FsNode
{
    //  -------------------------------------------------------------------------------------------
    //      Fields @Instance
    //  -------------------------------------------------------------------------------------------

    /* Final - Instance */
    public final String name;
    public final boolean expandable;
    /* Properties */
    public TreeNode parent;
    public long size;


    //  -------------------------------------------------------------------------------------------
    //      Constructors
    //  -------------------------------------------------------------------------------------------

    /**
     * Creates a {@link FsNode} with the given 'name' property.
     */
    public FsNode(String name, boolean expandable)
    {
        // The name is checked with ParamChecks.checkNotNull before it is stored, and toString
        // later returns it unchanged.
        ParamChecks.checkNotNull(name, "name");
        this.name = name;
        this.expandable = expandable;
        // size starts at -1 rather than 0, the same value DelegateNode.getSize returns.
        this.size = -1L;
    }


    //  -------------------------------------------------------------------------------------------
    //      Methods @API
    //  -------------------------------------------------------------------------------------------

    public abstract long getSize();


    //  -------------------------------------------------------------------------------------------
    //      Methods @Override
    //  -------------------------------------------------------------------------------------------

    @Override
    public String toString()
    {
        // Only the name is returned, so anything that prints nodes through toString shows just the
        // name, without size or parent.
        return this.name;
    }

}
