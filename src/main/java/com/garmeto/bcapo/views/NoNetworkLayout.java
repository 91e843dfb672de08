/*
 * A message-and-retry panel inflated into a RelativeLayout that starts hidden. A host context that
 * implements NoNetworkListener is attached on its own as the listener. Pressing Try again hides
 * the panel and reports the click.
 */
package com.garmeto.bcapo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

public class NoNetworkLayout extends RelativeLayout {

    private TextView tv1;
    private Button tryAgainBtn;
    private NoNetworkListener mNoNetworkListener;

    public NoNetworkLayout(Context context) {
        super(context);
        init(context);
    }

    public NoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.no_network_connection, this, true);
        // Hidden at creation, so callers must make it visible when a request fails.
        setVisibility(GONE);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tryAgainBtn = (Button) view.findViewById(R.id.tryAgainBtn);
        // This works only when the context itself implements the interface; a wrapped context
        // needs an explicit setNoNetworkListener call.
        if (context instanceof NoNetworkListener) {
            setNoNetworkListener((NoNetworkListener) context);
        }
        tryAgainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click does nothing and the panel stays visible.
                if (mNoNetworkListener != null) {
                    setVisibility(GONE);
                    mNoNetworkListener.tryAgainClick();
                }
            }
        });
    }

    public void setFailureMsg(String msg) {
        tv1.setText(msg);
    }

    /**
     * Replaces any listener taken from the context, and passing null makes the retry button inert.
     */
    public void setNoNetworkListener(NoNetworkListener noNetworkListener) {
        this.mNoNetworkListener = noNetworkListener;
    }

    public interface NoNetworkListener {
        void tryAgainClick();
    }
}
