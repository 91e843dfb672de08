/*
 * Shows the selected extra-curricular activities as rows with a circular image and a title. The
 * constructor keeps the caller's list, and updateData later clears and refills that same list in
 * place before notifying, so the caller's list changes too. Each bind reads the item at the
 * position, skips null entries, and loads the item's unselected image URL through Util.getUrl.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.postsModel.SportsDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GetSelectedExtraCurriculamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The empty list here is replaced by the constructor argument, so getItemCount and updateData
     * work on the caller's list.
     */
    ArrayList<SportsDataBean> selectedCurriculamDataBeansArrayList = new ArrayList<>();

    public GetSelectedExtraCurriculamAdapter(Context mContext,
                                             ArrayList<SportsDataBean> selectedCurriculamDataBeansArrayList) {
        this.mContext = mContext;
        this.selectedCurriculamDataBeansArrayList = selectedCurriculamDataBeansArrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hometab6_schcoll_extra_curriculam_list_layout, parent, false);
        final RecyclerView.ViewHolder viewHolder = new SelectedSports(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectedSports holderLocal = (SelectedSports) holder;
        final SportsDataBean curriculamBean = selectedCurriculamDataBeansArrayList.get(position);
        // A null entry leaves the holder's views as they were.
        if (curriculamBean == null) {
            return;
        }
        curriculamBean.getId();
        String sportsName = curriculamBean.getName();
        curriculamBean.getSelected_img_url();
        String unselctedUrl = curriculamBean.getUnselected_img_url();


        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        holderLocal.tvSportsTitle.setText(sportsName + "");

        // The unselected image is the one shown, converted by Util.getUrl.
        GlideUtil.loadImage(mContext, holderLocal.circleImageView, Util.getUrl(unselctedUrl), R.drawable.profile_image);

    }


    @Override
    public int getItemCount() {
        return selectedCurriculamDataBeansArrayList.size();
    }

    /**
     * clear() runs before addAll(), so the items are copied first in case the same list instance
     * is passed in. A null argument throws.
     */
    public void updateData(ArrayList<SportsDataBean> curriculamDataBeans) {
        // The field is null only if the constructor received null, and then the call does nothing.
        if (selectedCurriculamDataBeansArrayList != null) {
            ArrayList<SportsDataBean> newItems = new ArrayList<>(curriculamDataBeans);
            selectedCurriculamDataBeansArrayList.clear();
            selectedCurriculamDataBeansArrayList.addAll(newItems);
            // Rebinds every row, since no per-item changes are worked out.
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the row's image and title views, looked up once when the holder is made.
     */
    class SelectedSports extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView tvSportsTitle;

        public SelectedSports(View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.circleImageviewSports);
            tvSportsTitle = itemView.findViewById(R.id.tvSportsTitle);

        }
    }
}
