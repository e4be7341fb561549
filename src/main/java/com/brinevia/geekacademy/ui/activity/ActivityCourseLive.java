/*
 * Shows one course in a screen with a video area on top, a tabbed pager of course tabs, and a
 * bottom bar of purchase and other options. The intent's mode picks which tabs are built, and
 * onResume asks the presenter to load course data. The presenter callbacks registered in onCreate
 * cache parts of that data in fields and repost it over the event bus to the tab and bar
 * fragments. Actions reported through onResult and event-bus posts then either join a live room
 * through LivePlayer or load recorded playback through VodPlayer. Each player swaps the video
 * fragment in the container, and the screen also handles downloads, sharing, fullscreen on
 * landscape and leaving the room.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gensee.player.Player;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.live.FragmentLiveOpt;
import com.brinevia.geekacademy.component.live.LiveChatFragment;
import com.brinevia.geekacademy.component.live.LiveControlFragment;
import com.brinevia.geekacademy.component.live.LivePlayer;
import com.brinevia.geekacademy.component.live.LiveVideoFragment;
import com.brinevia.geekacademy.component.live.LiveVodVideoFragment;
import com.brinevia.geekacademy.component.live.VodPlayer;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.FullScreenUtils;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.AddNode;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.model.lesson.Lessons;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;
import com.brinevia.geekacademy.polyv.download.DownloadDatabase;
import com.brinevia.geekacademy.polyv.download.VideoDownloader;
import com.brinevia.geekacademy.ui.adapter.DownloadListAdapter;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.fragment.CareerRecyclerFragment;
import com.brinevia.geekacademy.ui.fragment.FragmentLiveBrief;
import com.brinevia.geekacademy.ui.fragment.FragmentLiveCatalog;
import com.brinevia.geekacademy.ui.fragment.FragmentLiveTeacher;
import com.brinevia.geekacademy.ui.fragment.FragmentNewLiveCatalog;
import com.brinevia.geekacademy.ui.fragment.SharePickerDialog;
import com.brinevia.geekacademy.ui.fragment.VideoPlayFragment;
import com.brinevia.geekacademy.ui.presentor.CourseInfoPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the download sheet's buttons and as the callback target for both
 * players.
 */
public class ActivityCourseLive extends BaseActivity<CourseInfoPresenter> implements
		View.OnClickListener, LivePlayer.PlayerListener, VodPlayer.VodCallback {
	/**
	 * Created on the first share action and reused afterwards, with its contents refreshed on
	 * every open.
	 */
	private SharePickerDialog extraFragment;
	private IWeiboShareAPI shareApi = null;
	/**
	 * tabTitles and tabFragments are parallel lists: index i in both describes tab i, and
	 * LivePagerAdapter reads them directly, so every append must add to both in the same order.
	 */
	private List<String> tabTitles = new ArrayList<>();
	private List<Fragment> tabFragments = new ArrayList<>();
	private LivePagerAdapter pagerAdapter;

	VideoPlayFragment videoFragment;
	FragmentTransaction transaction;
	/**
	 * Null until the EVENT_INFO callback runs; the purchase and download actions read its id and
	 * type.
	 */
	private CourseDetailResponse.CourseDetail2.CourseInfo briefInfo;  //简介
	/**
	 * Both are filled by EVENT_SECTION, with third == 1 going to the second field, and are handed
	 * to the share picker.
	 */
	private ThirdPartyResp firstCourseGroup;
	private ThirdPartyResp secondCourseGroup;

	/**
	 * liveStarter loads recorded playback and livePlayer joins live rooms; both are created only
	 * on a fresh onCreate and nulled in onDestroy.
	 */
	private VodPlayer liveStarter;
	private LivePlayer livePlayer;

	private View contentView;
	private View bottomView;
	private ViewPager viewPager;
	private View tabLayout;
	private CourseDetailResponse.CourseDetail2 courseDetail;

	/**
	 * The sheet, adapter and selection map are rebuilt each time onResult handles id 105;
	 * courseNodes comes from the NodeList event.
	 */
	BottomSheetDialog downloadSheet;
	DownloadDatabase downloader;

	DownloadListAdapter downloadAdapter;
	/**
	 * Maps a node's index in courseNodes to the video id chosen for it.
	 */
	Map<Integer, String> selectedVids;
	ArrayList<AddNode> courseNodes;

	/**
	 * launch maps course group "2" to jiuye_pre, "3" to SKU_pre, "4" to Open_pre and "5" to
	 * career; any other group puts no mode extra.
	 */
	public enum LiveMode {Open_pre, SKU_pre, jiuye_pre, Open_post, SKU_post, jiuye_post, career}

	LiveMode mode;

	/**
	 * Carries a "first:second:flag" string that onEventMainThread(LiveStartAction) splits to pick
	 * live or recorded playback.
	 */
	public static class LiveStartAction extends SimpleStateEvent<String> {
	}

	/**
	 * The cast needs the node list to be an ArrayList at runtime; otherwise it throws
	 * ClassCastException.
	 */
	public void onEventMainThread(Lessons.NodeList nodeList) {
		courseNodes = (ArrayList<AddNode>) nodeList.getNodes();
		JkLogger.logEvent(Enum.Developer.IVAN, Enum.Module.FRAGMENT, "职业下载数据" + courseNodes.size());
	}



	@Override
	protected Class getPresenterClass() {
		return CourseInfoPresenter.class;
	}

	@Override
	protected void addReceiverActions(IntentFilter filter) {

	}

	@Override
	protected void handleReceive(Context context, Intent intent) {

	}

	@Override
	public void showVodObject(String object) {
		Bundle bs = new Bundle();
		bs.putString("play_param", object);
		bs.putString("play_path", "");
		startFragmentWithBundle(LiveVodVideoFragment.class.getCanonicalName(), R.id.container, bs);
	}

	@Override
	public void showVodError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPlayerReady(Player player) {
		try{
			LiveVideoFragment fragment = LiveVideoFragment.newInstance2(player);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment,
					LiveVideoFragment.class.getCanonicalName()).commit();

			getSupportFragmentManager().executePendingTransactions();
			}catch(Exception e){
				e.printStackTrace();
			}



		// The chat tab is appended once; a later call (a second join made before the first was
		// ready) leaves the lists unchanged.
		if (!tabTitles.contains("聊天")) {
			tabTitles.add("聊天");
			tabFragments.add(LiveChatFragment.newInstance(player));
		}
		// Without this call the pager and the tab strip would not pick up the chat tab appended
		// above.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	@Override
	public void showToast(String message) {
		AppUtils.postEvent(message);
	}

	@Override
	public void showStatus(boolean show, String message) {

	}

	/**
	 * Builds the two tabs used for Open_pre, brief and teacher, with no catalog tab.
	 */
	private void applyStatusBarTint() {
		tabTitles.add("简介");
		tabTitles.add("老师");
		tabFragments.add(FragmentLiveBrief.newInstance3("aaaaa"));
		tabFragments.add(FragmentLiveTeacher.newInstance5("ccccc"));
	}

	/**
	 * type and cid are passed on as strings; loadLiveData parses both with Integer.valueOf, so
	 * they must be decimal numbers or a NumberFormatException follows.
	 */
	public static void launch(Context context, String courseGroup, String cid) {
		Intent intent = new Intent(context, ActivityCourseLive.class);
		if ("2".equals(courseGroup)) {
			intent.putExtra("mode", LiveMode.jiuye_pre);
		} else if ("3".equals(courseGroup)) {
			intent.putExtra("mode", LiveMode.SKU_pre);
		} else if ("4".equals(courseGroup)) {
			intent.putExtra("mode", LiveMode.Open_pre);
		} else if ("5".equals(courseGroup)) {
			intent.putExtra("mode", LiveMode.career);
		}
		intent.putExtra("type",courseGroup);
		intent.putExtra("cid",cid);
		context.startActivity(intent);
	}


	/**
	 * Builds brief, catalog and teacher tabs with FragmentLiveCatalog, for SKU_pre, Open_post and
	 * SKU_post.
	 */
	private void registerNetworkReceiver() {
		tabTitles.add("简介");
		tabTitles.add("目录");
		tabTitles.add("老师");
		tabFragments.add(FragmentLiveBrief.newInstance3("aaaaa"));
		tabFragments.add(FragmentLiveCatalog.newInstance4("bbbbb"));
		tabFragments.add(FragmentLiveTeacher.newInstance5("ccccc"));
	}

	/**
	 * The same three titles as above, but the catalog tab is FragmentNewLiveCatalog, for both
	 * jiuye modes.
	 */
	private void unregisterNetworkReceiver() {
		tabTitles.add("简介");
		tabTitles.add("目录");
		tabTitles.add("老师");
		tabFragments.add(FragmentLiveBrief.newInstance3("aaaaa"));
		tabFragments.add(FragmentNewLiveCatalog.initController());
		tabFragments.add(FragmentLiveTeacher.newInstance5("ccccc"));
	}

	/**
	 * Career tab set: the catalog tab is CareerRecyclerFragment and the brief tab gets a different
	 * argument.
	 */
	private void createReceiverFilter() {
		tabTitles.add("简介");
		tabTitles.add("目录");
		tabTitles.add("老师");
		tabFragments.add(FragmentLiveBrief.newInstance3("newdesc"));
		tabFragments.add(CareerRecyclerFragment.newInstance());
		tabFragments.add(FragmentLiveTeacher.newInstance5("ccccc"));
	}

	/**
	 * The intent must carry a mode extra, because switching on a null enum throws
	 * NullPointerException. Both lists are cleared first, so a repeated call does not duplicate
	 * tabs. For example, SKU_pre leaves titles [简介, 目录, 老师] and a count of 3.
	 */
	private void initMode() {
		mode = (LiveMode) getIntent().getSerializableExtra("mode");
		JkLogger.logEvent(Enum.Developer.TIANXI, Enum.Module.LIVE, "mode:" + mode);
		tabFragments.clear();
		tabTitles.clear();
		switch (mode) {
			case SKU_pre:
			case Open_post:
			case SKU_post:
				registerNetworkReceiver();
				break;
			case jiuye_post:
			case jiuye_pre:
				unregisterNetworkReceiver();
				break;
			case Open_pre:
				applyStatusBarTint();
				break;
			case career:
				createReceiverFilter();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadLiveData();
		showDefaultTip();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_course);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		initMode();
		if (savedInstanceState == null) {
			startFragment(FragmentLiveOpt.class.getCanonicalName(), R.id.bottom);   //底部view

			// The control fragment holds the video area until a player or video fragment replaces
			// it.
			startFragment(LiveControlFragment.class.getCanonicalName(), R.id.container);

			setupViewPager();
			bottomView = findViewById(R.id.bottom);
			contentView = findViewById(R.id.container);
			super.showDefaultTip();

			// Caches the brief info for purchase and download actions, then feeds the brief tab.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_INFO, new ValueCallback<CourseDetailResponse.CourseDetail2.CourseInfo>() {
				@Override
				public void accept(CourseDetailResponse.CourseDetail2.CourseInfo part) {
					FragmentLiveBrief.LiveBriefBindEvent result = new FragmentLiveBrief.LiveBriefBindEvent();
					result.setResult(part);
					briefInfo = part;
					EventBusHolder.getInstance().post(result);
				}
			});

			getPresenter().registerCallback(CourseInfoPresenter.EVENT_TEACHERS, new ValueCallback<List<CourseDetailResponse.CourseDetail2.CourseTeacher>>() {
				@Override
				public void accept(List<CourseDetailResponse.CourseDetail2.CourseTeacher> part) {
					FragmentLiveTeacher.LiveTeacherBindEvent result = new FragmentLiveTeacher.LiveTeacherBindEvent();
					result.setResult(part);
					EventBusHolder.getInstance().post(result);
				}
			});

			//直播目录
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_DETAIL, new ValueCallback<CourseDetailResponse.CourseDetail2>() {
				@Override
				public void accept(CourseDetailResponse.CourseDetail2 part) {
					// Caches the full detail, which is used by the customer service, jump and
					// download actions. A non-empty video URL opens VideoPlayFragment only for
					// type 3. The loading tip is dismissed in every case.
					FragmentLiveCatalog.LiveCourseBindEvent result = new FragmentLiveCatalog.LiveCourseBindEvent();
					result.setResult(part);
					courseDetail = part;
					EventBusHolder.getInstance().post(result);
					Bundle bundle = new Bundle();
					if (courseDetail != null && courseDetail.getCourse_info().getVideo() != null && !courseDetail.getCourse_info().getVideo().equals("")) {
						bundle.putString("url",courseDetail.getCourse_info().getVideo());
						if(courseDetail.getCourse_info().type==3){
							startFragmentWithBundle(VideoPlayFragment.class.getCanonicalName(), R.id.container, bundle);}

					}
					dismissTipDialog();

				}
			});

			// Forwards the whole response to the new-style catalog tab.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_COMPLETE, new ValueCallback<CourseDetailResponse>() {
				@Override
				public void accept(CourseDetailResponse part) {
					FragmentNewLiveCatalog.CourseBindEvent result = new FragmentNewLiveCatalog.CourseBindEvent();
					result.setResult(part);
					EventBusHolder.getInstance().post(result);
				}
			});

			// Feeds the bottom option bar so it can choose its buttons.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_LESSONS, new ValueCallback<CourseDetailResponse.CourseDetail2>() {
				@Override
				public void accept(CourseDetailResponse.CourseDetail2 part) {
					FragmentLiveOpt.LiveBuyoptEvent result = new FragmentLiveOpt.LiveBuyoptEvent();
					result.setResult(part);
					EventBusHolder.getInstance().post(result);
				}
			});

			// On a load error the message is posted and the loading tip is closed, so it does not
			// stay up.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_ERROR, new ValueCallback<String>() {
				@Override
				public void accept(String part) {
					AppUtils.postEvent(part);
					dismissTipDialog();
				}
			});

			// The double relation check reduces to requiring a non-null user relation whose
			// enrollment status is not 0. Only type 4 courses with live == 1 join a room, and a
			// missing room info stops with a message. The room number is turned into a string
			// before the join.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_EXTRA, new ValueCallback<CourseDetailResponse.CourseDetail2>() {
				@Override
				public void accept(CourseDetailResponse.CourseDetail2 detail) {
					if (detail != null && detail.getCourse_info().type == 4) {
						if (detail.getUser_relation() != null && (detail.getUser_relation() == null ||
								detail.getUser_relation().getEnroll_status() != 0)
								&& detail.getCourse_info().live == 1) {
							CourseDetailResponse.CourseDetail2.RoomInfo rtcinfo = detail.getRoom_info();
							if (rtcinfo == null) {
								AppUtils.postEvent("房间信息为空，请联系客服");
								return;
							} else {
								AppUtils.postEvent("公开课加载中");
								livePlayer.joinRoom(rtcinfo.getNumber() + "", rtcinfo.getLiveToken());

							}
						}
					}
				}
			});
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_STATUS, new ValueCallback() {
				@Override
				public void accept(Object part) {
					AppUtils.postEvent(part.toString());
				}
			});

			// Later results overwrite earlier ones, so only the last group of each kind is kept.
			getPresenter().registerCallback(CourseInfoPresenter.EVENT_SECTION, new ValueCallback<ThirdPartyResp>() {
				@Override
				public void accept(ThirdPartyResp part) {
					if (part.third == 1) {
						secondCourseGroup = part;
					} else {
						firstCourseGroup = part;
					}
				}
			});

			// The activity is passed both as the context and as the callback receiver.
			liveStarter = new VodPlayer(this, this);
			livePlayer = new LivePlayer(this, this);
		}
	}

	/**
	 * Note the argument order: cid comes first. For example, type "3" and cid "120" give
	 * loadCourseInfo(120, 3).
	 */
	private void loadLiveData() {
		int id = Integer.valueOf(getIntent().getStringExtra("type"));
		int cid1= Integer.valueOf(getIntent().getStringExtra("cid"));
		getPresenter().loadCourseInfo(cid1,id);
	}

	private void setupViewPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		// A limit of 4 keeps every tab alive, since the most tabs any mode reaches is three plus
		// the chat tab.
		viewPager.setOffscreenPageLimit(4);
		this.viewPager = viewPager;
		pagerAdapter = new LivePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		this.tabLayout = tabLayout;
		// The tab strip takes its labels from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateBottomVisibility(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * The bar is hidden only when the option fragment is added, the last tab is selected and live
	 * playback is running. For example, with 4 tabs, position 3 during live play gives GONE. On
	 * the last tab without playback the visibility is left as it was, and any other tab shows the
	 * bar.
	 */
	private void updateBottomVisibility(int position) {
		if (getSupportFragmentManager().findFragmentByTag(FragmentLiveOpt.class.getCanonicalName()).isAdded() && position == pagerAdapter.getCount() - 1) {
			if (livePlayer != null && livePlayer.isPlaying()) {
				bottomView.setVisibility(View.GONE);
			}
		} else {
			bottomView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isSwipeEnabled(MotionEvent event) {
		return false;
	}

	@Override
	public void onResult(int id, Object result) {
		super.onResult(id, result);
		FragmentLiveOpt.OptType type = (FragmentLiveOpt.OptType) result;
		switch (id) {
			case 100:
				try {
					ActivityWeb.start(this, courseDetail.getCourse_info().getCustomer_service_url(), "客服", ModelFacade.getInstance().getUid(), false);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				break;

			case 101:
				Intent i = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + "4000000000"));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				break;

			// CAREER only shows a notice and NONE does nothing. The other types pass 2, 0 or -1 to
			// the purchase screen, 2 to the order list, open login, or jump to a video.
			case 102:
				if (type == FragmentLiveOpt.OptType.CAREER) {
					AppUtils.postEvent("即将上线，敬请期待");
				} else if (type != FragmentLiveOpt.OptType.NONE) {
					if (type == FragmentLiveOpt.OptType.RENEW) {  //续费
						ActivityPurchaseCourse.start(this, briefInfo.getId(), briefInfo.type, 2);
					} else if (type == FragmentLiveOpt.OptType.NORMAL) { //正常购买
						ActivityPurchaseCourse.start(this, briefInfo.getId(), briefInfo.type, 0);
					} else if (type == FragmentLiveOpt.OptType.EROLL) {
						ActivityPurchaseCourse.start(this, briefInfo.getId(), briefInfo.type, -0x01);
					} else if (type == FragmentLiveOpt.OptType.PAY) {  //付款
						ActivityOrderList.start(this, briefInfo.type, 0x02);
					} else if (type == FragmentLiveOpt.OptType.LOGIN) {
						ActivityLogin.start(this, "live_course");
					} else if (type == FragmentLiveOpt.OptType.JUMP) {  //点播的跳转
						// Takes the first element at each level, from chapter to part, section,
						// lesson and video, so every list must be non-empty or get(0) throws. The
						// posted progress is handled by onEventMainThread(LessonProgress) in this
						// same activity.
						CourseDetailResponse.CourseDetail2.Chapter tmp = (CourseDetailResponse.CourseDetail2.Chapter) courseDetail.getCourse_gruop().get(0);
						CourseDetailResponse.CourseDetail2.Chapter.ChapterPart part = tmp.getParts().get(0);
						CourseDetailResponse.CourseDetail2.Chapter.ChapterPart.Section section = part.getSections().get(0);
						CourseDetailResponse.CourseDetail2.Chapter.ChapterPart.Section.Lesson lesson = section.getLessons().get(0);
						CourseDetailResponse.CourseDetail2.Chapter.ChapterPart.Section.Lesson.LessonVideo video = lesson.getVideos().get(0);
						String vid = video.getVid();
						if (vid != null && !vid.equals("")) {
							Lessons.LessonProgress progress = new Lessons.LessonProgress(FragmentCareerVideo.PlayMode.portrait.getCode(), FragmentCareerVideo.PlayType.vid.getCode(), vid, true);
							EventBusHolder.getInstance().post(progress);
						} else {

							AppUtils.postEvent("出错啦，刷新重试");
						}
					}
				}
				break;

			case 103:
				if (type == FragmentLiveOpt.OptType.LOGIN) {
					ActivityLogin.start(this, "live_course");
				} else {
					ActivityPurchaseCourse.start(this, briefInfo.getId(), briefInfo.type, 1);
				}
				break;
			case 104:
				// The latest section groups are copied in on every open, so the picker always
				// shows current data.
				if(extraFragment==null){
					extraFragment=new SharePickerDialog();
				}
				extraFragment.sinaContent=firstCourseGroup;
				extraFragment.wechatContent=secondCourseGroup;
				extraFragment.showSharePicker(this);
				break;

			case 105:
				// The sheet's three buttons report to onClick. A fresh selection map and adapter
				// are built over the courseNodes received so far.
				View view = LayoutInflater.from(this).inflate(
						R.layout.bottomsheet_download_recyclerview, null);
				Button dismiss = (Button) view.findViewById(R.id.download_dismiss);
				Button downloadAll = (Button) view.findViewById(R.id.download_all);
				Button downloadSingle = (Button) view.findViewById(R.id.download_single);
				dismiss.setOnClickListener(this);
				downloadAll.setOnClickListener(this);
				downloadSingle.setOnClickListener(this);

				RecyclerView recyclerView = (RecyclerView) view
						.findViewById(R.id.bottomSheetDialogRecyclerView);
				recyclerView.setItemAnimator(new DefaultItemAnimator());
				recyclerView.setLayoutManager(new LinearLayoutManager(this));
				selectedVids = new Hashtable<Integer, String>();
				downloadAdapter = new DownloadListAdapter(courseNodes);
				recyclerView.setAdapter(downloadAdapter);
				downloadSheet = new BottomSheetDialog(this);
				downloadSheet.setContentView(view);
				downloadSheet.show();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		downloader = new DownloadDatabase(v.getContext());
		switch (v.getId()) {
			case R.id.download_dismiss:
				downloadSheet.cancel();
				break;
			case R.id.download_all:
				downloader.saveCatalog(briefInfo.getId(), courseNodes);
				downloader.addTitle(courseNodes.get(0).getTitle(), courseDetail.getCourse_info().getImage());

				// Nodes with a null or empty vid are skipped, and a downloader is started for each
				// of the others.
				for (int i = 0; i < courseNodes.size(); i++) {
					if (courseNodes.get(i).getVid() != null && !courseNodes.get(i).getVid().equals("")) {
						new VideoDownloader(this, courseNodes.get(i).getVid(), courseNodes.get(i)
								.getTitle(), courseDetail.getCourse_info().getTitle());
					}
				}
				AppUtils.postEvent("开始下载");
				downloadSheet.cancel();
				break;

			case R.id.download_single:
				downloader.saveCatalog(briefInfo.getId(), courseNodes);
				downloader.addTitle(courseNodes.get(0).getTitle(), courseDetail.getCourse_info().getImage());
				// The selection is keyed by node index, so the loop looks it up by index. For
				// example, {2:"v9"} downloads only node 2, under node 2's title. The start message
				// and the sheet closing run even after the "nothing selected" prompt.
				selectedVids = downloadAdapter.getSelected();
				if (selectedVids.size() == 0) {
					AppUtils.postEvent("请选择下载项目");
				} else {
					for (int i = 0; i < courseNodes.size(); i++) {
						if (selectedVids.get(i) != null && !selectedVids.get(i).equals("")) {
							new VideoDownloader(this, selectedVids.get(i), courseNodes.get(i).getTitle(), courseDetail.getCourse_info().getTitle());
						}
					}
				}
				AppUtils.postEvent("开始下载");
				downloadSheet.cancel();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			if (livePlayer != null && livePlayer.isPlaying()) {
				showQuitDialog();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		JkLogger.logEvent(Enum.Developer.TIANXI, Enum.Module.GESTURE, "activity event is" + event);
		boolean b;
		LiveVodVideoFragment fragment = (LiveVodVideoFragment) getSupportFragmentManager().findFragmentByTag(LiveVodVideoFragment.class.getCanonicalName());
		if (fragment != null) {
			b = fragment.handleTouch(event);
		} else {
			VideoPlayFragment fragment2 = (VideoPlayFragment) getSupportFragmentManager().findFragmentByTag(VideoPlayFragment.class.getCanonicalName());
			if (fragment2 != null) b = fragment2.handleTouchEvent(event);
			else b = super.onTouchEvent(event);
		}
		return b;
	}

	// The result holds two player parameters and a flag separated by ':'; flag "1" joins a live room
	public void onEventMainThread(LiveStartAction action) {
		String result = action.getResult();
		// For example, "123:abc:0" calls loadVod("123", "abc"). A string with fewer than three
		// parts throws ArrayIndexOutOfBoundsException.
		String[] session = result.split(":");
		if ("1".equals(session[2])) {
			livePlayer.joinRoom(session[0], session[1]);
		} else {
			liveStarter.loadVod(session[0], session[1]);
		}
	}

	/**
	 * The progress fields are copied as index to "mode", total to "type", name to "vid" and
	 * finished to "play", which matches the order used when the jump action builds the progress.
	 */
	public void onEventMainThread(Lessons.LessonProgress progress) {
		Bundle args = new Bundle();
		args.putInt("mode", progress.getIndex());
		args.putInt("type", progress.getTotal());
		args.putString("vid", progress.getName());
		args.putBoolean("play", progress.isFinished());
		startFragmentWithBundle(FragmentCareerVideo.class.getCanonicalName(), R.id.container, args);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //landscape
			enterFullscreen();
			bottomView.setVisibility(View.GONE);
		} else { //portrait
			exitFullscreen();
			updateBottomVisibility(viewPager != null ? viewPager.getCurrentItem() : 0);
		}
	}

	/**
	 * Hides the tabs, pager and bar, turns on fullscreen and immersive mode, keeps the screen on
	 * and stretches the video container to fill its parent.
	 */
	private void enterFullscreen() {
		tabLayout.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		bottomView.setVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FullScreenUtils.enableImmersiveMode(getWindow().getDecorView());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
	}

	/**
	 * Restores the tabs and the window flags and sets the container back to 240dp high;
	 * keep-screen-on stays set until onDestroy clears it.
	 */
	private void exitFullscreen() {
		tabLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		bottomView.setVisibility(View.VISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FullScreenUtils.disableImmersiveMode(getWindow().getDecorView());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				AppUtils.dpToPx(this, 240f)
		);
		contentView.setLayoutParams(lp);
	}

	private void showQuitDialog() {
		// Confirming leaves the room before closing the screen; cancelling leaves playback as it
		// is.
		AlertDialogFragment dialogFragment = new AlertDialogFragment("注意", "您确定要退出直播？", new AlertDialogFragment.AlertClickListener() {
			@Override
			public void onPositiveClick() {
				livePlayer.leaveRoom();
				finish();
			}

			@Override
			public void onNegativeClick() {

			}
		});
		dialogFragment.setPositiveText("确定");
		dialogFragment.setNegativeText("取消");
		dialogFragment.show(getSupportFragmentManager(), "leave");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (livePlayer != null) {
			livePlayer.leaveRoom();
		}
		livePlayer = null;
		liveStarter = null;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Reads the activity's live tab lists with no copy, so tabs appended later show up after
	 * notifyDataSetChanged.
	 */
	private class LivePagerAdapter extends FragmentPagerAdapter {
		public LivePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return tabFragments.get(position);
		}

		@Override
		public int getCount() {
			return tabFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}

	/**
	 * Reloads the course data in the same way as loadLiveData; the holder's value is not read.
	 */
	public void onEventMainThread(BooleanHolder holder) {
		int id = Integer.valueOf(getIntent().getStringExtra("type"));
		int cid1= Integer.valueOf(getIntent().getStringExtra("cid"));
		getPresenter().loadCourseInfo(cid1,id);
	}
}
