/*
 * Action bar of a live course page: it listens on the shared event bus and, when a course-detail
 * or enrollment event arrives, sets the text and visibility of the try and buy buttons and records
 * an OptType for the buy state. Clicks on any of five option views pass a fixed option code
 * together with the current OptType to activityCallback, so the host acts on both. The update
 * methods dereference tryButton and buyButton, so bindViews must run before any event is handled.
 */
package com.brinevia.geekacademy.component.live;

import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;

public class FragmentLiveOpt
  extends BaseFragment
{
  /**
   * Option codes sent as the first argument of onResult; bindViews wires the same values as
   * literals.
   */
  public static final int BUY_TYPE = 102;
  public static final int CAREER_DOWNLOAD_TYPE = 105;
  public static final int SERVICE_TYPE = 100;
  public static final int TEL_TYPE = 101;
  public static final int TRY_TYPE = 103;
  Button buyButton;
  /**
   * Current buy state, sent with every click; it stays null until an event or initController sets
   * it.
   */
  FragmentLiveOpt.OptType optType;
  Button tryButton;
  
  @Override
  protected Class getPresenterClass()
  {
    return null;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.live_detail_opt;
  }
  
  @Override
  protected boolean shouldRegisterEvents()
  {
    return super.shouldRegisterEvents();
  }
  
  @Override
  public void registerEvents()
  {
    super.registerEvents();
    // Registration lets the onEventMainThread handlers receive events; unregisterEvents removes it
    // so a detached fragment gets none.
    EventBusHolder.getInstance().register(this);
  }
  
  @Override
  public void unregisterEvents()
  {
    super.unregisterEvents();
    EventBusHolder.getInstance().unregister(this);
  }
  
  @Override
  public void bindViews(View view)
  {
    bindClickListener(view, R.id.opt_service, 100);
    bindClickListener(view, R.id.opt_tel, 101);
    bindClickListener(view, R.id.opt_buy, 102);
    bindClickListener(view, R.id.opt_try, 103);
    bindClickListener(view, R.id.career_download, 105);
    this.tryButton = ((Button)view.findViewById(R.id.opt_try));
    this.buyButton = ((Button)view.findViewById(R.id.opt_buy));
  }
  
  // Forwards the clicked option and the current button state to the hosting callback
  private void bindClickListener(View view, int viewId, final int optionType)
  {
    view.findViewById(viewId).setOnClickListener(new View.OnClickListener()
    {
      @Override
      @Instrumented
      public void onClick(View v)
      {
        VdsAgent.onClick(this, v);
        // A click with no host callback attached is ignored.
        if (FragmentLiveOpt.this.activityCallback != null) {
          FragmentLiveOpt.this.activityCallback.onResult(optionType, FragmentLiveOpt.this.optType);
        }
      }
    });
  }
  
  /**
   * On success the result tells whether the user is enrolled; canEnroll is true, so an unenrolled
   * user gets EROLL. A failed event leaves the buttons unchanged.
   */
  public void onEventMainThread(EnrollOpenEvent event)
  {
    if (event.getException() == null) {
      updateEnrollOption(event.getResult().booleanValue(), true);
    }
  }
  
  /**
   * Picks the button state from course type, sale status and the user relation. Example: with a
   * relation, type 3, enroll_status 0 and can_try 1, the try button shows the try price and the
   * buy state becomes NORMAL. With a relation and a type other than 2 to 5, nothing changes.
   */
  public void onEventMainThread(LiveBuyoptEvent event)
  {
    if (event.getException() != null) {
      return;
    }
    CourseDetailResponse.CourseDetail2 result = event.getResult();
    CourseDetailResponse.CourseDetail2.CourseInfo info = result.getCourse_info();
    int type = info.type;
    String tryPrice = info.getTry_price();
    int canTry = info.getCan_try();
    CourseDetailResponse.CourseDetail2.UserRelation userRelation = result.getUser_relation();
    // No user relation: type 4 shows the enroll label with LOGIN, type 5 not yet on sale shows the
    // pre-sale state, and any other type shows buy with LOGIN.
    if (userRelation == null)
    {
      if (type == 4) {
        updateEnrollOption(false, false);
      } else if ((type == 5) && (info.getSale_status() == 0)) {
        initController();
      } else {
        updateForCourseInfo(info);
      }
    }
    else if (type == 4)
    {
      // enroll_status 0 means the user may still enroll; any other value is shown as enrolled.
      if (userRelation.getEnroll_status() == 0) {
        updateEnrollOption(false, true);
      } else {
        updateEnrollOption(true, true);
      }
    }
    else if (type == 2) {
      // Type 2 always treats trial as allowed, and passing type 0 keeps it out of the JUMP branch.
      updateBuyOption(1, tryPrice, userRelation, 0);
    } else if (type == 3) {
      updateBuyOption(canTry, tryPrice, userRelation, 0);
    } else if (type == 5) {
      if (info.getSale_status() == 0) {
        initController();
      } else {
        updateBuyOption(canTry, tryPrice, userRelation, type);
      }
    }
  }
  
  /**
   * Pre-sale state: a grayed buy button marked CAREER; the try button's visibility is left as it
   * was.
   */
  public void initController()
  {
    this.buyButton.setText("即将开售");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.CAREER;
    this.buyButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
  }
  
  /**
   * Enroll status is checked first, then pay status; the type only matters for a paid, non-renewal
   * enrollment. Example: enroll 1, pay_status 1, pay_type 0 and type 5 lead to releaseController
   * and JUMP; the same with pay_type 1 gives RENEW.
   */
  private void updateBuyOption(int canTry, String tryPrice, CourseDetailResponse.CourseDetail2.UserRelation userRelation, int type)
  {
    int enrollStatus = userRelation.getEnroll_status();
    int payType = userRelation.getPay_type();
    int payStatus = userRelation.getPay_status();
    if (enrollStatus == 0)
    {
      if (canTry == 1) {
        updateTryOption(true, tryPrice);
      } else {
        updateTryOption(false, tryPrice);
      }
    }
    else if (payStatus == 1)
    {
      if (payType == 1) {
        showRenewButton();
      } else if (type == 5) {
        releaseController();
      } else {
        showBoughtButton();
      }
    }
    else {
      showPayButton();
    }
  }
  
  private void updateForCourseInfo(CourseDetailResponse.CourseDetail2.CourseInfo info)
  {
    int canTry = info.getCan_try();
    if (canTry == 1) {
      // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the try button's space in the
      // layout.
      this.tryButton.setVisibility(0);
    } else {
      this.tryButton.setVisibility(4);
    }
    this.buyButton.setText("立即购买");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.LOGIN;
  }
  
  /**
   * Enrolled users get NONE; unenrolled users get EROLL when enrollment is possible, otherwise
   * LOGIN.
   */
  private void updateEnrollOption(boolean enrolled, boolean canEnroll)
  {
    this.tryButton.setVisibility(4);
    if (enrolled)
    {
      this.buyButton.setText("已报名");
      this.optType = FragmentLiveOpt.OptType.NONE;
    }
    else
    {
      this.buyButton.setText("立即报名");
      if (canEnroll) {
        this.optType = FragmentLiveOpt.OptType.EROLL;
      } else {
        this.optType = FragmentLiveOpt.OptType.LOGIN;
      }
    }
    this.buyButton.setVisibility(0);
  }
  
  private void updateTryOption(boolean isVisiable, String tryPrice)
  {
    if (isVisiable)
    {
      // The price string is shown as given, followed by the trial label.
      this.tryButton.setText(tryPrice + "元试学");
      this.tryButton.setVisibility(0);
    }
    else
    {
      this.tryButton.setVisibility(4);
    }
    this.buyButton.setText("立即购买");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.NORMAL;
  }
  
  /**
   * Paid type 5 course: the buy button becomes a start-learning action marked JUMP.
   */
  private void releaseController()
  {
    this.tryButton.setVisibility(4);
    this.buyButton.setText("立即学习");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.JUMP;
  }
  
  private void showBoughtButton()
  {
    this.tryButton.setVisibility(4);
    this.buyButton.setText("已购买");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.NONE;
  }
  
  private void showRenewButton()
  {
    this.tryButton.setVisibility(4);
    this.buyButton.setText("立即续费");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.RENEW;
  }
  
  private void showPayButton()
  {
    this.tryButton.setVisibility(4);
    this.buyButton.setText("去付款");
    this.buyButton.setVisibility(0);
    this.optType = FragmentLiveOpt.OptType.PAY;
  }
  
  /**
   * Buy-button states sent to the host; each carries an int equal to its declaration position.
   */
  public static enum OptType
  {
    EROLL(0),  NORMAL(1),  TRY(2),  RENEW(3),  PAY(4),  NONE(5),  LOGIN(6),  CAREER(7),  JUMP(8);
    
    private int value;
    
    private OptType(int value)
    {
      this.value = value;
    }
    
    public int getValue()
    {
      return this.value;
    }
  }
  
  /**
   * Enrollment result event whose Boolean result is the enrolled flag.
   */
  public static class EnrollOpenEvent
    extends SimpleStateEvent<Boolean>
  {}
  
  /**
   * Course-detail event whose result drives the decision tree above.
   */
  public static class LiveBuyoptEvent
    extends SimpleStateEvent<CourseDetailResponse.CourseDetail2>
  {}
}
