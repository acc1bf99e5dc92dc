/*
 * Attribute table: ViewPager2 lists one attribute id, and ViewPager2_android_orientation is its
 * index in that array.
 */
package viewpager2;

public abstract class ViewPager2Attributes {
    public static final int[] ViewPager2 = {16842948};
    public static final int ViewPager2_android_orientation = 0;
}
