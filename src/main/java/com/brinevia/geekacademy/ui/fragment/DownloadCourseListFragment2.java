/*
 * Shows the list of offline-downloaded courses and lets the user enter an edit mode to select and
 * delete them. Loading goes through releaseController and sendRequest, which dispatch a
 * PersistDownloadCommand request with operation 1 through the controller. The result comes back on
 * the event bus in onEventMainThread, which fills the adapter and the toolbar menu. The editMode
 * flag is flipped by the fab, the menu item and the back key; in edit mode, item taps change the
 * selection, and a presenter callback keeps the delete button and the select-all box in step.
 * Deletion runs through the presenter and reloads the list when it finishes.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.activity.ActivityDownloadCenter;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.CourseDownloadAdapter;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.DownloadPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListFragment2 extends BaseFragment<DownloadPresenter> implements
      Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener, BackPressHandler {

  Toolbar toolbar;
  ListView listView;
  Button deleteButton;
  View actionLayout;
  CheckBox selectAllCheckBox;
  FloatingActionButton fab;
  BaseListEmptyLayout emptyLayout;

  CourseDownloadAdapter adapter = null;
  boolean editMode = false;
  /**
   * Created eagerly and returned by initController on every call, so all callers share this one
   * fragment and its state.
   */
  private static DownloadCourseListFragment2 instance = new DownloadCourseListFragment2();

  public static DownloadCourseListFragment2 initController() {
    return instance;
  }

  @Override protected Class<? extends DownloadPresenter> getPresenterClass() {
    return DownloadPresenter.class;
  }

  @Override protected boolean usesController() {
    return true;
  }

  /**
   * Registers the command whose canonical name sendRequest uses as the request action, so the
   * controller can route those requests to it.
   */
  @Override protected void onPreInit() {
    controller.register(new PersistDownloadCommand());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers with the event bus so PersistDownloadEvent reaches onEventMainThread; the matching
    // unregister is in onDestroy.
    EventBusHolder.getInstance().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusHolder.getInstance().unregister(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_download_course_list;
  }

  @Override public void bindViews(View view) {
    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    toolbar.setOnMenuItemClickListener(this);
    actionLayout = view.findViewById(R.id.action_layout);
    // The action bar with the delete button and select-all box stays hidden until toggleEditMode
    // shows it.
    actionLayout.setVisibility(View.GONE);
    deleteButton = (Button) view.findViewById(R.id.btn_delete_selected);
    deleteButton.setText(getString(R.string.delete_selected, 0));
    selectAllCheckBox = (CheckBox) view.findViewById(R.id.checkbox_select_all);
    selectAllCheckBox.setOnCheckedChangeListener(this);
    // Tapping anywhere on the select-all row toggles the box, which in turn runs onCheckedChanged.
    view.findViewById(R.id.group_select_all).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        selectAllCheckBox.toggle();
      }
    });
    fab = (FloatingActionButton) view.findViewById(R.id.floating_action_button);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        toggleEditMode();
      }
    });
    listView = (ListView) view.findViewById(R.id.list);
    adapter = new CourseDownloadAdapter(getActivity());
    emptyLayout = (BaseListEmptyLayout) view.findViewById(R.id.empty_layout);
    listView.setEmptyView(emptyLayout);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // In edit mode a tap passes action 1 to the adapter for that row; otherwise it opens the
        // download center for the tapped course's title.
        if (editMode) {
          adapter.onItemAction(1, view, position);
        } else {
          CourseDownload course = adapter.getItem(position);
          ActivityDownloadCenter.launch(getActivity(), course.getCourseDownloadedTitle());
        }
      }
    });
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With nothing selected, only a hint is posted and no confirmation dialog opens.
        if (adapter.getSelectedCount() == 0) {
          AppUtils.postEvent(R.string.please_select_course);
          return;
        }
        new AlertDialogFragment("提示", "您是否要删除所选课程？",
              new AlertDialogFragment.AlertClickListener() {
                @Override public void onPositiveClick() {
                  ((BaseActivity) getActivity()).showDefaultTip();
                  List<CourseDownload> listVal = adapter.getSelectedItems();
                  SimpleCallback<Object> callback = new SimpleCallback<Object>() {
                    @Override public void onSuccess(Object result) {
                    }

                    @Override public void onException(Response exception) {
                    }

                    // Runs after both success and exception: dismisses the tip, reloads the list
                    // from storage and clears the adapter's selection.
                    @Override public void onFinish() {
                      ((BaseActivity) getActivity()).dismissTipDialog();
                      releaseController();
                      adapter.resetSelection();
                    }
                  };
                  // everything selected: remove all at once, otherwise only the chosen courses
                  if (listVal.size() == adapter.getCount()) {
                    presenter.downloadAll(callback);
                  } else {
                    presenter.downloadCourses(listVal, callback);
                  }
                  // Edit mode is left as soon as the delete call is issued, without waiting for
                  // the callback.
                  toggleEditMode();
                }

                @Override public void onNegativeClick() {

                }
              }).show(getChildFragmentManager(), "delete");
      }
    });

    // keeps the delete button text and the select-all box in step with the selection
    presenter.registerCallback(10087,
          new ValueCallback() {
            // Example: with 5 courses and 3 selected, the button shows the delete-selected text
            // with 3 and the box is unchecked; once all 5 are selected, it shows the delete-all
            // text and the box is checked.
            @Override public void accept(Object o) {
              int selectedCount = adapter.getSelectedCount();
              if (selectedCount < adapter.getCount()) {
                deleteButton.setText(getString(R.string.delete_selected, selectedCount));
                if (selectAllCheckBox.isChecked()) {
                  // The listener is detached while the box changes; otherwise onCheckedChanged
                  // would call selectAll(false) and wipe the user's remaining selection.
                  selectAllCheckBox.setOnCheckedChangeListener(null);
                  selectAllCheckBox.setChecked(false);
                  selectAllCheckBox.setOnCheckedChangeListener(DownloadCourseListFragment2.this);
                }
              } else {
                deleteButton.setText(getString(R.string.delete_all, selectedCount));
                if (!selectAllCheckBox.isChecked()) {
                  selectAllCheckBox.setOnCheckedChangeListener(null);
                  selectAllCheckBox.setChecked(true);
                  selectAllCheckBox.setOnCheckedChangeListener(DownloadCourseListFragment2.this);
                }
              }
            }
          });
  }

  @Override @Instrumented
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
    // Checking selects every item and puts the full count into the delete-all text; unchecking
    // clears the selection and resets the count to 0.
    if (isChecked) {
      selectAllCheckBox.setText(R.string.un_select_all);
      adapter.selectAll(true);
      deleteButton.setText(
            getResources().getString(R.string.delete_all, adapter.getCount()));
    } else {
      selectAllCheckBox.setText(R.string.select_all);
      adapter.selectAll(false);
      deleteButton.setText(getResources().getString(R.string.delete_selected, 0));
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads the course list every time the fragment resumes.
    releaseController();
  }

  /**
   * Flips edit mode and updates the fab icon, the action bar and the adapter together. The button
   * text is recomputed because a selection can survive a toggle. With an empty adapter, 0 equals
   * 0, so the delete-all text with 0 is chosen.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) private void toggleEditMode() {
    editMode = !editMode;
    fab.setImageResource(
          editMode ? R.drawable.ic_download_center_done_black_24dp
                : R.drawable.ic_download_center_back_white_24dp);
    actionLayout.setVisibility(
          editMode ? View.VISIBLE : View.GONE);
    adapter.setEditMode(editMode);

    int selectedCount = adapter.getSelectedCount();
    deleteButton.setText(
          getResources().getString(selectedCount == adapter.getCount() ? R.string.delete_all
                : R.string.delete_selected, selectedCount));
  }

  /**
   * Dismisses the tip dialog first in every case. Without an exception, only operation 1 with
   * query state 0 rebuilds the list, operations 2 and 6 trigger a reload, and any other operation
   * is ignored. On an exception, the menu is updated and the empty layout is set to type 1.
   */
  public void onEventMainThread(PersistDownloadCommand.PersistDownloadEvent event) {
    Throwable exception = event.getException();
    ((BaseActivity) getActivity()).dismissTipDialog();
    if (exception == null) {
      int state = event.getQueryState();
      int operation = event.getOperation();
      switch (operation) {
        case 1:
          if (state == 0) {
            List<CourseDownload> datas = (List<CourseDownload>) event.getResult();
            List<CourseDownload> listVal = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
              // A non-empty result sets type 1 on the empty layout; an empty or null result sets
              // type 4 with a message, and tapping the layout reloads.
              emptyLayout.setErrorType(1);
              // count how many lessons of each course are fully downloaded
              for (CourseDownload courseDownloadObject : datas) {
                List<CourseDownloadItemData> courseDownloadItemDatas =
                      courseDownloadObject.getDatas();
                int downloadedCounts = 0;
                for (CourseDownloadItemData itemData : courseDownloadItemDatas) {
                  // Only the exact string "1" counts as downloaded, and comparing from the literal
                  // means a null state is not counted; states "1", "0", "1" give 2.
                  if ("1".equals(itemData.getItemCourseDownloadedState())) {
                    downloadedCounts += 1;
                  }
                }
                courseDownloadObject.setDownloadedCounts(downloadedCounts);
                listVal.add(courseDownloadObject);
              }
            } else {
              emptyLayout.setErrorType(4);
              emptyLayout.setErrorMessage(
                    getResources().getString(R.string.no_download_course_found));
              emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override @Instrumented public void onClick(View v) {
                  VdsAgent.onClick(this, v);
                  releaseController();
                }
              });
            }
            // The adapter contents are replaced in full; updateMenu then adds or removes the edit
            // item to match the new count.
            adapter.clear();
            adapter.addAll(listVal);
            adapter.notifyDataSetChanged();
            updateMenu();
          }
          break;
        case 2:
        case 6:
          releaseController();
          break;
      }
    } else {
      updateMenu();
      emptyLayout.setErrorType(1);
    }
  }

  /**
   * Inflates the edit menu only when the list has items, and the findItem check stops a second
   * inflation on repeated loads. An empty list leaves edit mode first and then clears the menu.
   */
  private void updateMenu() {
    if (adapter.getCount() > 0) {
      if (toolbar.getMenu().findItem(R.id.edit_download) == null) {
        toolbar.inflateMenu(R.menu.menu_download);
        View view = toolbar.findViewById(R.id.edit_download);
        if (view instanceof TextView) {
          ((TextView) view).setTextColor(getResources().getColor(R.color.gray_dark_color));
        }
      }
    } else {
      if (editMode) {
        toggleEditMode();
      }
      toolbar.getMenu().clear();
    }
  }

  /**
   * Edit mode is toggled in both branches; with no courses a message is posted as well. The click
   * is always reported as handled.
   */
  @Override @Instrumented public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    if (adapter.getCount() > 0) {
      toggleEditMode();
    } else {
      AppUtils.postEvent("没有离线课程");
      toggleEditMode();
    }
    VdsAgent.handleClickResult(new Boolean(true));
    return true;
  }

  /**
   * The back key is consumed only when it takes the fragment out of edit mode; otherwise the host
   * handles it.
   */
  @Override public boolean onBackPressed() {
    boolean consumed = false;
    if (editMode) {
      toggleEditMode();
      consumed = true;
    }
    return consumed;
  }

  public void releaseController() {
    // Puts the empty layout into type 3 while the load runs, then requests operation 1 with no
    // course data.
    emptyLayout.setErrorType(3);
    sendRequest(null, 1);
  }

  /**
   * Packs the course, the operation and a fixed query value of 0 into a Bundle. The request is
   * sent in REALM mode with priority 8 and no network access, and its action is resolved to
   * PersistDownloadCommand by the registration in onPreInit.
   */
  private void sendRequest(CourseDownload data, int operation) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", data);
    bundle.putSerializable("method", operation);
    bundle.putSerializable("query", 0);
    GreekRequest request = new GreekRequest.Builder().withAction(
          PersistDownloadCommand.class.getCanonicalName())
          .withMode(GreekRequest.MODE.REALM)
          .withParams(bundle)
          .withNetworkRequest(false)
          .withPriority(8)
          .build();
    controller.dispatch(app, request);
  }
}
