/*
 * Shows each career entry from a CareerData list as a full-width picture in a RecyclerView, and a
 * tap on a picture opens ActivityCareerDetail with that entry's title and id. onCreateViewHolder
 * inflates the career_adapter layout through data binding and the holder keeps that binding.
 * onBindViewHolder reads the entry at the bound position, loads its image through Fresco and sizes
 * the view. The item count and every bind read careerData.getData().getList(), so that list has to
 * be present before the RecyclerView asks for rows.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.binding.CareerAdapterBinding;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CareerData;
import com.brinevia.geekacademy.ui.activity.ActivityCareerDetail;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.CareerViewHolder> {
    Context context;
    CareerData careerData;

    public CareerAdapter(Context context, CareerData careerData) {
        this.context = context;
        this.careerData = careerData;
    }

    @Override
    public CareerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself once the
        // holder is returned.
        CareerAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.career_adapter, parent, false);
        CareerViewHolder viewHolder = new CareerViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CareerViewHolder holder, final int position) {
        // When there is no data or the entry has no image URL, a single space is parsed instead,
        // so Uri.parse still receives a non-null string.
        Uri uri = Uri.parse(careerData != null && careerData.getData().getList().get(position).getImage() != null ? careerData.getData().getList().get(position).getImage() : " ");

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .b(true)
                .build();
        // Passing the view's current controller lets Fresco reuse it when a recycled holder is
        // bound to a different entry.
        PipelineDraweeControllerBuilder ddc = Fresco.newDraweeControllerBuilder()
                .b(request)
                .setOldController(holder.getBinding().careerPic.getController());

        holder.getBinding().careerPic.setController(ddc.build());
        // The layout params are edited in place. The width becomes the screen width and the height
        // is width / 2.33 truncated, so a 1080 px screen gives 1080 / 2.33 ≈ 463.5, which becomes
        // 463 px. The cast requires the picture's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getBinding().careerPic.getLayoutParams();
        params.width = AppUtils.getScreenWidth(context);
        params.height = (int) (params.width / 2.33);
        holder.getBinding().careerPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the tap is handled.
                VdsAgent.onClick(this, view);
                // Looks the entry up again at click time, using the position captured when this
                // holder was bound.
                CareerData.Entry.CareerItem careerItem = careerData.getData().getList().get(position);
                ActivityCareerDetail.start(context, careerItem.getTitle(), careerItem.getId());
            }
        });
    }

    @Override
    public int getItemCount() {

        return careerData.getData().getList().size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches careerPic without repeated view
     * lookups.
     */
    class CareerViewHolder extends RecyclerView.ViewHolder {
        CareerAdapterBinding binding;

        public CareerViewHolder(CareerAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CareerAdapterBinding getBinding() {
            return binding;
        }
    }


}
