/*
 * Binds TutionDataBean entries to tutorial profile rows that show the name, city and a timing
 * range. The range comes from the entry's created and updated timestamps. Each is parsed by
 * AppDateUtil and cut down to its HH:mm time. updateData refills the held list in place from a
 * copy of the new data and redraws every row.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.TutionDataBean;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HomeTab6TutorialRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private ArrayList<TutionDataBean> tutionDataBeanArrayList;

    public HomeTab6TutorialRecyclerAdapter(Context mContext, ArrayList<TutionDataBean> tutionDataBeanArrayList)
    {
        this.mContext=mContext;
        this.tutionDataBeanArrayList=tutionDataBeanArrayList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutorial_profile_list_layout,parent,false);
        TutorialView tutorialView = new TutorialView(view);
        return tutorialView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TutorialView tutorialView = (TutorialView)holder;
        final TutionDataBean tutionDataBean = tutionDataBeanArrayList.get(position);
        String tutionCityName = tutionDataBean.getCity();
        String tutionName = tutionDataBean.getName();
        String created_at = tutionDataBean.getCreated_at();
        String update_at = tutionDataBean.getUpdated_at();
        // Both timestamps go through the same parse-then-HH:mm steps, and their dates are dropped.
        // For example, times of 09:30 and 17:00 show as "Timings  09:30" and "to  17:00".
        DateTime dateTimeCreated = AppDateUtil.getDateTime(created_at);
        DateTime dateTimeUpdate = AppDateUtil.getDateTime(update_at);
        String formattedDateCreated = AppDateUtil.onlyTime_HHmm(dateTimeCreated);
        String formattedDateTo = AppDateUtil.onlyTime_HHmm(dateTimeUpdate);

        tutorialView.txtTutorialName.setText(""+tutionName);
        tutorialView.txtTutorialCityName.setText(""+tutionCityName);
        // Always cleared, so no recycled row keeps an earlier note.
        tutorialView.txtTutorialCurrentlyStudying.setText("");
        tutorialView.txtTutorialTimingFrom.setText("Timings  "+formattedDateCreated);
        tutorialView.txtTutorialTo.setText("to  "+formattedDateTo);

        // No image URL is read from the bean, so every row makes the same load call and shows
        // R.drawable.profile_image as the placeholder.
        GlideUtil.loadImage(mContext,tutorialView.circleImageViewProfileTutorial,"",R.drawable.profile_image);
    }

    /**
     * Refills the held list in place. Nothing happens if the adapter was built with null. Passing
     * the held list itself keeps its entries.
     */
    public void updateData(ArrayList<TutionDataBean> tutionDataBeanArrayList) {

        if(this.tutionDataBeanArrayList!=null){
            // The copy is taken before clear because, when the argument is the held list itself,
            // clearing first would leave nothing to add back.
            ArrayList<TutionDataBean> newData = new ArrayList<>(tutionDataBeanArrayList);
            this.tutionDataBeanArrayList.clear();
            this.tutionDataBeanArrayList.addAll(newData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the held list, which updateData changes in place rather than replacing.
        return tutionDataBeanArrayList.size();
    }

    /**
     * Caches the tutorial row's image and text views by id once per holder.
     */
    class TutorialView extends RecyclerView.ViewHolder{

        CircleImageView circleImageViewProfileTutorial;
        TextView txtTutorialName, txtTutorialCityName, txtTutorialCurrentlyStudying,
                 txtTutorialTimingFrom, txtTutorialTo;

        public TutorialView(View itemView) {
            super(itemView);
            circleImageViewProfileTutorial =(CircleImageView) itemView.findViewById(R.id.circleImageViewTutorialProfile);
            txtTutorialName = (TextView)itemView.findViewById(R.id.txtTutorialName_hometab6);
            txtTutorialCityName = (TextView)itemView.findViewById(R.id.txtTutorialCityName);
            txtTutorialCurrentlyStudying = (TextView)itemView.findViewById(R.id.txtStudyingHereTutorial);
            txtTutorialTimingFrom = (TextView)itemView.findViewById(R.id.txtTimingTutorialProfile);
            txtTutorialTo = (TextView)itemView.findViewById(R.id.txtToTutorialProfile);
        }
    }
}
