/*
 * Builds a fixed list of four discover entries, each a title with an icon resource, and hands it
 * to the view with code 10086. No request or bus event is involved.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.core.Command;

import java.util.ArrayList;

public class DiscoverPresenter extends BasePresenter {

  public static final String TAB_WIKI = "Wiki";
  public static final String TAB_THIRD = "课程库";
  public static final String TAB_SECOND = "更多";
  public static final String TAB_FOURTH = "极客圈";

  @Override
  public Command[] getCommands() {
    return new Command[0];
  }

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  /**
   * Entries are added as TAB_WIKI, TAB_THIRD, TAB_FOURTH, then TAB_SECOND, because entry4 goes in
   * before entry3. The list order therefore differs from the creation order.
   */
  public void restoreRenderActions() {
    ArrayList<DiscoverEntry> entries = new ArrayList<>();

    DiscoverEntry entry1 = new DiscoverEntry();
    entry1.setTitle(TAB_WIKI);
    entry1.setIconRes(R.drawable.ic_find2_wiki);

    DiscoverEntry entry2 = new DiscoverEntry();
    entry2.setTitle(TAB_THIRD);
    entry2.setIconRes(R.drawable.ic_find2_course);

    DiscoverEntry entry3 = new DiscoverEntry();
    entry3.setTitle(TAB_SECOND);
    entry3.setIconRes(R.drawable.ic_find2_more);

    DiscoverEntry entry4 = new DiscoverEntry();
    entry4.setTitle(TAB_FOURTH);
    entry4.setIconRes(R.drawable.icon_friendcircle_green);

    entries.add(entry1);
    entries.add(entry2);
    entries.add(entry4);
    entries.add(entry3);

    handleMessage(10086, entries);
  }

  /**
   * Holder for one entry's title text and drawable resource id.
   */
  public static class DiscoverEntry{
    private String title;
    private int iconRes;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getIconRes() {
      return iconRes;
    }

    public void setIconRes(int iconRes) {
      this.iconRes = iconRes;
    }
  }
}
