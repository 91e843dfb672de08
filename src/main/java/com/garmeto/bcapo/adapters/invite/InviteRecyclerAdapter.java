/*
 * Lists contacts with a photo, a name and a check box. Tapping the box flips the contact bean's
 * selected flag and adds or removes its mobile number and name in two parallel lists. Both lists
 * are then handed to the registered SelectedNumberListener. Because the flag lives on the bean,
 * rebinding restores each box's icon, and the two lists keep growing across UpdateData calls.
 */
package com.garmeto.bcapo.adapters.invite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.ContactsModel;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InviteRecyclerAdapter extends RecyclerView.Adapter{
    private ArrayList<ContactsModel.ContactDetailsBean> data;
    private Context context;
    /**
     * Numbers and names are added and removed together, so entries at the same index belong to the
     * same contact; remove(Object) drops the first equal entry.
     */
    private ArrayList<String> selectedContacts = new ArrayList<>();
    private ArrayList<String> selectedContactsName = new ArrayList<>();
    private SelectedNumberListener friendsListener;

    public InviteRecyclerAdapter(Context context, ArrayList<ContactsModel.ContactDetailsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.contacts_layout,parent,false);
       MyViewHolder viewHolder =   new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final ContactsModel.ContactDetailsBean contactDetails = data.get(position);
        if (data != null){
            String url = contactDetails.getUrl();
            // A null photo URL is sent as an empty string; R.drawable.profile_image is the
            // fallback image given to GlideUtil.
            if(url == null)
            { url = "";}
            GlideUtil.loadImage(context,viewHolder.mContactImg,url,R.drawable.profile_image);
            viewHolder.mContactName.setText(contactDetails.getName());
        }

        // The check icon is set from the bean on every bind, so a reused row shows its current
        // contact's state.
        viewHolder.mSelectContact.setImageResource(contactDetails.isSelected()
                ? R.drawable.active_check_box : R.drawable.inactive_check_box);

        // A new listener is attached on each bind; it captures this position's bean and holder.
        viewHolder.mSelectContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactDetails.isSelected()) {
                    viewHolder.mSelectContact.setImageResource(R.drawable.inactive_check_box);

                    contactDetails.setSelected(false);
                    selectedContacts.remove(contactDetails.getMobile());
                    selectedContactsName.remove(contactDetails.getName());
                }else {
                    viewHolder.mSelectContact.setImageResource(R.drawable.active_check_box);

                    contactDetails.setSelected(true);
                    selectedContacts.add(contactDetails.getMobile());
                    selectedContactsName.add(contactDetails.getName());
                }

                // The listener is called without a null check, so setFriendsListener must be
                // called before the first tap; it receives the adapter's own list instances, not
                // copies.
                friendsListener.selectedNumberList(selectedContacts,selectedContactsName);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a pooled holder is only ever rebound to the position
     * it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mContactImg;
        private TextView mContactName;
        private ImageView mSelectContact;

        public MyViewHolder(View itemView) {
            super(itemView);
            mContactImg = itemView.findViewById(R.id.contactImg);
            mContactName = itemView.findViewById(R.id.contactName);
            mSelectContact = itemView.findViewById(R.id.selectContact);
        }
    }
    /**
     * Only the contact list is replaced; selectedContacts and selectedContactsName keep entries
     * from earlier data.
     */
    public void UpdateData(ArrayList<ContactsModel.ContactDetailsBean> data){
        this.data =data;
        this.notifyDataSetChanged();
    }

    public interface SelectedNumberListener{
        void selectedNumberList(ArrayList<String> selectedNumberList,ArrayList<String> selectedName);
    }

    public void setFriendsListener(SelectedNumberListener friendsListener) {
        this.friendsListener = friendsListener;
    }
}
