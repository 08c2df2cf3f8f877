/*
 * Binds each row to one map from the list, using the keys "name", "iconURL" and "soundURL". The
 * name is shown in the asset font and Picasso loads the icon. A tap on the icon opens the details
 * screen imported from com.BraneTix with the whole map, and a tap on the arrow streams that row's
 * sound. Every row shares the single player m.
 */
package com.ObveRel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraneTix.AnimalDetailsActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewUserAdapter extends RecyclerView.Adapter<ViewUserAdapter.ViewHolder> {

   private   List<HashMap<String, String>> listItem = new ArrayList<>();
    private Context mContext;
    /**
     * Each arrow tap releases this player and assigns a new one here, whichever row was tapped.
     */
    MediaPlayer m = new MediaPlayer();
    /**
     * Keeps the caller's list object itself; a null list would make getItemCount throw.
     */
    public ViewUserAdapter(Context context, List<HashMap<String, String>> listdata) {
        mContext = context;
        listItem = listdata;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_useradapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the listeners below act on this position's map; since rows are
        // reused, each bind sets new listeners over the old ones.
        final HashMap<String, String> animal = listItem.get(position);

        String title = animal.get("name");

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/cupcakePartyDemo.ttf");
        String image = animal.get("iconURL");


        Picasso.with(holder.logoimage.getContext()).load(image).into(holder.logoimage);

        holder.tv_id.setText(title);
        holder.tv_id.setTypeface(tf);

        holder.logoimage.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                Intent intent =new Intent(mContext,AnimalDetailsActivity.class);
                // HashMap is Serializable, so the whole map goes into the intent under the key
                // "hashMap".
                intent.putExtra("hashMap",animal);
                mContext.startActivity(intent);

            }
        });

        holder.arrow_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Stopping and releasing the current player first ends the sound from any
                    // earlier tap before this row's sound is loaded.
                    m.isPlaying();
                    m.stop();
                    m.release();
                    m = new MediaPlayer();
                    String  sound = animal.get("soundURL");

                    m.setDataSource(sound);
                    // prepareAsync returns at once, so a slow remote source doesn't hold up the
                    // screen; the sound starts once the player is ready.
                    m.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    m.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set after the try block, on whatever player m holds then; it shows an "End"
                // toast when playback finishes.
                m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        Toast.makeText(mContext, "End", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        holder.tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_id;
        ImageView arrow_id;
        CircleImageView logoimage;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            arrow_id = (ImageView) itemView.findViewById(R.id.arrow_id);
            logoimage = (CircleImageView) itemView.findViewById(R.id.logoimage);
        }
    }
}
