/*
 * Plain holder that pairs a value TextView with a label TextView, with no behavior.
 */
package app.tnm.ui;

import android.widget.TextView;

final public class ViewHolder {
   public TextView value;
   public TextView label;
}
