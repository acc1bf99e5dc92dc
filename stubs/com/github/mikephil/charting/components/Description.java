// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served by Maven Central); the
// app only ever clears it, and the stand-in charts draw none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
