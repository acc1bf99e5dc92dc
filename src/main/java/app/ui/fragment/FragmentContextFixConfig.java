/*
 * Exposes one getter that returns a raw, untyped Set of configuration entries.
 */
package app.ui.fragment;

import java.util.Set;

public interface FragmentContextFixConfig {

    Set getDisableFragmentGetContextFix();
}
