package app.radio.stations;

import android.util.Log;

import app.async.FragmentIdHolder;

public abstract class ControllerWithView {
    public final FragmentIdHolder state;

    public final void bind(final String fragmentId, final Object view) {
        String s;
        if (fragmentId == null) {
            s = "null";
        }
        else {
            s = fragmentId;
        }
        Log.i("ControllerWithView", s + " bind " + this.getClass().getName());
        if (view == null) {
            throw new NullPointerException("method requires a valid view");
        }
        this.state.fragmentId = fragmentId;
        this.setView(view);
    }

    public abstract boolean isOwner(final String p0);

    public boolean onViewResume(final String s) {
        String s2;
        if (s == null) {
            s2 = "null";
        }
        else {
            s2 = s;
        }
        Log.i("ControllerWithView", s + " onViewResume " + this.getClass().getName() + " owner ?" + this.isOwner(s) + " id =" + s2);
        if (this.isOwner(s)) {
            return this.bound = true;
        }
        return false;
    }

    public final boolean onViewPause(final String s) {
        String s2;
        if (s == null) {
            s2 = "null";
        }
        else {
            s2 = s;
        }
        Log.i("ControllerWithView", s + " onViewPause " + this.getClass().getName() + " owner ?" + this.isOwner(s) + " id =" + s2);
        return this.isOwner(s);
    }

    public final boolean unbind(final String s) {
        Log.i("ControllerWithView", s + " unbind " + this.getClass().getName());
        if (this.isOwner(s)) {
            this.setView(null);
            this.bound = false;
            return true;
        }
        return false;
    }

    public abstract void setView(final Object p0);

    public ViewCallbacks view;
    public boolean bound;

    public ControllerWithView() {
        this.state = new FragmentIdHolder(0);
        this.state.fragmentId = null;
        this.view = null;
    }
}
