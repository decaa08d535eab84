/*
 * An FsNode whose getSize runs the stored Action on every call and then reports -1, the same value
 * FsNode sets size to at construction. getSize never writes the size field.
 */
package app.tree;

import callbacks.Action;

@SuppressWarnings("JavaDoc")
public final class DelegateNode extends FsNode
{
    //  -------------------------------------------------------------------------------------------
    //      Fields @Instance
    //  -------------------------------------------------------------------------------------------

    /* Final - Instance */
    public final Action source;


    //  -------------------------------------------------------------------------------------------
    //      Constructors
    //  -------------------------------------------------------------------------------------------

    public DelegateNode(Action source, String ownerCode, boolean leaf, String name, boolean expandable)
    {
        super(name, expandable);
        this.source = source;
    }


    //  -------------------------------------------------------------------------------------------
    //      Methods
    //  -------------------------------------------------------------------------------------------

    @Override
    public long getSize()
    {
        // The action runs again on each call, so code that queries the size repeatedly triggers it
        // repeatedly.
        this.source.invoke();
        return -1L;
    }

}
