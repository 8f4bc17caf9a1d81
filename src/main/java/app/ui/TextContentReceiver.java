/*
 * Pastes clip data into a TextView's Editable. The first item with text replaces the current
 * selection, and each later one is inserted at the selection end after a newline. Items become
 * plain text when bit 1 of the flags is set, otherwise styled text.
 */
package app.ui;

import B.g_2;
import B.h_2;
import B.v_2;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/*
 * Receives content for text editing views.
 */
public final class TextContentReceiver implements v_2 
{

  @Override
  public final h_2 a(View view, final h_2 payload) 
  {
    if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
      Log.d("ReceiveContent", "onReceive: " + payload);
    }
    
    // Content from this source is handed back unhandled.
    if ( payload.a.y() == 2 ) {
      return payload;
    }

    final g_2 contentInfo = payload.a;
    
    final ClipData clip = contentInfo.d();
    final int flags = contentInfo.t();

    final TextView view2 = (TextView) view;
    final Editable editable = (Editable) view2.getText();
    final Context context = view2.getContext();
    boolean didFirst = false;
    for (int i = 0; i < clip.getItemCount(); i++) {
      final ClipData.Item item = clip.getItemAt(i);
      final CharSequence itemText;
      
      if ((flags & 1) != 0) {
        CharSequence text = item.coerceToText( context );
        // Spanned results are turned into plain Strings, so no styling is kept.
        itemText = (text instanceof Spanned) ? text.toString() : text;
        
      } else {
        itemText = item.coerceToStyledText( context );
      }

      // Items that coerce to null are skipped and do not count as the first.
      if ( itemText != null ) 
      {
          if ( !didFirst ) 
          {
            int selStart = Selection.getSelectionStart( editable );
            int selEnd = Selection.getSelectionEnd( editable );

            // Min and max need to be determined for the cases: forward selection,
            // reverse selection, and no selection (selection start == selection end).
            int min = Math.max( 0, Math.min( selStart, selEnd ) );
            // With no selection both ends are -1 and become 0, so the text goes at the start. A
            // reverse selection 7..3 gives min 3 and max 7.
            int max = Math.max( 0, Math.max( selStart, selEnd ) );

            Selection.setSelection( editable, max );
            editable.replace( min, max, itemText );
            
            didFirst = true;
          } else 
          {
            editable.insert(Selection.getSelectionEnd(editable), "\n");
            editable.insert(Selection.getSelectionEnd(editable), itemText);
          }
      }
    }
    
    // Null is returned once the items are processed; only the early branch returns the payload.
    return null;
  }

}
