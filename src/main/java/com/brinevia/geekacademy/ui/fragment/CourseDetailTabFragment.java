/*
 * Shows a course's detail screen as three swipeable tabs (lessons, course info, related courses)
 * and splits one incoming DetailTabBindEvent into three per-tab events on the shared event bus.
 * The handler reposts the lesson list, the course info and the related-course list as
 * CourseDetailListEvent, CourseDetailInfoEvent and CourseRelativeListEvent, which the tab
 * fragments subscribe to, then switches to the first tab. The inner TabPagerAdapter replaces
 * FragmentPagerAdapter's page handling. It keeps live tab fragments in the outer fragments list
 * and keeps the saved state of removed pages. It also queues fragment adds and removes in one
 * transaction that finishUpdate commits.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.event.CourseDetailInfoEvent;
import com.brinevia.geekacademy.controller.event.CourseDetailListEvent;
import com.brinevia.geekacademy.controller.event.CourseRelativeListEvent;
import com.brinevia.geekacademy.controller.event.DetailTabBindEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.platform.view.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailTabFragment extends BaseFragment {

    /**
     * Assigned in bindViews; the DetailTabBindEvent handler dereferences it, so that event has to
     * arrive after bindViews has run.
     */
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;


    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {
        // Registration is what makes onEventMainThread(DetailTabBindEvent) receive posts on the
        // shared bus; unregisterEvents removes it again.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBusHolder.getInstance().unregister(this);
    }


    /**
     * The onEventMainThread name follows the EventBus convention for delivery on the main thread,
     * which is what makes the viewPager call at the end legal. The three log lines only print the
     * event, its lesson list and its info.
     */
    public void onEventMainThread(DetailTabBindEvent event) {
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTab DetailTabBindEvent receive result" + event);
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTab DetailTabBindEvent receive result" + event.getClasses());
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTab DetailTabBindEvent receive result" + event.getInfo());

        List<CourseDetailV3.Lesson> classes = event.getClasses();
        // The lesson tab gets everything it needs for its list in one event: cover image, course
        // id, lessons, title and last_seq, which CourseLessonListFragment uses to pick the row to
        // auto-play.
        CourseDetailListEvent courseEvent = new CourseDetailListEvent();
        courseEvent.setImg(event.getImg());
        courseEvent.setCid(event.getCid());
        courseEvent.setData(classes);
        courseEvent.setTitle(event.getTitle());
        courseEvent.setLast_seq(event.getLast_seq());
        EventBusHolder.getInstance().post(courseEvent);

        CourseDetailV3.CourseInfo info = event.getInfo();
        // Consumed by CourseInfoFragment, which renders the info's course introduction.
        CourseDetailInfoEvent infoEvent = new CourseDetailInfoEvent();
        infoEvent.setResult(info);
        EventBusHolder.getInstance().post(infoEvent);

        List<CourseItemData> relative = event.getRelative();
        // Consumed by RelatedCourseFragment, which replaces its list contents with this result.
        CourseRelativeListEvent relativeEvent = new CourseRelativeListEvent();
        relativeEvent.setResult(relative);
        EventBusHolder.getInstance().post(relativeEvent);

        // After new data arrives, the pager jumps back to the lesson tab at position 0.
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    /**
     * Created fresh in each bindViews call, while the fragments list it fills lives on the outer
     * fragment.
     */
    private FragmentPagerAdapter pagerAdapter;

    @Override
    public void bindViews(View view) {
        // Uses the child fragment manager, so the tab fragments are nested under this fragment and
        // follow its lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // A limit of 3 with only 3 pages keeps every tab instantiated, so all three tab fragments
        // exist to receive the events posted by the handler, whichever tab is visible.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // The indicator draws its tabs from the adapter's getPageTitle and stays in sync with
        // swipes on the pager.
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Live tab fragments indexed by page position; a slot holds null after destroyItem or before a
     * page is first created. instantiateItem, destroyItem, saveState and restoreState all read or
     * rewrite it.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    /**
     * Reimplements FragmentPagerAdapter's page bookkeeping so that a removed page's
     * Fragment.SavedState is kept and reapplied when the page is re-created. Adds and removes go
     * into a single pending transaction, which finishUpdate commits.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept because instantiateItem, destroyItem and the state methods need the manager
         * directly.
         */
        private FragmentManager fragmentManager;



        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            // The first transaction is opened eagerly. After finishUpdate commits and clears it,
            // later transactions are opened lazily in instantiateItem or destroyItem.
            mCurTransaction = fm.beginTransaction();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = CourseLessonListFragment.initController();
            } else if (position == 1) {
                fragment = CourseInfoFragment.initController();
            } else if (position == 2) {
                fragment = RelatedCourseFragment.newInstance();
            } else {
                throw new IllegalArgumentException("position not larger than 2");
            }
            return fragment;
        }

        private FragmentTransaction mCurTransaction = null;
        /**
         * Per-position state captured in destroyItem and handed to the next fragment created for
         * that position.
         */
        private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            JkLogger.debug(Developer.TIANXI, Module.FRAGMENT, "TabAdapter fragment不为空   container:" + container);
            JkLogger.debug(Developer.TIANXI, Module.FRAGMENT, "TabAdapter fragment不为空   container:" + container.getId());

            // If we already have this item instantiated, there is nothing
            // to do.  This can happen when we are restoring the entire pager
            // from its saved state, where the fragment manager has already
            // taken care of restoring the fragments we previously had instantiated.
            if (fragments.size() > position) {
                Fragment f = fragments.get(position);
                if (f != null) {
                    return f;
                }
            }

            // Null after finishUpdate has committed the previous batch, so a new transaction is
            // opened for this one.
            if (mCurTransaction == null) {
                mCurTransaction = fragmentManager.beginTransaction();
            }

            Fragment fragment = getItem(position);

            // If this page was destroyed before, its saved state is applied before the fragment is
            // added, so the re-created fragment restores its previous state.
            if (mSavedState.size() > position) {
                Fragment.SavedState savedState = mSavedState.get(position);
                if (savedState != null) {
                    fragment.setInitialSavedState(savedState);
                }
            }

            // Pads with nulls so set(position) is in range; for example, position 2 on an empty
            // list adds three nulls, then fills index 2.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
            // The fragment is only queued here; finishUpdate commits it. The tag is the fragment
            // class's canonical name, which differs for each of the three tab classes.
            mCurTransaction.add(container.getId(), fragment,
                    fragment.getClass().getCanonicalName());
            return fragment;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager matches child views to pages by comparing each view with the fragment's
            // root view.
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment's state is saved before the remove is queued, so instantiateItem can
            // restore it later, and its fragments slot is cleared so the next instantiateItem
            // builds a new fragment.
            Fragment fragment = (Fragment) object;

            if (mCurTransaction == null) {
                mCurTransaction = fragmentManager.beginTransaction();
            }
            while (mSavedState.size() <= position) {
                mSavedState.add(null);
            }
            mSavedState.set(position, fragmentManager.saveFragmentInstanceState(fragment));
            fragments.set(position, null);

            mCurTransaction.remove(fragment);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            if (state != null) {
                Bundle bundle = (Bundle) state;
                // The class loader must be set before reading the parcelable array so that the
                // Fragment.SavedState entries can be unmarshalled.
                bundle.setClassLoader(loader);
                Parcelable[] fss = bundle.getParcelableArray("states");
                mSavedState.clear();
                fragments.clear();
                if (fss != null) {
                    for (int i = 0; i < fss.length; i++) {
                        mSavedState.add((Fragment.SavedState) fss[i]);
                    }
                }
                for (String key : bundle.keySet()) {
                    if (key.startsWith("fragment")) {
                        int index = Integer.parseInt(key.substring("fragment".length()));
                        Fragment f = fragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            while (fragments.size() <= index) {
                                fragments.add(null);
                            }
                            fragments.set(index, f);
                        }
                    }
                }
            }
        }

        @Override
        public Parcelable saveState() {
            Bundle state = null;
            if (mSavedState.size() > 0) {
                state = new Bundle();
                Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
                mSavedState.toArray(fss);
                state.putParcelableArray("states", fss);
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f != null) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = "fragment" + i;
                    fragmentManager.putFragment(state, key, f);
                }
            }
            return state;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            if (position == 0) {
                title = "目录";
            } else if (position == 1) {
                title = "详情";
            } else if (position == 2) {
                title = "相关课程";
            } else {
                // Positions beyond the three tabs get an empty title rather than an exception,
                // unlike getItem().
                title = "";
            }
            return title;
        }

        @Override
        public int getCount() {
            // Must match the positions getItem() and getPageTitle handle.
            return 3;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (mCurTransaction != null) {
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                fragmentManager.executePendingTransactions();
            }
        }
    }

}
