/*
 * Base for controllers that attach to a fragment's view. bind records the fragment id and stores
 * the view, and subclasses decide through isOwner whether a fragment id is theirs. Resume marks
 * the controller bound only for its owner. unbind clears the view and the bound flag only for its
 * owner, so callbacks from other fragments leave it untouched.
 */
package app.radio.stations;

import android.util.Log;

import app.async.FragmentIdHolder;

public abstract class ControllerWithView {
    public final FragmentIdHolder state;

    public final void bind(final String fragmentId, final Object view) {
        String idText;
        if (fragmentId == null) {
            idText = "null";
        }
        else {
            idText = fragmentId;
        }
        Log.i("ControllerWithView", idText + " bind " + this.getClass().getName());
        // A null view is rejected here; unbind is the path that clears the view, by calling
        // setView(null) directly.
        if (view == null) {
            throw new NullPointerException("method requires a valid view");
        }
        this.state.fragmentId = fragmentId;
        this.setView(view);
    }

    public abstract boolean isOwner(final String fragmentId);

    public boolean onViewResume(final String fragmentId) {
        String idText;
        if (fragmentId == null) {
            idText = "null";
        }
        else {
            idText = fragmentId;
        }
        Log.i("ControllerWithView", fragmentId + " onViewResume " + this.getClass().getName() + " owner ?" + this.isOwner(fragmentId) + " id =" + idText);
        if (this.isOwner(fragmentId)) {
            // Sets bound and returns true in one step; a non-owner gets false and bound stays as
            // it was.
            return this.bound = true;
        }
        return false;
    }

    public final boolean onViewPause(final String fragmentId) {
        String idText;
        if (fragmentId == null) {
            idText = "null";
        }
        else {
            idText = fragmentId;
        }
        Log.i("ControllerWithView", fragmentId + " onViewPause " + this.getClass().getName() + " owner ?" + this.isOwner(fragmentId) + " id =" + idText);
        // Pausing changes no state and only reports whether the caller owns this controller.
        return this.isOwner(fragmentId);
    }

    public final boolean unbind(final String fragmentId) {
        Log.i("ControllerWithView", fragmentId + " unbind " + this.getClass().getName());
        if (this.isOwner(fragmentId)) {
            this.setView(null);
            this.bound = false;
            return true;
        }
        return false;
    }

    public abstract void setView(final Object view);

    public ViewCallbacks view;
    public boolean bound;

    public ControllerWithView() {
        this.state = new FragmentIdHolder(0);
        this.state.fragmentId = null;
        this.view = null;
    }
}
