/*
 * Lets the user pick a bank from a list fetched from the server and returns the choice to the
 * caller. The adapter reports each pick through getBankDetails, which stores the bank's id and
 * name. The Done button puts them in the result as "bank_id" and "bank_name" with RESULT_OK and
 * closes the screen. The caller reads them from its activity result.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.garmeto.backend.model.ParseBankList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.SelectBankAdapter;

import java.util.ArrayList;

public class SelectBankActivity extends BaseActivity implements SelectBankAdapter.onBankNameSelectedListener {
    private SelectBankAdapter adapter;
    private RecyclerView recyclerView;
    private Button mDoneBtn;
    /**
     * These defaults, 0 and null, are what Done returns if no bank was picked; each new pick
     * overwrites both.
     */
    private int bankId = 0;
    private String bankName = null;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getToolbar().setTitle("Select Bank");
        recyclerView = findViewById(R.id.selectBankRecycler);
        mDoneBtn = findViewById(R.id.doneBtn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled when the asynchronous bank list response arrives.
        adapter = new SelectBankAdapter(this, new ArrayList<>());
        // The selection listener is set before any data arrives, so every row the adapter shows
        // can report a pick.
        adapter.setBankNameSelectedListener(this);
        recyclerView.setAdapter(adapter);

        getBankListToSelect();

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bank_id", bankId);
                intent.putExtra("bank_name", bankName);
                // RESULT_OK is returned on every Done press, including when no bank has been
                // picked.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void getBankListToSelect() {
        CallbackContext<ParseBankList> callback = new CallbackContext<ParseBankList>() {
            @Override
            public void onNext(ParseBankList bankList) {
                Log.i("", "" + bankList);
                // An unsuccessful response leaves the list empty, and request errors are only
                // logged.
                if (bankList.isSuccess()){
                    adapter.updateData(bankList.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(this);
        HttpImp.getBankList(callback);
    }

    @Override
    public void getBankDetails(int bank_id, String bank_name) {
        this.bankId = bank_id;
        this.bankName = bank_name;
    }
}
