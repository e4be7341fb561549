/*
 * Shows one cell of a category grid: a caption under an icon, framed by top, right and bottom
 * divider lines that the owning adapter can hide. The constructor inflates the cell layout into
 * this RelativeLayout and keeps the image, the caption and the three line views. bindItem then
 * fills the caption and icon from a CourseCategoryData. The two setters only switch divider
 * visibility, so they can be called before or after binding.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.image.DisplayOptions;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.core.display.ImageDisplayer;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class FindGridItemView extends RelativeLayout implements AdapterItem<CourseCategoryData> {
    private ImageView photoView = null;
    private TextView footView = null;
    private View topLineView;
    private View rightLineView;
    private View bottomLineView;

    public FindGridItemView(Context context) {
        super(context);

       // Passing this with attachToRoot true puts the inflated children directly under this
       // RelativeLayout, so the lookups below find them.
       View view = LayoutInflater.from(getContext()).inflate(R.layout.item_divider_gridview, this, true);
       photoView = (ImageView) view.findViewById(R.id.grid_photo);
       footView = (TextView) view.findViewById(R.id.grid_foot);
       topLineView = view.findViewById(R.id.grid_top_line);
       rightLineView = view.findViewById(R.id.grid_right_line);
       bottomLineView = view.findViewById(R.id.grid_bottom_line);

    }

    public void setmRightLineISGone(boolean mRightLineIsGone){
        if(mRightLineIsGone){
            rightLineView.setVisibility(View.GONE);
        }else{
            rightLineView.setVisibility(View.VISIBLE);
        }
    }
    public void setBottomLineIsGone(boolean mBottomLineIsGone){
        if(mBottomLineIsGone){
            bottomLineView.setVisibility(View.GONE);
        }else{
            bottomLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindItem(CourseCategoryData find, ViewGroup parent) {
        String title = find.getTitle();
        JkLogger.log(Developer.TIANXI, Module.FRAGMENT, "MainGridItemView bindItem title:" + title);
        footView.setText(title);

        ImageDisplayer iDisplayer = new ImageDisplayer(getContext());

        final ImageLoader imageLoader = ImageLoader.getInstance(getContext());

        // The options are rebuilt on every bind and carry only the custom ImageDisplayer, which
        // the loader uses to put the icon into photoView.
        DisplayOptions displayOption = new DisplayOptions.DisplayOptionsBuilder()
                .displayer(iDisplayer)
                .build();

        imageLoader.displayImage(find.getIcon(), photoView, null, displayOption);

        // Filler cells carry an empty title and no icon, so their image is hidden and the cell
        // shows blank. TextUtils.isEmpty treats null as empty, so an icon that was never set
        // counts as empty too.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(find.getIcon())) {
            photoView.setVisibility(View.GONE);
        }
    }
}
