/*
 * Shows a titled single-field edit dialog whose validation and extra setup come from an
 * EditBehavior class named in the arguments. onCreate instantiates that class by reflection, and
 * onCreateView finds the title, input and buttons. onViewCreated then fills in the default text,
 * attaches the behavior's validator, wires the buttons and finally hands the view to the behavior.
 * Confirm delivers the trimmed input to the EditCallback set by setListener and dismisses only
 * once the input is valid.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;
import com.brinevia.geekacademy.ui.helper.InputValidator;

public class EditDialog extends SafeDialogFragment {
    static final String ARG_TITLE = "title";
    static final String ARG_TEXT = "text";
    static final String ARG_BEHAVIOR = "behavior";
    static final String TAG_EDIT = "edit";

    public interface EditCallback {
        public void onConfirm(CharSequence input);
        public void onCancel();
    }

    public interface EditBehavior {
        public InputValidator.Validator getValidationRule();
        public void initView(View content, EditDialog dialog, @Nullable Bundle savedInstanceState);
    }

    EditCallback listener;
    EditBehavior behavior;

    public TextView titleView;
    public EditText inputView;
    public View cancelButton;
    public View confirmButton;
    InputValidator validator;

    /**
     * behavior must be the fully qualified name of an EditBehavior class with an accessible
     * no-argument constructor, since onCreate creates it with Class.forName and newInstance.
     */
    public static EditDialog showEditDialog(android.support.v4.app.FragmentManager manager, String title, String defaultText, String behavior) {
        EditDialog dialog = new EditDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, defaultText);
        args.putString(ARG_BEHAVIOR, behavior);
        dialog.setArguments(args);
        dialog.show(manager, TAG_EDIT);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        String be = getArguments().getString(ARG_BEHAVIOR);
        if (!TextUtils.isEmpty(be)) {
            // If the class cannot be found or created, the error is only printed and behavior
            // stays null, so the dialog runs with no validation rule and no initView call.
            try {
                behavior = (EditBehavior) Class.forName(be).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.edit_dialog_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(getArguments().getString(ARG_TITLE));
            inputView = (EditText) view.findViewById(R.id.edit_input);
            confirmButton = view.findViewById(R.id.btn_confirm);
            cancelButton = view.findViewById(R.id.btn_cancel);
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted to the view's message queue so the text is set after the current pass; the
        // getActivity check skips it once the dialog is detached, and the cursor is placed after
        // the last character.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    String text = getArguments().getString(ARG_TEXT);
                    if (!TextUtils.isEmpty(text)) {
                        inputView.setText(text);
                        inputView.setSelection(text.length());
                    }
                }
            }
        });
        // The validator exists even without a behavior, and it gets a rule and an error view only
        // when the behavior supplies a rule.
        validator = InputValidator.create(inputView);
        if (behavior != null) {
            InputValidator.Validator rule = behavior.getValidationRule();
            if (rule != null) {
                validator.setValidator(rule).attach((View) view.findViewById(R.id.tv_error_tips));
            }
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener neither button does anything, not even dismiss.
                if (listener != null) {
                    // When the quick check fails, validate runs with a callback and the dialog
                    // confirms only if that result is valid; an invalid result leaves it open.
                    if (validator.isValid()) {
                        listener.onConfirm(inputView.getText().toString().trim());
                        dismiss();
                    } else {
                        validator.validate(new InputValidator.ValidationCallback() {
                            @Override
                            public void onResult(View view, InputValidator.ValidationResult result) {
                                if (result.isValid()) {
                                    listener.onConfirm(inputView.getText().toString().trim());
                                    dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });
        // Runs after the buttons are wired, so a behavior can replace their listeners or change
        // any view in the dialog.
        if (behavior != null) {
            behavior.initView(view, this, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        InputValidator.resetAll(validator);
        super.onDestroyView();
    }

    public void setListener(EditCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces all existing input filters with this single length filter.
     */
    public static void setMaxLength(EditText input, int length) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        input.setFilters(filters);
    }
}
