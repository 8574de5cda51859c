// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The mark drawn under the selected title of CommonNavigator (a View when used).
 */
public interface IPagerIndicator {
    /**
     * Lacks the library's onPositionDataProvide, so no title positions arrive.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
