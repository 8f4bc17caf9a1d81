package app.async;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row.
 */
public final class ItemViewHolder {
   /**
    * Every field stays null until it is assigned.
    */
   public ImageView icon;
   public TextView title;

   public TextView subtitle;

   public CheckBox checkBox;
}
