// Stand-in for Fragmentation (me.yokeyword:fragmentationx:1.0.2), written from the app's calls.
package me.yokeyword.fragmentation;

/**
 * Marks the fragments SupportActivity loads, shows and hides.
 */
public interface ISupportFragment {
}
