/*
 * A fragment with no behaviour beyond the androidx Fragment base class.
 */
package app.panel;

public class EmptyFragment extends androidx.fragment.app.Fragment {}
