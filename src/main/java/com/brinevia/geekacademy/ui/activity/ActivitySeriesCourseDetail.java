/*
 * Shows the contents of one series course in a two-column grid, taking the course id and a first
 * title from the launching intent. onCreate sets up the toolbar, then the empty-state layout, then
 * the RecyclerView and its adapter, and asks the presenter to load the series only after that,
 * because the load callback uses emptyLayout and adapter. The callback moves the empty layout
 * between its states as the request starts, succeeds or fails, hands the result to the adapter and
 * may replace the toolbar title. The static start method builds the intent and also saves the push
 * flag in preferences under the class's canonical name.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.entityV3.SeriesDetail;
import com.brinevia.geekacademy.ui.adapter.SeriesCourseDetailAdapter;
import com.brinevia.geekacademy.ui.presentor.SeriesCoursePresenter;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

public class ActivitySeriesCourseDetail  extends  BaseActivity<SeriesCoursePresenter>  {
	/**
	 * Intent extra keys written by start and read back in onCreate and unregisterNetworkReceiver,
	 * so both sides must use the same constants.
	 */
	private static final String EXTRA_COURSE_ID = "course_id";
	private static final String EXTRA_COURSE_TITLE = "course_title";
	private BaseListEmptyLayout emptyLayout;
	private RecyclerView recyclerView;
	private SeriesCourseDetailAdapter adapter;
	/**
	 * 类名称
	 */
	private static final String CLASS_NAME = ActivitySeriesCourseDetail.class.getCanonicalName();


	@Override
	protected Class<SeriesCoursePresenter> getPresenterClass()
    {
        return SeriesCoursePresenter.class;
    }
	@Override protected void addReceiverActions(IntentFilter filter) {

	}

	@Override protected void handleReceive(Context context, Intent intent) {

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_course_detail);
		// The order matters: the toolbar gets the intent title, then the empty layout and the
		// recycler are bound, and loadCourseDetail runs last because its callbacks use emptyLayout
		// and adapter.
		unregisterNetworkReceiver();
		registerNetworkReceiver();
		applyStatusBarTint();
		loadCourseDetail(getIntent().getStringExtra(ActivitySeriesCourseDetail.EXTRA_COURSE_ID));

	}
	private void applyStatusBarTint()
	{
		emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty_layout);
		// Error type 1 is the same state that showSuccess sets again after a successful load.
		emptyLayout.setErrorType(1);

	}




	/**
	 * Sends the intent's course id to the presenter. onStart sets the empty layout to type 3, a
	 * failure or an exception sets it to type 4, and success sets it back to type 1 and fills the
	 * adapter.
	 */
	private void loadCourseDetail(final String slug) {
		final SeriesCoursePresenter    presenter = getPresenter();
		presenter.loadSeries(slug,new EmptyCallback() {
			@Override
			public void onFailure(Object result) {
				showError((SeriesDetail) result);
			}

			@Override
			public void onSuccess(Object result) {
				showSuccess((SeriesDetail) result);
			}

			public void showSuccess(SeriesDetail result) {
				emptyLayout.setErrorType(1);
				adapter.setCourseData(result.getData());
				// show course title in toolbar
				String title = null;
				// The intent title stays unless the loaded info has a non-empty title; a null info
				// or an empty title leaves the toolbar unchanged.
				if (result.getData().getInfo() != null) {
					title = result.getData().getInfo().getTitle();
				}
				if (!TextUtils.isEmpty(title)) {
					Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
					toolbar.setTitle(title);
				}


			}

			public void showError(SeriesDetail result) {

				emptyLayout.setErrorType(4);

			}

			@Override public void onException(Response respone) {
				emptyLayout.setErrorType(4);
			}

			/**
			 * 在请求前调用的方法，一般做一些初始化工作
			 */
			@Override
			public void onStart()
			{
				emptyLayout.setErrorType(3);
			}
		});

	}





	private void registerNetworkReceiver()
	{

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		// Two spans per row; the span size lookup set below lets header positions take the whole
		// row.
		final GridLayoutManager layoutManager = new GridLayoutManager(this,2);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			final int dividerOffset = getResources().getDimensionPixelSize(R.dimen.course_card_divider_offset);

			@Override
			public void getItemOffsets(Rect outRect,
									   View view,
									   RecyclerView parent,
									   RecyclerView.State state)
			{
				// Every item after position 0 gets a top offset, and the side offsets are shared
				// between the columns so that each cell loses the same width. With spanCount 2 and
				// an offset of 20 px, position 1 gives index 0, left 0 and right 20 - 1*20/2 = 10;
				// position 2 gives index 1, left 20*1/2 = 10 and right 20 - 2*20/2 = 0.
				int position = parent.getChildAdapterPosition(view);
				if (position > 0)
				{
					final int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
					// the first item is left out of the grid offsets
					int actualPosition = (position - 1) % spanCount;
					outRect.left = dividerOffset * actualPosition / spanCount;
					outRect.right = dividerOffset - (actualPosition + 1) * dividerOffset / spanCount;
					outRect.top = dividerOffset;
				}


			}
		});


		adapter = new SeriesCourseDetailAdapter();

		recyclerView.setAdapter(adapter);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int i) {
				// A header takes every column (2 here); any other item takes one column.
				if(adapter.isHeaderPosition(i))
				{
					return layoutManager.getSpanCount();
				}else
				{
					return 1;
				}

			}
		});

	}

	private void unregisterNetworkReceiver()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// This title stays until a successful load brings a non-empty one; the navigation button
		// closes the activity.
		toolbar.setTitle(getIntent().getStringExtra(EXTRA_COURSE_TITLE));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});

	}

	/**
	 * 将 {@link com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail} 启动起来
	 *
	 * @param context Context 上下文
	 * @param courseTitle String 课程标题
	 * @param slug String 课程 id
	 */
	public static void start(Context context, String courseTitle, String slug, boolean pushed)
	{
		// The push flag is written both as the "key_push" extra and to preferences under
		// CLASS_NAME. When pushed is true, the activity starts in a new task and clears any
		// activities above an instance of it already on that task.
		Intent intent = new Intent(context, ActivitySeriesCourseDetail.class);
		intent.putExtra(EXTRA_COURSE_ID, slug);
		intent.putExtra(EXTRA_COURSE_TITLE, courseTitle);
		intent.putExtra("key_push",pushed);
		GreekPreferences.getInstance(context).putBoolean(CLASS_NAME,pushed);
		if(pushed)
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);

	}

}
