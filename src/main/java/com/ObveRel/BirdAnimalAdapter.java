/*
 * Stores a context and a caller's list of strings for a RecyclerView, but getItemCount returns
 * zero, so the view has no rows to create or bind.
 */
package com.ObveRel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BirdAnimalAdapter extends RecyclerView.Adapter<BirdAnimalAdapter.VH> {

    private Context mContext;
    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes are seen
     * through this field.
     */
    private List<String> BirdList;

    public BirdAnimalAdapter(Context context, List<String> birdList) {
        mContext = context;
        BirdList = birdList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
