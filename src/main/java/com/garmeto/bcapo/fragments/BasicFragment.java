/*
 * Base for fragments whose whole view is one layout: subclasses name it in getLayoutRes, and
 * onCreateView inflates it.
 */
package com.garmeto.bcapo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasicFragment extends Fragment {


    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            super.onCreateView(inflater, container, savedInstanceState);
            // Passes false for attachToRoot because the fragment manager adds the returned view to
            // the container itself; the container still supplies the layout params.
            return inflater.inflate(getLayoutRes(),container,false);
        }
        catch (Exception e){
            Log.e("BasicFragment", "Failed to inflate fragment layout", e);
            return null;
        }
    }
}
