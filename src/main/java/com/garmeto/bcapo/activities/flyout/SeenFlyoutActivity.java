/*
 * Shows the list of users who have seen a flyout, which the caller passes as a serializable list
 * under "seen_list" inside the "seen_bundle" extra. onCreate binds the layout and back button,
 * then getSeenList reads the extra, writes the viewer count and attaches a SeenListAdapter to a
 * vertical RecyclerView. Each exit through onBackPressed returns RESULT_OK, which
 * ShowFlyOutActivity waits for before resuming its story playback.
 */
package com.garmeto.bcapo.activities.flyout;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garmeto.backend.model.flyout.FlyoutUserDTO;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.flyout.SeenListAdapter;
import com.garmeto.bcapo.databinding.ActivitySeenFlyoutBinding;

import java.util.ArrayList;

public class SeenFlyoutActivity extends AppCompatActivity {

    private ActivitySeenFlyoutBinding binding;
    private SeenListAdapter adapter;
    private ArrayList<FlyoutUserDTO.SeenUsersDTO> seenList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seen_flyout);
        this.seenList = new ArrayList<>();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSeenList();
    }

    private void getSeenList() {
        // With no bundle the screen stays open with an empty list and no count. A bundle whose
        // list is missing closes the screen at once.
        if (getIntent().getBundleExtra("seen_bundle") != null) {
            this.seenList = (ArrayList<FlyoutUserDTO.SeenUsersDTO>) getIntent().getBundleExtra("seen_bundle").getSerializable("seen_list");
            if (this.seenList != null) {
                // The count is the list size formatted into the views_s string, so three viewers
                // give views_s with "3".
                binding.tvTotalCount.setText(String.format(getString(R.string.views_s), "" + seenList.size()));
                setAdapter();
            } else {
                onBackPressed();
            }
        }
    }

    private void setAdapter() {
        binding.rvViews.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SeenListAdapter(this, this.seenList);
        binding.rvViews.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
