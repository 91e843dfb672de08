/*
 * Adapter for a list of student profiles to verify, with one layout per row. Each bound row shows
 * the default profile image and an empty description. getItemCount reports zero, so RecyclerView
 * neither creates nor binds any row for it.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerifyAllStudentProfileRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the context for GlideUtil image loads. Inflation uses the parent's context
     * instead.
     */
    private Context mContext;

    public VerifyAllStudentProfileRecyclerAdapter(Context context) {
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.view_verify_all_student_profile_layout_schcoll, parent, false);
        return new AllStudentView(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        AllStudentView allStudentView = (AllStudentView) holder;

        // The empty url with R.drawable.profile_image as fallback leaves the profile drawable in
        // the image view.
        GlideUtil.loadImage(mContext, allStudentView.studentImage, "", R.drawable.profile_image);

        allStudentView.studentDescriptionTxt.setText("");

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Finds the image, description, verify button and nested RecyclerView of the row layout once,
     * when the holder is created. Binding sets only the image and the description.
     */
    class AllStudentView extends RecyclerView.ViewHolder {
        CircleImageView studentImage;
        TextView studentDescriptionTxt;
        Button btnVerifyStudent;
        RecyclerView recyclerViewAllStudent;


        public AllStudentView(View view) {
            super(view);
            studentImage = (CircleImageView) view.findViewById(R.id.imageViewAllStudentProfile);
            studentDescriptionTxt = (TextView) view.findViewById(R.id.allStudentDescriptionTxt);
            btnVerifyStudent = (Button) view.findViewById(R.id.btnVerifyAllStudent);
            recyclerViewAllStudent = (RecyclerView) view.findViewById(R.id.recyclerViewAllStudentProfile);

        }
    }

}
