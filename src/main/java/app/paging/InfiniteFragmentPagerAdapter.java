/*
 * Pages a fixed set of fragments through a ViewPager whose count is a thousand times the real
 * size, so every pager position wraps onto a real index by modulo. instantiateItem and destroyItem
 * queue adds and removes on one shared transaction that finishUpdate commits, so they must run
 * between startUpdate and finishUpdate. Each real index keeps one live fragment, tagged "f" plus
 * the index, and a saved instance state that is reapplied when that page is rebuilt. saveState and
 * restoreState carry those saved states across recreation. setPrimaryItem turns menu visibility
 * and the user-visible hint on for the current page only.
 */
package app.paging;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.util.CommonUtils;
import app.util.Logger;

/**
 * Data SET가 한정적이지 않은 FragmentPagerAdapter.
 */
public abstract class InfiniteFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "e";

    /**
     * Opened lazily by instantiateItem or destroyItem and shared by both until finishUpdate
     * commits it and resets it to null.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * Compared by reference in setPrimaryItem to decide whether visibility flags must move.
     */
    private Fragment currentPrimaryFragment = null;
    private FragmentManager fragmentManager;

    /**
     * Number of distinct pages; every pager position is reduced modulo this value.
     */
    private int realCount = 0;

    /**
     * Live fragment per real index, or null once destroyItem has removed it.
     */
    private Fragment[] fragments;
    /**
     * Saved instance state per real index, applied by instantiateItem before the fragment is
     * added.
     */
    private Fragment.SavedState[] savedStates;

    public InfiniteFragmentPagerAdapter(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = CommonUtils.checkNotNull(fragmentManager, "FragmentManager cannot be null.");
        // getRealCount runs from the superclass constructor, before subclass fields are
        // initialised. A negative count fails at the allocation below, before the check.
        int realCount = this.realCount = getRealCount();
        this.fragments = new Fragment[realCount];
        // Zero gets past the allocation as an empty array and is rejected here, so realCount is at
        // least 1 when construction completes.
        if (realCount < 1) {
            throw new IllegalStateException("getRealCount() must > 0");
        } else {
            savedStates = new Fragment.SavedState[realCount];
        }
    }

    /**
     * Accepts any pager position, e.g. position 1004 with three real pages reads index 2; returns
     * null if that page is not instantiated.
     */
    public Fragment getFragment(int position) {
        return fragments[position % realCount];
    }

    public abstract CharSequence getTitle(int position);

    public abstract int getRealCount();

    /**
     * Only queues the removal; nothing changes in the FragmentManager until finishUpdate commits.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        int realIndex = position % realCount;

        Fragment fragment = (Fragment) object;
        // State is saved only while the fragment is still added; otherwise the slot is cleared so
        // a later instantiateItem starts fresh.
        savedStates[realIndex] = fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null;


        currentTransaction.remove(fragment);


        // The slot is cleared only if it still holds this fragment, since an instantiateItem for
        // another position with the same real index may already have replaced it.
        if (fragment == fragments[realIndex]) {
            Logger.debugMulti(TAG, "[destroyItem] remove fragment at ", position);
            fragments[realIndex] = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Runs the queued adds and removes synchronously, even after state is saved, then
            // drops the transaction so the next update opens a new one.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public int getCount() {
        // E.g. three real pages give 3000 positions, each mapped back by position % realCount.
        return realCount * 1000;
    }

    /**
     * Called with the real index, not the pager position, and must not return null.
     */
    @NonNull
    public abstract Fragment getItem(int position);

    @Override
    public CharSequence getPageTitle(int position) {
        // getTitle receives the real index, like getItem.
        return getTitle(position % realCount);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }


        String tag;

        int realIndex = position % realCount;
        tag = "f" + realIndex;
        // A fragment may already carry this tag, for example one left by another position sharing
        // the index; its state is saved and it is removed so the tag stays unique.
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            savedStates[realIndex] = (existing.isAdded() ? fragmentManager.saveFragmentInstanceState(existing) : null);
            currentTransaction.remove(existing);
        }

        // A new fragment is always created, even when an existing one was just removed.
        Fragment fragment = CommonUtils.checkNotNull(getItem(realIndex), "getItem() cannot return null");
        Fragment.SavedState savedState = savedStates[realIndex];
        if (savedState != null) {
            // Must happen before the add below, since initial saved state can only be set on a
            // fragment that is not yet added.
            fragment.setInitialSavedState(savedState);
        }

        // Every page starts hidden; setPrimaryItem turns these on for the current one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Uses the container id, which startUpdate requires to be set.
        currentTransaction.add(container.getId(), fragment, tag);
        Logger.debugMulti(TAG, "[instantiateItem] add fragment at ", position);

        fragments[realIndex] = fragment;
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches through the fragment's root view, so a fragment whose view is not created yet
        // matches nothing.
        if (!(object instanceof Fragment)) {
            return false;
        }

        Fragment fragment = (Fragment) object;
        if (fragment.getView() != null) {
            return fragment.getView().equals(view);
        } else {
            return false;
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);

        // Only the saved states come back; the fragments themselves are recreated later by
        // instantiateItem.
        Parcelable[] parcelables = bundle.getParcelableArray("KEY_SAVED_STATES");

        if (parcelables == null) {
            Logger.warn(TAG, "restoreState() null fragment states!");
            parcelables = new Parcelable[0];
        }

        // The real count is taken from the restored array, e.g. five saved states make getCount
        // return 5000.
        this.realCount = parcelables.length;
        this.savedStates = new Fragment.SavedState[realCount];
        for (int i = 0; i < realCount; ++i) {
            this.savedStates[i] = (Fragment.SavedState) parcelables[i];
        }


    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();

        // Slots for pages never destroyed or not added at destroy time hold null.
        bundle.putParcelableArray("KEY_SAVED_STATES", savedStates);

        return bundle;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A repeat call for the settled page changes nothing.
        if (fragment != currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment.setMenuVisibility(false);
                currentPrimaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            currentPrimaryFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // instantiateItem adds fragments by this id, so a container without one is rejected before
        // any transaction starts.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager requires a view id.");
        }
    }
}
