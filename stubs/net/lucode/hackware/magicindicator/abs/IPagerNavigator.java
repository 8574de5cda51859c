// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0), written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What MagicIndicator shows; it receives the pager's page events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
