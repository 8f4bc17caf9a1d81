/*
 * Keeps a per-fragment string id that is created lazily, saved to and restored from a Bundle under
 * FRAGMENT_ID, and compared with incoming ids. The getter, save and restore each first replace a
 * null or empty id with a freshly generated one, so afterwards the id is non-empty. Generation is
 * serialized on a static lock that guards a shared counter.
 */
package app.async;

import android.os.Bundle;


public final class FragmentIdHolder {
    /**
     * One lock shared by every holder, so increments of the static counter do not interleave.
     */
    public static final char[] LOCK = {'l'};
    public String fragmentId;
    public static int idCounter;

    public FragmentIdHolder() {
        fragmentId = "";
    }

    public static String generateId() {
        String str;
        synchronized (LOCK) {
            StringBuilder sb = new StringBuilder();
            // The id joins counter, random fraction and clock time with underscores, such as
            // 3_0.72..._ followed by the milliseconds.
            idCounter++;
            sb.append(idCounter);
            sb.append("_");
            sb.append(Math.random());
            sb.append("_");
            sb.append(System.currentTimeMillis());
            str = sb.toString();
        }
        return str;
    }

    public String getFragmentId() {
        if (this.fragmentId == null || this.fragmentId.length() == 0) {
            this.fragmentId = generateId();
        }
        return this.fragmentId;
    }

    public boolean matchesFragmentId(String fragmentId) {
        boolean emptyId = fragmentId == null || fragmentId.length() == 0;
        // if there was in fact no defined id, then we treat pass for true.
        if (emptyId && (this.fragmentId == null || this.fragmentId.length() == 0)) {
            return true;
        }
        // Reached only when the argument is empty but this id is set, which never counts as a
        // match.
        if (emptyId) {
            return false;
        }
        return fragmentId.equals(this.fragmentId);
    }

    public void restoreFragmentId(Bundle bundle) {
        if (bundle != null) {
            // getString returns null when the key is absent, and the check below then generates a
            // new id.
            this.fragmentId = bundle.getString("FRAGMENT_ID");
        }
        if (this.fragmentId == null || this.fragmentId.length() == 0) {
            this.fragmentId = generateId();
        }
    }

    public void saveFragmentId(Bundle outState) {
        if (this.fragmentId == null || this.fragmentId.length() == 0) {
            this.fragmentId = generateId();
        }
        outState.putString("FRAGMENT_ID", this.fragmentId);
    }

    /**
     * Leaves fragmentId null; every lazy check treats null the same as empty.
     */
    public FragmentIdHolder(int i) {}
}
