/*
 * Shows one fixed layout per page. newInstance stores the layout resource id in the fragment
 * arguments, onCreate reads it back, and onCreateView inflates it. Keeping the id in the arguments
 * lets a fragment that the system recreates inflate the same layout.
 */
package com.syviren.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SlideFragment extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    private int layoutResId;

    public static SlideFragment newInstance(int layoutResId) {
        SlideFragment lFragment = new SlideFragment();
        Bundle lBundle = new Bundle();
        lBundle.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        lFragment.setArguments(lBundle);
        return lFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without the argument, layoutResId keeps its default of 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

}
