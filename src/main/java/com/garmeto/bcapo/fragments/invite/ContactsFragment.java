/*
 * Lists the device's phone contacts for selection and reports the chosen numbers and names to the
 * host activity. onViewCreated sets up the recycler with an empty adapter, registers this fragment
 * as its selection listener, and loads contacts only if READ_CONTACTS is already granted.
 * getContactDetails reads phone rows sorted by display name, keeps one row per number and pushes
 * them to the adapter. selectedNumberList turns the adapter's parallel number and name lists into
 * user beans and forwards them through OnInviteContactListener.
 */
package com.garmeto.bcapo.fragments.invite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.ContactsModel;
import com.garmeto.backend.model.InviteContactUsersModel;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.invite.InviteRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;

import java.util.ArrayList;
import java.util.HashSet;

public class ContactsFragment extends BasicFragment implements InviteRecyclerAdapter.SelectedNumberListener {

    private RecyclerView recyclerView;
    private InviteRecyclerAdapter inviteRecyclerAdapter;
    /**
     * Assigned in onAttach from the host context.
     */
    OnInviteContactListener contactListener;

    public static ContactsFragment getInstance(Bundle b) {
        ContactsFragment f = new ContactsFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutRes() {
        // The view is inflated in onCreateView instead of through this value.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.inviteRecycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        inviteRecyclerAdapter = new InviteRecyclerAdapter(getActivity(), new ArrayList<ContactsModel.ContactDetailsBean>());
        inviteRecyclerAdapter.setFriendsListener(this);
        recyclerView.setAdapter(inviteRecyclerAdapter);

        // Contacts are reloaded each time the view is created.
        checkPermissionGranted();
    }

    /**
     * No permission is requested here; when it is not granted the list simply stays empty.
     */
    public void checkPermissionGranted() {
        int checkedValue = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        if (checkedValue == PackageManager.PERMISSION_GRANTED) {
            getContactDetails();
        }
    }

    public void getContactDetails() {
        // phoneSet keeps one row per normalized number, or per raw number when it has no normalized
        // form. A number stored under several contacts, or
        // in different formats, appears only once.
        HashSet<String> phoneSet = new HashSet<>();
        ArrayList<ContactsModel.ContactDetailsBean> contactDetails = new ArrayList<>();
        // A null projection returns all columns; rows come in ascending display-name order.
        Cursor cursor = getActivity().getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null
                        , ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
            // Numbers without a normalized form fall back to the raw NUMBER as the key.
            if (key == null) {
                key = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            // add returns false for a key already seen, so the first row in name order wins: one
            // number saved under "Anna" and "Zed" shows only as Anna.
            if (phoneSet.add(key)) {
                // The shown phone is the raw NUMBER even when the de-duplication key was the
                // normalized one.
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                contactDetails.add(new ContactsModel.ContactDetailsBean(name, phone, imageUri));
            }
        }

        // With no rows the adapter is not updated and keeps whatever it held before.
        if (contactDetails.size() > 0) {
            inviteRecyclerAdapter.UpdateData(contactDetails);
        }

        // The cursor is closed only after all rows have been copied into beans.
        cursor.close();

    }

    @Override
    public void selectedNumberList(ArrayList<String> selectedPhoneNumberList, ArrayList<String> selectedPhoneNames) {
        ArrayList<InviteContactUsersModel.UsersBean> userBeanArrayList = new ArrayList<>();
        for (int i = 0; i < selectedPhoneNumberList.size(); i++) {
            InviteContactUsersModel.UsersBean usersBean = new InviteContactUsersModel.UsersBean();
            String phone = selectedPhoneNumberList.get(i);
            // Every "+91" and every space is removed, e.g. "+91 98 76" becomes "9876".
            usersBean.setMobile(phone.replace("+91", "").replace(" ", ""));
            usersBean.setName(selectedPhoneNames.get(i));
            userBeanArrayList.add(usersBean);
        }
        // All selected contacts go out in one callback.
        contactListener.selectedContactDetails(userBeanArrayList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnInviteContactListener.
        contactListener = (OnInviteContactListener) context;
    }


    public interface OnInviteContactListener {
        void selectedContactDetails(ArrayList<InviteContactUsersModel.UsersBean> contactsList);
    }
}
