/*
 * A full-size overlay for list screens that shows one of five states: hidden, error, loading,
 * empty or login-expired. setErrorType toggles the spinner, image, text and retry button and
 * records the state in errorState2. It also decides whether taps are forwarded, then notifies
 * every registered StateListener. Taps on the layout, the image or the retry button all go to the
 * single listener set by setOnLayoutClickListener, but only while clickEnabled is true. Any
 * setVisibility(GONE), including one from outside, also resets the recorded state to hidden.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.database.Observable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.ui.view.progress.ProgressDrawableBuilder;

public class BaseListEmptyLayout extends FrameLayout implements View.OnClickListener {


    //默认不显示

    public final static int hiddenState = 1;

    //错误状态

    public final static int errorState = 2;

    //加载状态

    public final static int loadingState = 3;

    //无数据

    public final static int emptyState = 4;

    //登陆过期

    public final static int loginExpiredState = 5;

    public ImageView errorImage;

    private View.OnClickListener layoutClickListener;

    /**
     * Starts true; only the loading state turns it off, and each other visible state turns it back
     * on.
     */
    private boolean clickEnabled = true;

    private TextView errorText;

    /**
     * Holds one of the state constants. It starts at 0, which matches none of them, so isError and
     * isLoading are false until a state is set.
     */
    private int errorState2;

    private ProgressBar progressBar;

    private Button retryButton;

    /**
     * Listeners registered here receive every setTypeError call through dispatchStateChanged.
     */
    StateObservable stateObservable = new StateObservable();

    public BaseListEmptyLayout(Context context) {

        super(context);

        initViews(context);

    }

    public BaseListEmptyLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        initViews(context);

    }

    public BaseListEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initViews(context);

    }

    private void initViews(Context context) {

        View.inflate(context, R.layout.view_empty_layout, this);

        errorImage = (ImageView) this.findViewById(R.id.img_error_layout);

        retryButton = (Button) findViewById(R.id.img_error_click);

        errorText = (TextView) this.findViewById(R.id.tv_error_layout);

        progressBar = (ProgressBar) findViewById(R.id.animProgress);

        // The spinner uses a custom indeterminate drawable built from four fixed ARGB colors given
        // as signed ints.
        progressBar.setIndeterminateDrawable(
                new ProgressDrawableBuilder(context).setColors(new int[]{-995793, -7869389, -12981264, -12475917
                }).build());
        setBackgroundColor(0xffffffff);

        // Making the whole overlay clickable means a tap anywhere on it reaches onClick and, if
        // enabled, the layout listener.
        setOnClickListener(this);

        // The image and the retry button forward their own clicks under the same clickEnabled
        // rule, so every tap target reaches one listener.
        errorImage.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {

                VdsAgent.onClick(this, view);

                if (clickEnabled && layoutClickListener != null)

                    layoutClickListener.onClick(view);

            }

        });

        retryButton.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {

                VdsAgent.onClick(this, view);

                if (clickEnabled && layoutClickListener != null)

                    layoutClickListener.onClick(view);
            }
        });

    }

    /**
     * Setting the state here is repeated by the setVisibility override, so hide and
     * setVisibility(GONE) end in the same state.
     */
    public void hide() {

        errorState2 = hiddenState;

        this.setVisibility(View.GONE);

    }

    public int getErrorState() {

        return errorState2;

    }

    public boolean isError() {

        return errorState2 == errorState;

    }

    public boolean isLoading() {

        return errorState2 == loadingState;

    }

    @Override
    @Instrumented
    public void onClick(View v) {

        VdsAgent.onClick(this, v);

        if (clickEnabled && layoutClickListener != null)

            layoutClickListener.onClick(v);

    }

    public void setErrorMessage(String msg) {

        errorText.setText(msg);

    }

    public void setErrorMessage(@StringRes int resId){

        errorText.setText(resId);
    }

    /**
     * Any exception from setImageResource is swallowed, so a bad resource id leaves the previous
     * image in place. This sets the image source, while the state branches below set the
     * background, so the two are independent.
     */
    public void setErrorImag(int imgResource) {

        try {
            errorImage.setImageResource(imgResource);

        } catch (Exception e) {

        }

    }

    /**
     * Forces VISIBLE before the switch, so every state starts shown. hiddenState then goes GONE,
     * which the override turns into the hidden state. A value outside 1 to 5, such as 0, matches
     * no case: the layout stays visible, the state is unchanged, and listeners are still called
     * with that value.
     */
    public void setErrorType(int i) {

        this.setVisibility(View.VISIBLE);

        switch (i) {

            case hiddenState://隐藏

                setVisibility(View.GONE);

                break;

            case errorState://加载失败

                errorState2 = errorState;

                // The message depends on connectivity at the moment of the call, while both
                // branches show the same failure image.
                if (NetworkUtils.isNetworkAvailable(getContext())) {

                    errorText.setText(R.string.loaded_error_and_click_again);

                    errorImage.setBackgroundResource(R.drawable.ic_fail_data);

                } else {

                    errorText.setText(R.string.network_lost);

                    errorImage.setBackgroundResource(R.drawable.ic_fail_data);

                }

                errorImage.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);

                retryButton.setText(R.string.error_reload);

                // In the error state the button is given its reload text but stays hidden, so a
                // retry comes from tapping the image or the overlay.
                retryButton.setVisibility(View.GONE);

                clickEnabled = true;

                break;

            case loadingState://加载中

                errorState2 = loadingState;

                progressBar.setVisibility(View.VISIBLE);

                errorImage.setVisibility(View.GONE);

                retryButton.setVisibility(View.GONE);

                errorText.setText(R.string.loading);

                // With forwarding off, taps during loading reach no listener until another state
                // is set.
                clickEnabled = false;

                break;

            case emptyState://无数据

                errorState2 = emptyState;

                errorImage.setBackgroundResource(R.drawable.ic_none_data);

                errorImage.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);

                retryButton.setText(R.string.error_reload);
                retryButton.setVisibility(View.GONE);

                setTvNoDataContent();
                clickEnabled = true;

                break;

            case loginExpiredState:// 登陆过期

                errorState2 = loginExpiredState;

                errorImage.setBackgroundResource(R.drawable.ic_fail_data);

                // Only the login button and the text stay visible. Its click goes to the same
                // layout listener as a retry, so the listener has to check getErrorState to tell a
                // login request from a reload.
                errorImage.setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);

                retryButton.setText(R.string.error_login);

                retryButton.setVisibility(View.VISIBLE);

                errorText.setText("登陆状态失效,请重新登录");

                clickEnabled = true;

                break;

        }

        // Runs after the view updates, including for hiddenState. Listeners receive the requested
        // value i rather than errorState2.
        stateObservable.dispatchStateChanged(this, i);

    }

    /**

     * 设置view点击事件

     * @param listener

     */

    public void setOnLayoutClickListener(View.OnClickListener listener) {

        layoutClickListener = listener;

    }

    /**

     * 无数据提示

     */

    public void setTvNoDataContent() {

        errorText.setText(R.string.no_data);

    }

    @Override

    public void setVisibility(int visibility) {

        // Only GONE resets the state; VISIBLE and INVISIBLE leave errorState2 as it was.
        if (visibility == android.view.View.GONE)

            errorState2 = hiddenState;

        super.setVisibility(visibility);

    }


    static class StateObservable extends Observable<StateListener> {
        public void dispatchStateChanged(final BaseListEmptyLayout widget, final int state) {
            // Walking from the last index down lets a listener unregister itself inside
            // onStateChanged without skipping the others. Listeners are called newest first.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onStateChanged(widget, state);
            }
        }
    }

    public void addStateListener(StateListener listener) {
        // Android's Observable rejects null with IllegalArgumentException and a listener that is
        // already registered with IllegalStateException.
        stateObservable.registerObserver(listener);
    }

    public void removeStateListener(StateListener listener) {
        // Unregistering a listener that was never added throws IllegalStateException from
        // Observable.
        stateObservable.unregisterObserver(listener);
    }


    public interface StateListener {
        void onStateChanged(BaseListEmptyLayout widget, int currentState);
    }

}
