/*
 * Immutable carousel entry: a 1-based layout type and a boxed integer value.
 */
package com.torvania.app.fragments.promo;

public final class CarouselItem {
  public final Object value;
  public final int type;

  public CarouselItem(int type, Integer value) {
    this.type = type;
    this.value = value;
  }
}
