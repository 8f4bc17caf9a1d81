/*
 * Runs one of two message loops on the handler's thread, chosen by which constructor was used. The
 * no-arg form (kind 2) relays dialog events: a what of -1, -2 or -3 calls the listener in obj with
 * the dialog held weakly in target, and a what of 1 dismisses the dialog in obj. The IndexScroller
 * form (kind 0) animates that scroller's alpha, re-posting message 0 every 22 ms while its state
 * is 1 or 3.
 */
package app.async;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;


import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DispatchHandler extends Handler {
    public final int kind;
    /**
     * For kind 0 this is the IndexScroller. For kind 2 it must be set to a WeakReference to the
     * dialog, because the no-arg constructor leaves it null.
     */
    public Object target;

    public DispatchHandler(IndexScroller indexScroller) {
        kind = 0;
        target = indexScroller;
    }

    public DispatchHandler() {
        kind = 2;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (kind) {
            case 2:
                switch (message.what) {
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) target).get(), message.what);
                        return;
                    case 0:
                    default:
                        return;
                    case 1:
                        DialogInterface dialogInterface = (DialogInterface) message.obj;
                        dialogInterface.dismiss();
                        return;
                }
            default:
                super.handleMessage(message);
                IndexScroller indexScroller = (IndexScroller) target;
                Log.d("IndexScroller", "handleState " + indexScroller.state + " mAlphaRate " + indexScroller.alpha);
                int state = indexScroller.state;
                View view = indexScroller.listView;

                if (state != 1) {
                    if (state != 3) {
                        return;
                    }
                    // Fading out, each tick multiplies alpha by 0.95; from 1.0 it drops below 0.5
                    // on the 14th tick (about 0.488), is clamped to 0.5, and the state becomes 0.
                    float faded = indexScroller.alpha * 0.95f;
                    indexScroller.alpha = faded;
                    if (faded < 0.5f) {
                        indexScroller.alpha = 0.5f;
                        indexScroller.setState(0);
                    }
                } else {
                    // Fading in, alpha grows 1.2 times per tick: 0.5 goes to 0.6, 0.72, 0.864,
                    // then 1.037, which passes 0.9, snaps to 1.0 and moves to state 2.
                    float raised = indexScroller.alpha * 1.2f;
                    indexScroller.alpha = raised;
                    if (((double) raised) > 0.9d) {
                        indexScroller.alpha = 1.0f;
                        indexScroller.setState(2);
                    }
                }
                view.invalidate();
                DispatchHandler dispatchHandler = indexScroller.handler;
                // Removing first keeps a single pending tick. The next tick, finding state 0 or 2,
                // returns early and so ends the loop.
                dispatchHandler.removeMessages(0);
                dispatchHandler.sendEmptyMessageDelayed(0, 22);
                return;
        }
    }
}
