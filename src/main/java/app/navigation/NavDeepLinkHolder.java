/*
 * Mutable holder of a name and a raw, initially empty deep link list.
 */
package app.navigation;

import java.util.ArrayList;

public final class NavDeepLinkHolder{


    public final ArrayList deepLinks = new ArrayList<>();
    public String name;

}
