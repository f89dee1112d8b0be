package app.fragment.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * The fragment-keeping part of a fragment pager: fragments of pages that are no longer shown wait in
 * unusedFragments and are removed once the grace period after a page change is over (DispatchRunnable
 * kind 0 ends it: it clears cleanupPending and calls cleanUpFragments).
 */
public class FragmentStateManager {
    public final FragmentManager fragmentManager;
    public final ArrayList<Fragment> unusedFragments = new ArrayList<>();
    /** True during the grace period; no fragment is removed meanwhile. */
    public boolean cleanupPending;

    public FragmentStateManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void cleanUpFragments() {
        if (cleanupPending || unusedFragments.isEmpty() || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : unusedFragments) {
            transaction.remove(fragment);
        }
        unusedFragments.clear();
        transaction.commitNow();
    }
}
