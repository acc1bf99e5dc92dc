/*
 * TimerScheme subclass that adds no fields or methods.
 */
package app.model;

import com.torvania.app.domain.entity.TimerScheme;

public final class TimerSchemeModel extends TimerScheme {
}
