/*
 * Hosts the search page with a search box placed in the action bar. The keyboard search action and
 * the menu item both go through submitSearch. It toasts on empty input and otherwise posts a
 * SearchEvent with the query on the event bus. The clear button empties the box and posts a
 * CourseListResp flagged as clear. setKeyword, reached through onResult with request code 0, fills
 * the box from outside. Back presses go to PageSearch first, and swipe handling is turned off.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SearchEvent;
import com.brinevia.geekacademy.model.entityV3.CourseListResp;
import com.brinevia.geekacademy.ui.page.PageSearch;

public class ActivitySearch extends BaseActivity {

    /**
     * Root view of the activity, also asked first whether it handles Back.
     */
    PageSearch searchPage;

    EditText searchInput;

    View clearButton;

    /**
     * Opts this screen out of the base class's event handling; it only posts events and defines no
     * handlers.
     */
    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated as the root so the activity keeps a typed PageSearch reference for back
        // handling.
        searchPage = (PageSearch) View.inflate(this, R.layout.page_search, null);

        setContentView(searchPage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The search box, its listeners and the clear button are created only inside this check.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowCustomEnabled(true);

            View searchTitle = View.inflate(this, R.layout.search_titlebar, null);

            searchInput = (EditText) searchTitle.findViewById(R.id.search_text);

            searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        submitSearch(v);
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs after the search is posted.
                    return false;
                }
            });

            // clearButton is assigned a few lines later, but this watcher only fires on edits
            // after onCreate, so the field is set by then.
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    clearButton.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
                }
            });

            clearButton = searchTitle.findViewById(R.id.delete);

            clearButton.setVisibility(View.GONE);

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Emptying the text also fires the watcher, which hides the clear button.
                    searchInput.setText("");

                    // A CourseListResp with the clear flag serves as a signal on the bus, not as a
                    // server response.
                    CourseListResp event = new CourseListResp();

                    event.setClear(true);

                    EventBusHolder.getInstance().post(event);
                }
            });


            getSupportActionBar().setCustomView(searchTitle,
                    new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER_VERTICAL));
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivitySearch.class);
        context.startActivity(starter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        switch (item.getItemId()) {
            case R.id.menu_search:
                // The menu search uses the current box text, the same path as the keyboard action.
                submitSearch(searchInput);

                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                break;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Only zero-length text is refused: "  " passes TextUtils.isEmpty and is posted as is. The
     * refusal toast gets the string resource id boxed as an Integer.
     */
    private void submitSearch(TextView v) {

        String searchValue = v.getText().toString();

        if (TextUtils.isEmpty(searchValue)) {
            AppUtils.showToast(Integer.valueOf(R.string.input_before_search));

        } else {

            SearchEvent event = new SearchEvent();

            event.setResult(searchValue);

            EventBusHolder.getInstance().post(event);
        }

    }

    public void setKeyword(final String keyword) {

        searchInput.setText(keyword);
        // Puts the cursor after the last character, so "java" leaves it at index 4, then focuses
        // the box.
        searchInput.setSelection(searchInput.getText().length());

        searchInput.requestFocus();
    }

    @Override
    public void onResult(int requestCode, Object arg1) {
        super.onResult(requestCode, arg1);

        // Request code 0 carries the keyword; arg1 must be a String, or the cast throws
        // ClassCastException.
        if (requestCode == 0) {

            String title = (String) arg1;

            setKeyword(title);

        }
    }

    @Override
    public void onBackPressed() {
        // PageSearch gets the first chance at Back; the activity closes only when the page does
        // not consume it.
        boolean consumed = searchPage.onBackPressed();
        if (!consumed) {
            super.onBackPressed();
        }
    }

    /**
     * Swipe handling is off for every motion event on this screen.
     */
    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }
}
