/*
 * Displays up to the first seven friends as circular images that toggle selection on tap. The full
 * list is kept in friends, while frndsList holds at most seven of the same FriendsBean objects and
 * backs every row; the constructor and updateData rebuild it through listOfFriends. A tap flips
 * the friend's selectedForChat flag, sets the border to the sunflower color or to 0, and passes
 * the whole frndsList to the registered listener. Listeners must therefore check each flag to find
 * the chosen friends.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendsToChatGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FriendsBean> friends;
    private Context mContext;
    /**
     * Initialised at declaration because the constructor fills it through listOfFriends before any
     * other setup.
     */
    private ArrayList<FriendsBean> frndsList = new ArrayList<>();


    public FriendsToChatGridAdapter(Context mContext, ArrayList<FriendsBean> friends) {
        this.mContext = mContext;
        this.friends = friends;




        listOfFriends(this.friends);
    }


    public void listOfFriends(ArrayList<FriendsBean> list) {

        // Copies at most seven entries and stops at the first failing get: a list of 3 gives 3
        // rows, and a null list throws on the first get, is caught, and gives 0 rows.
        for (int i = 0; i < 7; i++) {
            try {
                frndsList.add(list.get(i));
            } catch (Exception e) {
                break;
            }

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_friends_to_chat_item, parent, false);
        return new FriendView(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FriendView friendView = (FriendView) holder;

        GlideUtil.loadImage(mContext, friendView.circularImageviewr, Util.getManagedUrl(frndsList.get(position).getProfile_image().getUrl()), R.drawable.profile_image);
        // The border is reset on every bind because holders are recycled; 0 is a fully transparent
        // color, so unselected friends show no visible border.
        friendView.circularImageviewr.setBorderColor(frndsList.get(position).isSelectedForChat() ? ContextCompat.getColor(mContext,R.color.sunflower) : 0);
        // The click handler captures this bind's position and updates both the view and the shared
        // FriendsBean flag, so the state survives rebinding.
        friendView.circularImageviewr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frndsList.get(position).isSelectedForChat()){
                    friendView.circularImageviewr.setBorderColor(0);
                    frndsList.get(position).setSelectedForChat(false);
                }
                else {
                    friendView.circularImageviewr.setBorderColor(ContextCompat.getColor(mContext,R.color.sunflower));
                    frndsList.get(position).setSelectedForChat(true);
                }

                // The listener is optional and is called after the flag change, receiving every
                // shown friend, not only the selected ones.
                if (mOnFriendSelectionListener != null){
                    mOnFriendSelectionListener.onFriendSelectionListener(frndsList);
                }

            }
        });




    }

    @Override
    public int getItemCount() {
        return frndsList.size();
    }


    class FriendView extends RecyclerView.ViewHolder {

        private CircleImageView circularImageviewr;

        public FriendView(View itemView) {
            super(itemView);

            circularImageviewr = (CircleImageView) itemView
                    .findViewById(R.id.friendsCircularImg);

        }

    }

    /**
     * Selection flags live on the FriendsBean objects themselves, so friends carried over in the
     * new list keep their highlighted state.
     */
    public void updateData(ArrayList<FriendsBean> updatedFriends){
        this.friends = updatedFriends;
        frndsList.clear();
        listOfFriends(this.friends);
        notifyDataSetChanged();
    }

    private OnFriendSelectionListener mOnFriendSelectionListener;
    public void setOnFriendSelectionListener(OnFriendSelectionListener onFriendSelectionListener){
        mOnFriendSelectionListener = onFriendSelectionListener;

    }

    /**
     * Returns every displayed friend; callers filter on isSelectedForChat to get the actual
     * selection.
     */
    public ArrayList<FriendsBean> selectedFrnd() {

        return frndsList;
    }
    public interface OnFriendSelectionListener{
        public void onFriendSelectionListener(ArrayList<FriendsBean> selectedFriend);

    }
}
