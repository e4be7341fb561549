/*
 * Binds a validation rule to an EditText and shows the outcome in a separate target view. The call
 * order is create, setValidator, optionally setValidateOnChange, then attach. attach adds a
 * watcher that clears the valid flag on every edit, and it validates either on each edit or when
 * focus is lost. Each run cancels the previous AsyncTask and starts a new one on the serial
 * executor: the Validator's validate runs in the background, and its showResult runs on the main
 * thread. The optional callback then gets the result, and isValid reports the stored flag only
 * once the latest task has delivered.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.AsyncTask;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brinevia.geekacademy.ui.widget.ClearAutoCompleteTextView;
import com.brinevia.geekacademy.ui.widget.ClearEditText;

/**
 * 类说明：输入验证helper
 */
public class InputValidator {
    EditText editText;
    View targetView;
    Validator validator;
    /**
     * attach reads this to pick a mode, and the change watcher reads it again, so it must be set
     * before attach.
     */
    boolean validateOnChange = false;

    /**
     * At most one of these is set, depending on the EditText's runtime type, and they are used
     * only in focus mode.
     */
    ClearEditText clearEditView;
    ClearAutoCompleteTextView clearAutoCompleteView;

    /**
     * Validity of the last delivered result; any edit sets it back to false.
     */
    boolean valid = false;
    /**
     * Set while the latest task's callback runs (its status is still RUNNING), so isValid() called
     * from that callback sees the result.
     */
    boolean delivering = false;
    /**
     * Callback of the most recent run. Each run replaces it, so an edit-triggered run after
     * validate() drops the caller's callback.
     */
    ValidationCallback callback;
    /**
     * Subclasses run validate on the AsyncTask worker thread and showResult on the main thread.
     * showResult is called only for results whose message is non-null.
     */
    public static abstract class Validator {
        @WorkerThread
        abstract ValidationResult validate(String input);

        @UiThread
        abstract void showResult(View target, ValidationResult result);
    }

    public static class ValidationResult {
        boolean valid;
        Object message;

        public ValidationResult(boolean valid, Object ret) {
            this.valid = valid;
            this.message = ret;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }
    }

    public interface ValidationCallback {
        @UiThread
        void onResult(View target, ValidationResult result);
    }

    /**
     * The latest run's task; isValid checks its status and cancelTask cancels it.
     */
    AsyncTask<String, Void, ValidationResult> validationTask;

    public static InputValidator create(EditText clearEditText) {
        return new InputValidator(clearEditText);
    }

    private InputValidator(EditText clearEditText) {
        editText = clearEditText;
    }

    public InputValidator setValidator(Validator validator) {
        this.validator = validator;
        return this;
    }

    /**
     * 验证输入,并使用给定的view显示结果
     */
    public void attach(View targetView) {
        // Call this after setValidateOnChange, whose value is read here to choose between edit and
        // focus validation.
        this.targetView = targetView;

        //任何值改变时,先将结果置为false
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                valid = false;
            }
        });

        if (validateOnChange) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Turning the flag off after attach stops validation here. Turning it on after
                    // attach in focus mode adds no watcher.
                    if (!validateOnChange) {
                        return;
                    }

                    runValidation(s.toString(), null);
                }
            });
        } else {
            if (editText instanceof ClearEditText) {
                clearEditView = (ClearEditText) editText;
            } else if (editText instanceof ClearAutoCompleteTextView) {
                clearAutoCompleteView = (ClearAutoCompleteTextView) editText;
            }

            // setOnFocusChangeListener replaces any earlier listener, so the Clear widgets' own
            // focus handling is forwarded below.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    //让ClearEditView的x按钮可点击.但只能其中任意一个不为空
                    if (clearEditView != null) {
                        clearEditView.onFocusChange(v, hasFocus);
                    }
                    if (clearAutoCompleteView != null) {
                        clearAutoCompleteView.onFocusChange(v, hasFocus);
                    }

                    // Gaining focus hides the previous message; losing focus validates the current
                    // text without a callback.
                    if (hasFocus) {
                        if (hasValidator()) {
                            InputValidator.this.targetView.setVisibility(View.GONE);
                        }
                    } else {
                        runValidation(editText.getText().toString(), null);
                    }
                }
            });
        }
    }

    /**
     * 是否在值改变时就验证
     * <p/>
     * 为true时,每次TextChanged就进行验证
     * <p/>
     * 为false时,只在编辑框失去焦点时才启动验证
     * <p/>
     * 默认为false
     */
    public InputValidator setValidateOnChange(boolean b) {
        this.validateOnChange = b;
        return this;
    }

    /**
     * Cancels the running task and drops the validator. The listeners stay attached, but later
     * runs do nothing, and a finishing task skips its showResult because hasValidator is false.
     */
    public void reset() {
        cancelTask();
        validator = null;
    }

    /**
     * Null entries are skipped.
     */
    public static void resetAll(InputValidator... inputValidators) {
        for (InputValidator inputValidator : inputValidators) {
            if (inputValidator != null) {
                inputValidator.reset();
            }
        }
    }

    protected void cancelTask() {
        if (validationTask != null) {
            // cancel(true) may interrupt the worker thread. A cancelled task does not get
            // onPostExecute, and showResult checks isCancelled as well.
            validationTask.cancel(true);
        }
    }

    private boolean hasValidator() {
        return validator != null;
    }

    public boolean isValid() {
        // False before any run and while the latest task is still pending or running, except in
        // that task's own callback.
        return validationTask != null && (delivering || validationTask.getStatus().equals(AsyncTask.Status.FINISHED)) ? valid : false;
    }

    /**
     * 手动验证
     */
    public void validate(ValidationCallback... callbacks) {
        // Only the last supplied callback is used; an empty or null array means no callback.
        ValidationCallback callback = null;
        if (callbacks != null && callbacks.length > 0) {
            callback = callbacks[callbacks.length - 1];
        }

        runValidation(editText.getText().toString(), callback);
    }

    private void runValidation(final String s, ValidationCallback callback) {
        this.callback = callback;

        if (hasValidator()) {
            // The previous task is cancelled first, so only the latest text's result reaches the
            // UI.
            cancelTask();

            validationTask = new AsyncTask<String, Void, ValidationResult>() {
                @Override
                protected ValidationResult doInBackground(String... params) {
                    String str = params[0];
                    return validate(str);
                }

                @Override
                protected void onPostExecute(ValidationResult result) {
                    //异步任务的结果同样mainLooper线程中执行
                    showResult(result);
                }

                // Returns null if the validator was removed before the background step ran.
                protected ValidationResult validate(String... params) {
                    String str = params[0];
                    return hasValidator() ? validator.validate(str) : null;
                }

                protected void showResult(ValidationResult result) {
                    // A cancelled task or a reset validator leaves both the UI and the valid flag
                    // untouched.
                    if (!isCancelled() && hasValidator()) {
                        InputValidator.this.valid = result.valid;
                        // A null message hides the target. Otherwise the validator renders the
                        // message and the target is shown, even for valid results such as a
                        // password strength grade.
                        if (result.message == null) {
                            InputValidator.this.targetView.setVisibility(View.GONE);
                        } else {
                            validator.showResult(InputValidator.this.targetView, result);
                            InputValidator.this.targetView.setVisibility(View.VISIBLE);
                        }
                        if (InputValidator.this.callback != null) {
                            delivering = true;
                            InputValidator.this.callback.onResult(InputValidator.this.targetView, result);
                            delivering = false;
                        }
                    }
                }
            };

            // The serial executor runs validation tasks one at a time, in submission order.
            validationTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, s);
        }
    }
}
