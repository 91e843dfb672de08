/*
 * Shows a dialog that collects subject names under a title read from the "class_title" argument
 * and hands the list to the host activity. onCreateDialog builds the window and calls initView,
 * which wires two click handlers that share subjectArrayList: the add row appends the typed text
 * and refreshes the adapter, and the save button appends any pending text, passes the whole list
 * to onCompleteListener and dismisses. The listener is taken from the activity in onAttach, which
 * runs before the dialog is created.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.teacher.AddSubjectAdapter;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;

public class SaveDialogueFragment extends DialogFragment {

    private EditText mEnterSubject;
    private Button mSaveBtn;
    private TextView mTitle;
    private LinearLayout mAddNewSubjectLayout;
    Context mContext;
    private Dialog mDialogs;
    private String title;
    /**
     * Shared by both click handlers; it only grows while the dialog lives, and duplicate entries
     * are kept.
     */
    private ArrayList<String> subjectArrayList = new ArrayList<>();
    private AddSubjectAdapter adapter;
    private RecyclerView recyclerView;
    private onCompleteListener mListener;


    /**
     * The Bundle should carry "class_title", which initView reads for the heading.
     */
    public static SaveDialogueFragment getInstance(Bundle b) {
        SaveDialogueFragment f = new SaveDialogueFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_save_dialogue, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(view);
        mDialogs.setCanceledOnTouchOutside(true);
        Window window = mDialogs.getWindow();
        // Width comes from a dimension resource and height wraps the content; this is applied
        // after setContentView on the dialog's own window.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.verify_profile_dialog_pic_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves the inflated layout's own background as the
        // visible dialog surface.
        ColorDrawable dialogColor = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        window.setBackgroundDrawable(dialogColor);

        initView(view);

        return mDialogs;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.subjectRecycler);
        mEnterSubject = view.findViewById(R.id.etEnterSubject);
        mAddNewSubjectLayout = view.findViewById(R.id.addSubjectLayout);
        mSaveBtn = view.findViewById(R.id.saveBtn);
        mTitle = view.findViewById(R.id.tvSubject);

        // If the key is missing, getString returns null.
        title = getArguments().getString("class_title");
        mTitle.setText(title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and first receives subjectArrayList on the first successful
        // add.
        adapter = new AddSubjectAdapter(getActivity(), new ArrayList<String>());
        recyclerView.setAdapter(adapter);

        mAddNewSubjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mEnterSubject.getText().toString();
                // Blank input is ignored and the field is left as it is.
                if (ValidationUtil.isEmpty(value)) {
                    Log.i("", "Do nothing");
                } else {
                    // Clearing the field stops save from adding the same text again: typing
                    // "Maths" and tapping add gives ["Maths"] with an empty field, so a following
                    // save adds nothing more.
                    mEnterSubject.setText("");
                    subjectArrayList.add(value);
                    adapter.updateData(subjectArrayList);
                }
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text still in the field is included without tapping add: with ["Maths"] in the
                // list and "Physics" typed, onComplete receives ["Maths", "Physics"].
                String value = mEnterSubject.getText().toString();
                if (!ValidationUtil.isEmpty(value))
                    subjectArrayList.add(value);
                // The list field itself is handed over, not a new list.
                mListener.onComplete(subjectArrayList);
                mDialogs.dismiss();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement onCompleteListener, the exception is caught and
        // mListener stays null.
        try {
            mListener = ((onCompleteListener) getActivity());
        } catch (ClassCastException e) {

        }

    }

    public interface onCompleteListener {
        void onComplete(ArrayList<String> subjectArrayList);
    }
}
