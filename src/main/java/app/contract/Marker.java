/*
 * Empty interface adding nothing beyond what it inherits from BaseMarker.
 */
package app.contract;

import base.BaseMarker;

public interface Marker extends BaseMarker
{
}
