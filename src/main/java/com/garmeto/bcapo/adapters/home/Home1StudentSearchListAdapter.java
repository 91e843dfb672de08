/*
 * Fills each row of a student search result with the student's photo, name and class, plus father
 * and mother photos taken from the parents list. onBindViewHolder hides both parent images first
 * and shows each one only when a parent of that gender is found, then loads all images through
 * GlideUtil. updateData and updateDataTeacherList both swap in the caller's list by reference and
 * redraw, and differ only in the isDeleteEnabled flag they set.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.ParseSearchStudentList;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Home1StudentSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<ParseSearchStudentList.DataBean> dataBeanArrayList;
    private Context mCOntext;
    /**
     * False after updateData and true after updateDataTeacherList.
     */
    private boolean isDeleteEnabled;
    /**
     * Typed by SearchTeacherAdapter's RetriggerSearch, not by the RetriggerSearch interface
     * declared in this class; it is set through setRetriggerSearch.
     */
    public SearchTeacherAdapter.RetriggerSearch mRetriggerSearch;
    ArrayList<ParseSearchStudentList.DataBean.ParentsBean> parentsBeanList;
   public Home1StudentSearchListAdapter(Context context,
                                        ArrayList<ParseSearchStudentList.DataBean> dataBeanArrayList)
    {
        mCOntext = context;
        this.dataBeanArrayList = dataBeanArrayList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.view_search_student_list_layout,parent,false);
        viewHolder = new SearchView(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final SearchView sv = (SearchView)holder;
        final ParseSearchStudentList.DataBean dataBean = dataBeanArrayList.get(position);
        // A null item returns before any view is written, so the holder keeps whatever the
        // previously bound row showed.
        if(dataBean == null){
            return;
        }
        // A student whose parents list is null still shows name, class and photo, with both parent
        // images hidden.

   String  studentImageviewr="";
        String  studentFirstName="";
        String studentLastName ="";
        String studentStdClass = "";
        boolean isStudentVerified = false ;
        if (dataBean != null)

        {
             studentFirstName = dataBean.getFirst_name();
            studentLastName =  dataBean.getLast_name();
            studentStdClass = dataBean.getCurrent_class();
            studentImageviewr = dataBean.getProfile_image().getUrl();
            isStudentVerified = dataBean.isVerified();
        }
        // Hiding both parent images on every bind stops a recycled holder from showing the
        // previous student's parents.
        sv.fatherImageView.setVisibility(View.INVISIBLE);
        sv.motherImageView.setVisibility(View.INVISIBLE);

        if (dataBean != null) {

            if (dataBean.getParents() != null && dataBean.getParents().size() != 0) {
                String motherImageview = "";
                String fatherImageview = "";
                // Each parent overwrites the URL for its gender, so with two "M" entries the later
                // one's photo is used. "M" is compared exactly while "F" ignores case, so a parent
                // with gender "m" shows neither image and one with "f" shows as mother.
                for (int parentIndex = 0; parentIndex < dataBean.getParents().size(); parentIndex++) {
                    ParseSearchStudentList.DataBean.ParentsBean parentsBean = dataBean.getParents().get(parentIndex);
                    String gender = parentsBean.getGender();
                    if (gender != null)
                    {
                        if (gender.equals("M"))
                        {
                            fatherImageview = parentsBean.getProfile_image().getUrl();
                            sv.studentFatherNameTxt.setText("Father");
                            sv.fatherImageView.setVisibility(View.VISIBLE);
                        }
                        if (gender.equalsIgnoreCase("F"))
                        {
                            motherImageview = parentsBean.getProfile_image().getUrl();
                            sv.studentMotherNameTxt.setText("Mother");
                            sv.motherImageView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // Both images are loaded after the loop whether or not that gender was found; a
                // parent that was not found keeps its image view invisible.
                GlideUtil.loadImage(mCOntext, sv.fatherImageView, Util.getManagedUrl(fatherImageview), R.drawable.father_icon_student_profile);
                GlideUtil.loadImage(mCOntext, sv.motherImageView, Util.getManagedUrl(motherImageview), R.drawable.mother_icon_student_profile);
            }


            // The student's own photo and text are set even when the parents list is null or
            // empty.
            GlideUtil.loadImage(mCOntext, sv.studentImage, Util.getManagedUrl(studentImageviewr), R.drawable.profile_image);

            sv.studentNameTxtSearch.setText(studentFirstName +" "+ studentLastName);
            ResUtil.doColorSpanForSecondString(mCOntext, "Class ", studentStdClass, sv.stdValueStudentTxt, R.color.black);

        }
    }

    public  void setRetriggerSearch(SearchTeacherAdapter.RetriggerSearch retriggerSearch)
    {
        mRetriggerSearch= retriggerSearch;
    }

    public  void updateData(ArrayList<ParseSearchStudentList.DataBean> dataBeanArrayList)
    {

        // The adapter keeps the caller's list object itself, so later changes the caller makes to
        // it appear after the next notify.
        this.dataBeanArrayList = dataBeanArrayList;
        isDeleteEnabled = false ;
        notifyDataSetChanged();
    }

    /**
     * Same as updateData, but sets isDeleteEnabled to true.
     */
    public  void updateDataTeacherList(ArrayList<ParseSearchStudentList.DataBean> dataBeanArrayList)
    {

        this.dataBeanArrayList = dataBeanArrayList;
        isDeleteEnabled = true ;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataBeanArrayList.size();
    }


    /**
     * Declares two callbacks: one to rerun a search and one to reload the teacher list.
     */
    public interface RetriggerSearch{
        void  re_search();
        void re_getTeacherList();
    }


    /**
     * Caches the row's image and text views, found by id once when the holder is created.
     */
    class SearchView extends RecyclerView.ViewHolder{


        TextView studentNameTxtSearch, stdValueStudentTxt, studentMotherNameTxt, studentFatherNameTxt;
        CircleImageView studentImage, motherImageView, fatherImageView;

        public SearchView(View itemView) {
            super(itemView);

            studentImage = itemView.findViewById(R.id.studentImage);
            motherImageView= itemView.findViewById(R.id.studentMotherImage);
            fatherImageView = itemView.findViewById(R.id.studentFatherImage);

            studentNameTxtSearch = itemView.findViewById(R.id.studentNameTxtSearch);
            stdValueStudentTxt = itemView.findViewById(R.id.stdValueStudentTxt);
            studentMotherNameTxt = itemView.findViewById(R.id.studentMotherNameTxt);
            studentFatherNameTxt = itemView.findViewById(R.id.studentFatherNameTxt);
        }
    }

}
