/*
 * Shows a bottom-sheet picker with a province wheel and a city wheel, preselecting the pair given
 * as a "province-city" argument. onCreate splits the argument, and onCreateView builds the wheels
 * and registers a callback with LocationLoadPresenter that fills both wheels once the province
 * list arrives. Moving the province wheel reloads the city wheel from the chosen province. Confirm
 * passes the two texts under the wheels to every registered listener, cancel calls onCancel on
 * each, and both then dismiss.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.Province;
import com.brinevia.geekacademy.ui.helper.LocationLoadPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class CityPickerDialog extends AppCompatDialogFragment {
    WheelView provinceWheel;
    WheelView cityWheel;
    List<Province> provinces;
    LocationLoadPresenter dataHelper;
    String selectedProvince;
    String selectedCity;
    List<CityPickerListener> listeners = new ArrayList<>();

    /**
     * Stores the location under "location" in the arguments, where onCreate reads it back, and
     * shows the dialog with the tag "picker".
     */
    public static CityPickerDialog showCityPicker(android.support.v4.app.FragmentManager manager, String location) {
        CityPickerDialog dialog = new CityPickerDialog();
        Bundle b = new Bundle();
        b.putString("location", location);
        dialog.setArguments(b);
        dialog.show(manager, "picker");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stretches the window to full width, wrapping its height and placing it at the bottom;
        // the setContentView overrides send content straight to the AppCompat delegate instead of
        // through BottomSheetDialog's own versions.
        return new BottomSheetDialog(getActivity(), getTheme()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                getWindow().getAttributes().gravity = Gravity.BOTTOM;
            }

            @Override
            public void setContentView(@LayoutRes int layoutResID) {
                getDelegate().setContentView(layoutResID);
            }

            @Override
            public void setContentView(View view) {
                getDelegate().setContentView(view);
            }

            @Override
            public void setContentView(View view, ViewGroup.LayoutParams params) {
                getDelegate().setContentView(view, params);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataHelper = new LocationLoadPresenter();
        String location = getArguments().getString("location");
        // For "X-Y" the province is X and the city is Y; String.split drops trailing empty
        // strings, so "X-" yields only the province X; without a dash neither is set, and the
        // wheels then start at index 0.
        if (location != null && location.contains("-")) {
            String[] locations = location.split("-");
            if (locations.length > 1) {
                selectedProvince = locations[0];
                selectedCity = locations[1];
            } else if (locations.length > 0) {
                selectedProvince = locations[0];
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called with this fragment before the callback below is registered; onDestroyView makes
        // the matching onFailure(this) call.
        dataHelper.onResult(this);
        View view = inflater.inflate(R.layout.wheel_picker_layout, null, false);
        provinceWheel = (WheelView) view.findViewById(R.id.wheel_1);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setWheelBackground(R.drawable.wheel_backround);
        provinceWheel.setWheelForeground(R.drawable.wheel_foreground);
        provinceWheel.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
        provinceWheel.setViewAdapter(new CityWheelAdapter(getActivity()));
        provinceWheel.setCurrentItem(0);
        provinceWheel.a(new kankan.wheel.widget.d() {
            @Override
            public void a(WheelView wheel) {
            }

            @Override
            public void b(WheelView wheel) {
                // The index comes from the province wheel and picks an entry in provinces; that
                // entry's cities fill the city wheel, which then goes back to its first row.
                int cityIdx = wheel.getCurrentItem();
                getWheelAdapter(cityWheel).setItems(provinces.get(cityIdx).getCities());
                cityWheel.setCurrentItem(0);
            }
        });
        cityWheel = (WheelView) view.findViewById(R.id.wheel_2);
        cityWheel.setVisibleItems(5);
        cityWheel.setWheelBackground(R.drawable.wheel_backround);
        cityWheel.setWheelForeground(R.drawable.wheel_foreground);
        cityWheel.setShadowColor(0xffffffff, 0x44ffffff, 0x00ffffff);
        cityWheel.setViewAdapter(new CityWheelAdapter(getActivity()));
        cityWheel.setCurrentItem(0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (CityPickerListener listener : listeners) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads the text at each wheel's current row; the adapter gives an empty string
                // when the index is past its items, for example before the list has loaded.
                CharSequence province = getWheelAdapter(provinceWheel).a(provinceWheel.getCurrentItem());
                CharSequence city = getWheelAdapter(cityWheel).a(cityWheel.getCurrentItem());
                for (CityPickerListener listener : listeners) {
                    listener.onConfirm(province, city);
                }
                dismiss();
            }
        });
        // The callback receives the province list under id 10086; onViewCreated calls
        // restoreRenderActions after this registration.
        dataHelper.registerCallback(10086,
                new ValueCallback<List<Province>>() {
                    @Override
                    public void accept(List<Province> provinceList) {
                        provinces = provinceList;
                        String[] provinceNames = new String[provinces.size()];
                        int p = 0;
                        int c = 0;
                        int i = 0;
                        // Preselect the province and city given in the location argument
                        for (Province province : provinces) {
                            if (province.getName().equals(selectedProvince)) {
                                c = i;
                                for (int j = 0; j < province.getCities().length; j++) {
                                    if (province.getCities()[j].equals(selectedCity)) {
                                        p = j;
                                        break;
                                    }
                                }
                            }
                            provinceNames[i++] = province.getName();
                        }
                        getWheelAdapter(provinceWheel).setItems(provinceNames);
                        provinceWheel.setCurrentItem(c);
                        // City rows come from the preselected province, so the two wheels agree
                        // from the start.
                        getWheelAdapter(cityWheel).setItems(provinceList.get(c).getCities());
                        cityWheel.setCurrentItem(p);
                    }
                });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataHelper.restoreRenderActions();
    }

    private CityWheelAdapter getWheelAdapter(WheelView wheelView) {
        return (CityWheelAdapter) wheelView.getViewAdapter();
    }

    @Override
    public void onDestroyView() {
        dataHelper.onFailure(this);
        super.onDestroyView();
    }

    public void addListener(CityPickerListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per click.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface CityPickerListener {
        public void onConfirm(CharSequence province, CharSequence city);
        public void onCancel();
    }

    /**
     * a(int) returns the item at an index, or an empty string when the items are unset or too
     * short; a() returns the item count, or 0 when unset.
     */
    private static class CityWheelAdapter extends kankan.wheel.widget.a.b {
        String[] items;

        protected CityWheelAdapter(Context context) {
            super(context, R.layout.city_item_layout, 0);
            this.e(R.id.city_name);
        }

        @Override
        protected CharSequence a(int index) {
            return items != null && items.length > index ? items[index] : "";
        }

        @Override
        public int a() {
            return items != null ? items.length : 0;
        }

        /**
         * Used by both wheels, so the array holds either province names or city names.
         */
        public void setItems(String[] provinces) {
            items = provinces;
            this.b();
        }
    }
}
