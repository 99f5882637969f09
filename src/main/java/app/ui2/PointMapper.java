/*
 * Contract that takes a view and a float array of points to map for it.
 */
package app.ui2;

import android.view.View;

public interface PointMapper {
    void mapPoints(View view, float[] points);
}
