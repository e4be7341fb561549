/*
 * State-saving fragment pager adapter that also keeps weak references to fragments passed to
 * addFragment, so subclasses can reach live pages without holding them in memory.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 采用弱引用的形式保存Fragment在内存中
 */
public abstract class TrackedFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<WeakReference<Fragment>> fragmentRefs = new ArrayList<>();

    public TrackedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Prunes collected references, walking backwards so each removal leaves unvisited indices
     * unchanged. It returns the field's own list rather than a copy.
     */
    public List<WeakReference<Fragment>> getFragments() {
        // 从弱引用中清理已经无效的数据
        for (int i = fragmentRefs.size() - 1; i >= 0; i--) {
            if (fragmentRefs.get(i).get() == null) {
                fragmentRefs.remove(i);
            }
        }
        return fragmentRefs;
    }

    /**
     * Null is ignored, and a fragment already referenced, compared by identity, is not added
     * twice.
     */
    protected void addFragment(Fragment e) {
        if (e != null) {
            boolean contained = false;
            for (WeakReference<Fragment> weakReference : fragmentRefs) {
                if (weakReference.get() == e) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                fragmentRefs.add(new WeakReference<>(e));
            }
        }
    }

}
