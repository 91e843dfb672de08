/*
 * Feeds an outer RecyclerView in which each row is a locker section with a title, an upload button
 * and a nested RecyclerView, and the row model's view type (1 to 5) selects the section kind.
 * getItemViewType reads that type from the model, and onCreateViewHolder inflates one shared
 * layout and wraps it in the matching holder. onBindViewHolder then fills in the title, a layout
 * manager and the inner adapter stored on the model. Types 1 to 3 scroll horizontally in one line,
 * while types 4 and 5 use a three-column grid and show a press-and-hold hint. Each upload button
 * opens a picker through IntentUtil with the row's type, its title, the stored user category and a
 * video flag.
 */
package com.garmeto.bcapo.adapters.locker;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.model.LockerMainModel;
import com.garmeto.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class LockerMainRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for every row. updateData replaces it with a copy, and getAllRecyclerData hands
     * out this same list object.
     */
    private ArrayList<LockerMainModel> mainModels;
    private AppCompatActivity mAppCompatActivity;
    /**
     * Forwarded unchanged to every upload picker call. The adapter never reads it otherwise.
     */
    private String userCategory;

    public LockerMainRecyclerAdapter(AppCompatActivity appCompatActivity,
                                     ArrayList<LockerMainModel> mainModels,String userCategory) {
        this.mainModels = mainModels;
        mAppCompatActivity = appCompatActivity;
        this.userCategory=userCategory;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's view type does two jobs: it picks the holder class in onCreateViewHolder and
        // is sent as the picker's type when upload is pressed.
        return mainModels.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Marks heets
        if (viewType == 1){

            // All five branches inflate viewtype_locker, so the holders differ only in which views
            // they look up and how onBindViewHolder fills them. attachToRoot is false because
            // RecyclerView attaches the row view itself.
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_locker,parent,false);
            return new MarksheetHolder(view);
        }

        // Sports
        else if (viewType == 2){

            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_locker,parent,false);
            return new SportCertHolder(view);
        }

        // Extra Achievement
        else if (viewType == 3){

            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_locker,parent,false);
            return new ExtraAchievmentHolder(view);
        }

        // Photos
        else if (viewType == 4){

            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_locker,parent,false);
            return new SchCollProfileImageHolder(view);
        }

        // Videos
        else if (viewType == 5){

            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_locker,parent,false);
            return new SchCollProfileVideoHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LockerMainModel mainModel = mainModels.get(position);
        String title = mainModel.getTitle();
        // The inner adapter comes from the row's model rather than the holder, so a recycled
        // holder shows whichever section's content it is bound to next.
        LockerInnerViewTypeRecyclerAdapter adapter = mainModel.getAdapter();
        // Both layout managers are built fresh on every bind, because a LayoutManager can belong
        // to only one RecyclerView at a time. Each branch uses just one of them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(holder.itemView.getContext(),3);

        if (holder instanceof MarksheetHolder){

            MarksheetHolder marksheetHolder=(MarksheetHolder)holder;
            marksheetHolder.titleTxt.setText(title);
            marksheetHolder.recyclerView.setLayoutManager(layoutManager);
            marksheetHolder.recyclerView.setAdapter(adapter);
            marksheetHolder.uploadBtn.setOnClickListener(uploadBtnClickListener(mainModel, false));


        }
        else if (holder instanceof SportCertHolder){

            SportCertHolder sportCertHolder=(SportCertHolder)holder;
            sportCertHolder.titleTxt.setText(title);
            sportCertHolder.recyclerView.setLayoutManager(layoutManager);
            sportCertHolder.recyclerView.setAdapter(adapter);
            sportCertHolder.uploadBtn.setOnClickListener(uploadBtnClickListener(mainModel, false));
        }

        else if (holder instanceof ExtraAchievmentHolder){

            ExtraAchievmentHolder extraAchievmentHolder=(ExtraAchievmentHolder)holder;
            extraAchievmentHolder.titleTxt.setText(title);
            extraAchievmentHolder.recyclerView.setLayoutManager(layoutManager);
            extraAchievmentHolder.recyclerView.setAdapter(adapter);
            extraAchievmentHolder.uploadBtn.setOnClickListener(uploadBtnClickListener(mainModel, false));
        }

        else if (holder instanceof SchCollProfileImageHolder){

            SchCollProfileImageHolder schCollProfileHolder=(SchCollProfileImageHolder)holder;
            // Image and video rows show fixed titles instead of the model's title. Their upload
            // click still sends mainModel.getTitle() to the picker.
            schCollProfileHolder.pressAndHold.setVisibility(View.VISIBLE);
            schCollProfileHolder.titleTxt.setText("Images");
            schCollProfileHolder.recyclerView.setLayoutManager(gridLayoutManager);
            schCollProfileHolder.recyclerView.setAdapter(adapter);
            schCollProfileHolder.uploadBtn.setOnClickListener(uploadBtnClickListener(mainModel, false));
        }

        else if (holder instanceof SchCollProfileVideoHolder){

            SchCollProfileVideoHolder schCollProfileHolder=(SchCollProfileVideoHolder)holder;
            schCollProfileHolder.pressAndHold.setVisibility(View.VISIBLE);
            schCollProfileHolder.titleTxt.setText("Videos");
            schCollProfileHolder.recyclerView.setLayoutManager(gridLayoutManager);
            schCollProfileHolder.recyclerView.setAdapter(adapter);
            // This is the only branch that passes true for isVideo. For example, a type-5 row
            // opens the picker with (5, its model title, userCategory, true), while a type-4 row
            // sends false.
            schCollProfileHolder.uploadBtn.setOnClickListener(uploadBtnClickListener(mainModel, true));
        }
    }

    /**
     * The returned listener captures the model and the flag at bind time. The view type and title
     * are read from the model only when the button is clicked.
     */
    private View.OnClickListener uploadBtnClickListener(final LockerMainModel mainModel, final boolean isVideo){

        return new View.OnClickListener()
        {
                @Override
                public void onClick (View view){
                    // The activity's support FragmentManager is passed along, so the picker is
                    // shown through the activity that was given to the constructor.
                    IntentUtil.showLockerSelectImageFrom(mAppCompatActivity.getSupportFragmentManager(), mainModel.getViewType(), mainModel.getTitle(), userCategory, isVideo);
                }
        };

    }

    @Override
    public int getItemCount() {
        // One outer row per model. Each row's inner list size is up to that model's own adapter.
        return  mainModels.size();
    }

    public void updateData(List<LockerMainModel> mainModels){
        // Copying the incoming list means later changes the caller makes to its own list do not
        // alter the rows. notifyDataSetChanged then rebinds every visible row.
        this.mainModels = new ArrayList<>(mainModels);
        notifyDataSetChanged();
    }

    public ArrayList<LockerMainModel> getAllRecyclerData(){
        // Returns the live list. Changes made to it are not shown until a notify call reaches this
        // adapter.
        return mainModels;
    }

    //Marks heets
    private class MarksheetHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView titleTxt;
        private Button uploadBtn;

        /**
         * Looks up the three views shared by every section layout. The first three holder classes
         * are structurally identical and exist so that onBindViewHolder's instanceof checks can
         * tell the sections apart.
         */
        public MarksheetHolder(View view){
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    // Sports
    private class SportCertHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView titleTxt;
        private Button uploadBtn;

        public SportCertHolder(View view){
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    // Extra Achievement
    private class ExtraAchievmentHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView titleTxt;
        private Button uploadBtn;

        public ExtraAchievmentHolder(View view){
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    //Photos
    private class SchCollProfileImageHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView titleTxt;
        private Button uploadBtn;
        private TextView pressAndHold;
        /**
         * Also finds tvPressAndHold, which onBindViewHolder makes visible only for the image and
         * video rows.
         */
        public SchCollProfileImageHolder(View view){
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            pressAndHold= (TextView) view.findViewById(R.id.tvPressAndHold);
            uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    //Videos
    private class SchCollProfileVideoHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView titleTxt;
        private Button uploadBtn;
        private TextView pressAndHold;


        /**
         * Makes the same lookups as the image holder. The separate class is what lets
         * onBindViewHolder pass true for isVideo on this row.
         */
        public SchCollProfileVideoHolder(View view){
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            pressAndHold= (TextView) view.findViewById(R.id.tvPressAndHold);
            uploadBtn = (Button) view.findViewById(R.id.uploadBtn);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
