/*
 * Binds parent search results to rows that show each parent's photo, name and Father or Mother
 * label beside their child's photo, name and class. Each row has two buttons: one opens the phone
 * dialer with the parent's mobile number, and the other opens ChatRoomActivity for a one-on-one
 * chat with that parent. The adapter holds the caller's list by reference, and both update methods
 * swap in a new list and redraw every row with notifyDataSetChanged. An owner may register a
 * RetriggerSearch callback through setRetriggerSearch.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.backend.model.ParentSearchDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ParentSearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ParentSearchDataBean> parentSearchDataBeanArrayList;
    /**
     * Set to false by updateData and to true by updateDataParentList, which is the only difference
     * between those two methods.
     */
    private boolean isDeleteEnabled;

    public RetriggerSearch mRetriggerSearch;

    public ParentSearchRecyclerAdapter(Context context, ArrayList<ParentSearchDataBean> parentSearchDataBeans) {
        mContext = context;
        parentSearchDataBeanArrayList = parentSearchDataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.hometab3_parentlist_layout, parent, false);
        return new ParentView(itemView);
    }

    public void setRetriggerSearch(RetriggerSearch mRetriggerSearch) {
        this.mRetriggerSearch = mRetriggerSearch;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ParentView. Holders are recycled,
        // so every text, image and listener below is set again on each bind to overwrite the
        // previous row's values.
        ParentView parentView = (ParentView) holder;

        ParentSearchDataBean parentSearchDataBean = parentSearchDataBeanArrayList.get(position);

        final String first_name = parentSearchDataBean.getFirst_name();
        String last_name = parentSearchDataBean.getLast_name();
        // Each bean must carry a profile image object and a child with its own profile image
        // object, because these chains are dereferenced without null checks.
        final String parentProfile = parentSearchDataBean.getProfile_image().getUrl();
        String gender = parentSearchDataBean.getGender();
        final String parentId = parentSearchDataBean.getId();
        final String parentMobile = parentSearchDataBean.getMobile();

        String student_name = parentSearchDataBean.getChild().getFirst_name();
        String student_lastname = parentSearchDataBean.getChild().getLast_name();
        String student_class = parentSearchDataBean.getChild().getCurrent_class();
        String student_profile = parentSearchDataBean.getChild().getProfile_image().getUrl();

        // The URL passes through Util.getManagedUrl first, and R.drawable.profile_image is handed
        // to GlideUtil as the default image; the student picture below is loaded the same way.
        GlideUtil.loadImage(mContext, parentView.circularImageview_Parent, Util.getManagedUrl(parentProfile), R.drawable.profile_image);


        parentView.tvParentListName.setText(first_name + " " + last_name);


        GlideUtil.loadImage(mContext, parentView.circleImageViewStudent, Util.getManagedUrl(student_profile), R.drawable.profile_image);

        parentView.tvStudentName.setText(student_name + " " + student_lastname);

        ResUtil.doColorSpanForSecondString(mContext, "Class", student_class, parentView.tvStudentClass, R.color.greyish_brown);

        // Only "M" and "F" set the label; any other value, or null, leaves it empty.
        parentView.tvParentGender.setText("");
        if (gender != null) {

            if (gender.equals("M")) {
                parentView.tvParentGender.setText(" Father");
            }
            if (gender.equals("F")) {
                parentView.tvParentGender.setText(" Mother");
            }
        }


        // The listeners capture the final locals of this bind, so a recycled row acts on the
        // parent it currently shows.
        parentView.imageBtnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to call parentMobile number
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the tel: number filled in and leaves placing
                // the call to the user.
                dialIntent.setData(Uri.parse("tel:" + parentMobile));
                mContext.startActivity(dialIntent);

            }
        });


        //onclick message chat messages
        parentView.imageBtnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first name is sent as the name extra, and id identifies the other
                // party; chatType ONE_ON_ONE and isNew true are passed for ChatRoomActivity to
                // read.
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                //mention parentSearch id
                intent.putExtra("name", first_name);
                intent.putExtra("id", parentId);
                intent.putExtra("profileImage", parentProfile);
                intent.putExtra("chatType", "ONE_ON_ONE");
                intent.putExtra("isNew", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parentSearchDataBeanArrayList.size();
    }

    /**
     * Replaces the list rather than copying it, and notifyDataSetChanged rebinds every visible row
     * because no per-item changes are reported.
     */
    public void updateData(ArrayList<ParentSearchDataBean> parentSearchDataBeans) {
        this.parentSearchDataBeanArrayList = parentSearchDataBeans;
        isDeleteEnabled = false;
        notifyDataSetChanged();
    }


    public void updateDataParentList(ArrayList<ParentSearchDataBean> parentSearchDataBeans) {
        this.parentSearchDataBeanArrayList = parentSearchDataBeans;
        isDeleteEnabled = true;
        notifyDataSetChanged();

    }


    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values on
     * cached references.
     */
    public class ParentView extends RecyclerView.ViewHolder {

        private TextView tvParentListName, tvStudentSrKG, tvParentGender;
        private ImageButton imageBtnPhone, imageBtnMessage;
        private TextView tvStudentName, tvStudentClass;
        private CircleImageView circleImageViewStudent, circularImageview_Parent;

        public ParentView(View itemView) {
            super(itemView);
            tvParentListName = (TextView) itemView.findViewById(R.id.tvParentListName_HomeTab3Layout);
            circleImageViewStudent = (CircleImageView) itemView.findViewById(R.id.circularImageview_Student);
            circularImageview_Parent = (CircleImageView) itemView.findViewById(R.id.circularImageview_Parent_HomeTab3);
            tvParentGender = (TextView) itemView.findViewById(R.id.tvParentListGender);
            imageBtnPhone = (ImageButton) itemView.findViewById(R.id.imageBtnPhone);
            tvStudentName = (TextView) itemView.findViewById(R.id.tvStudentName_HomeTab3Layout);
            tvStudentClass = (TextView) itemView.findViewById(R.id.tvStudentClass_HomeTab3Layout);
            imageBtnMessage = (ImageButton) itemView.findViewById(R.id.imageBtnMessage_HomeTab3Layout);
            tvParentGender = (TextView) itemView.findViewById(R.id.tvParentListGender);

        }
    }


    /**
     * Callbacks an owner can supply through setRetriggerSearch: one runs the search again and one
     * reloads the full parent list.
     */
    public interface RetriggerSearch {
        void re_search();
        void re_getParentList();
    }


}
