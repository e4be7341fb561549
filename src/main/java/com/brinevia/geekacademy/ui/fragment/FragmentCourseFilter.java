/*
 * Keeps a CourseFilterCondition in step with four radio groups (sort, type, difficulty, free) and
 * sends it on when the apply button is tapped. initView finds the groups and buttons and creates a
 * new condition. From then on, onCheckedChanged turns each checked change into a numeric value on
 * that condition. submitFilter wraps the condition in a ForwardCommand request tagged with this
 * class's canonical name. A ForwardEvent from FragmentCourseLibrary with id 1 goes the other way,
 * replacing the condition and re-checking the buttons, while e() and f() add and remove the
 * fragment on the event bus.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CourseFilterCondition;

/**
 * 课程筛选的侧边栏
 */
public class FragmentCourseFilter extends BaseFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup sortGroup;
    private RadioGroup typeGroup;
    private RadioGroup difficultyGroup;
    private RadioGroup freeGroup;

    private RadioButton byTimeButton;
    private RadioButton byHotButton;

    private RadioButton allTypeButton;
    private RadioButton conciseTypeButton;
    private RadioButton projectTypeButton;

    private RadioButton allDifficultyButton;
    private RadioButton primaryButton;
    private RadioButton intermediateButton;
    private RadioButton advancedButton;

    private RadioButton allFreeButton;
    private RadioButton freeButton;
    private RadioButton payButton;

    /**
     * The one filter state shared by the radio listener, the event handler and submitFilter; it is
     * created in initView and replaced whole when a condition arrives, so later edits go into the
     * received object.
     */
    private CourseFilterCondition condition;

    @Override
    public void e() {
        super.e();
        // Registration follows super.e(), and f() undoes it, so onEventMainThread receives events
        // only between these two calls.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void f() {
        super.f();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ForwardCommand forwardCommand = new ForwardCommand();
        // Registered here so submitFilter can execute a request that names ForwardCommand by its
        // canonical name.
        commandController.register(forwardCommand);
    }

    /**
     * Only events whose page is FragmentCourseLibrary's canonical name and whose id is 1 are used;
     * any other event, or a null payload, leaves the condition and buttons as they were. The radio
     * fields must already be set by initView.
     */
    public void onEventMainThread(ForwardCommand.ForwardEvent event) {
        String target = event.getPage();
        int dest = event.getId();
        if (FragmentCourseLibrary.class.getCanonicalName().equals(target)) {
            if (dest == 1) {
                CourseFilterCondition data = (CourseFilterCondition) event.getObject();
                if (null != data) {
                    // The received object replaces the current one before the buttons change, so
                    // the checked-change callbacks fired by updateRadioButtons write into it.
                    condition = data;
                    updateRadioButtons();
                }
            }
        }
    }

    /**
     * Checks one button per group, and values without a case fall to the default button: type 2,
     * for example, checks allTypeButton. When setChecked changes a group's selection, the
     * RadioGroup fires onCheckedChanged, which writes that button's value back, so type 2 becomes
     * 0. If the default button was already checked, no callback fires and the received value
     * stays.
     */
    private void updateRadioButtons() {

        if (null != condition) {
            // Sort has no "all" button, so any flag other than 2 shows by-time.
            switch (condition.getFlag()) {
                case 1:
                    byTimeButton.setChecked(true);
                    break;
                case 2:
                    byHotButton.setChecked(true);
                    break;
                default:
                    byTimeButton.setChecked(true);
                    break;
            }

            switch (condition.getType()) {
                case 1:
                    conciseTypeButton.setChecked(true);
                    break;
                case 3:
                    projectTypeButton.setChecked(true);
                    break;
                default:
                    allTypeButton.setChecked(true);
                    break;
            }

            // Difficulty uses 1, 3 and 5, the same values onCheckedChanged stores for the primary,
            // intermediate and advanced buttons.
            switch (condition.getLevel()) {
                case 1:
                    primaryButton.setChecked(true);
                    break;
                case 3:
                    intermediateButton.setChecked(true);
                    break;
                case 5:
                    advancedButton.setChecked(true);
                    break;
                default:
                    allDifficultyButton.setChecked(true);
                    break;
            }

            switch (condition.getFree()) {
                case 1:
                    freeButton.setChecked(true);
                    break;
                case 2:
                    payButton.setChecked(true);
                    break;
                default:
                    allFreeButton.setChecked(true);
                    break;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_right_popup;
    }

    @Override
    public void initView(View rootView) {
        // The apply button is the only view wired to onClick, which is why onClick handles a
        // single id.
        rootView.findViewById(R.id.apply).setOnClickListener(this);

        sortGroup = (RadioGroup) rootView.findViewById(R.id.rg_course_sort);
        typeGroup = (RadioGroup) rootView.findViewById(R.id.rg_course_type);
        difficultyGroup = (RadioGroup) rootView.findViewById(R.id.rg_course_difficulty);
        freeGroup = (RadioGroup) rootView.findViewById(R.id.rg_course_free);

        // All four groups share one listener, and onCheckedChanged tells them apart by the group's
        // id.
        sortGroup.setOnCheckedChangeListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        difficultyGroup.setOnCheckedChangeListener(this);
        freeGroup.setOnCheckedChangeListener(this);

        byTimeButton = (RadioButton) rootView.findViewById(R.id.btn_by_time);
        byHotButton = (RadioButton) rootView.findViewById(R.id.btn_by_hot);

        allTypeButton = (RadioButton) rootView.findViewById(R.id.btn_type_all);
        conciseTypeButton = (RadioButton) rootView.findViewById(R.id.btn_knowledge_concise);
        projectTypeButton = (RadioButton) rootView.findViewById(R.id.btn_project_combat);

        allDifficultyButton = (RadioButton) rootView.findViewById(R.id.btn_difficulty_all);
        primaryButton = (RadioButton) rootView.findViewById(R.id.btn_primary);
        intermediateButton = (RadioButton) rootView.findViewById(R.id.btn_intermediate);
        advancedButton = (RadioButton) rootView.findViewById(R.id.btn_advanced);

        allFreeButton = (RadioButton) rootView.findViewById(R.id.btn_all);
        freeButton = (RadioButton) rootView.findViewById(R.id.btn_free);
        payButton = (RadioButton) rootView.findViewById(R.id.btn_pay);

        // A new condition is created on every initView, so a recreated view starts from a fresh
        // CourseFilterCondition until a forwarded one arrives.
        condition = new CourseFilterCondition();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply:
                submitFilter();
                break;
        }
    }

    /**
     * Puts the current condition under "data" and this class's canonical name under "page", then
     * runs the request in SYNC mode through the command controller.
     */
    private void submitFilter() {
        Bundle args = new Bundle();
        args.putString("page", getClass().getCanonicalName());
        args.putSerializable("data", condition);

        GreekRequest request = new GreekRequest.Builder()
                .setCommand(ForwardCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.SYNC)
                .setArgs(args)
                .build();
        commandController.execute(context, request);
    }

    /**
     * Maps the newly checked button to a value: sort writes flag 1 or 2, type 0, 1 or 3,
     * difficulty 0, 1, 3 or 5, and free 0, 1 or 2, while an id missing from a group's inner switch
     * changes nothing. Tapping the project button, for example, stores type 3, which
     * updateRadioButtons maps back to projectTypeButton.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (radioGroup.getId()) {
            case R.id.rg_course_sort:
                switch (id) {
                    case R.id.btn_by_time:
                        condition.setFlag(1);
                        break;
                    case R.id.btn_by_hot:
                        condition.setFlag(2);
                        break;
                }
                break;
            case R.id.rg_course_type:
                switch (id) {
                    case R.id.btn_type_all:
                        condition.setType(0);
                        break;
                    case R.id.btn_knowledge_concise:
                        condition.setType(1);
                        break;
                    case R.id.btn_project_combat:
                        condition.setType(3);
                        break;
                }
                break;
            case R.id.rg_course_difficulty:
                switch (id) {
                    case R.id.btn_difficulty_all:
                        condition.setLevel(0);
                        break;
                    case R.id.btn_primary:
                        condition.setLevel(1);
                        break;
                    case R.id.btn_intermediate:
                        condition.setLevel(3);
                        break;
                    case R.id.btn_advanced:
                        condition.setLevel(5);
                        break;
                }
                break;
            case R.id.rg_course_free:
                switch (id) {
                    case R.id.btn_all:
                        condition.setFree(0);
                        break;
                    case R.id.btn_free:
                        condition.setFree(1);
                        break;
                    case R.id.btn_pay:
                        condition.setFree(2);
                        break;
                }
                break;
        }
    }
}
