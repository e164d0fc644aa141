/*
 * Adapts an image-and-text list inside one category tab. Each tap reads season_id from the
 * season_id preferences and opens rateAppActivity when the value is 3, otherwise single, passing
 * the same five extras either way. Rows alternate between two background colors by position.
 */
package com.seltaria.math_TCSC;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class recyclerviewadapter extends RecyclerView.Adapter<recyclerviewadapter.MyHolder> {
    Context context;
    String[] text_id;
    Integer[] image_id;
    Intent  newintent;
    int cate_id,tabs_id;
    String title;
    //shardpref var!
    SharedPreferences mySharedPreferences;
    int season_id;

    /**
     * cate_id, tabs_id and title describe the whole list and go into every row's intent. image_id
     * needs at least as many entries as text_id, because the row count comes from text_id while
     * both arrays are indexed by position.
     */
    public recyclerviewadapter(Context context, String[] text_id, Integer[] image_id,int cate_id,int tabs_id,String title) {
        this.context = context;
        this.text_id = text_id;
        this.image_id = image_id;
        this.cate_id = cate_id;
        this.tabs_id = tabs_id;
        this.title = title;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row, viewGroup, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        //shardpref
        mySharedPreferences = context.getSharedPreferences("season_id", Context.MODE_PRIVATE);

        myHolder.vname.setText(text_id[i]);
        myHolder.vimage.setImageResource(image_id[i]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at the tap, as rateAppActivity may have changed it since the bind. An unset
                // value reads as 0.
                season_id = mySharedPreferences.getInt("season_id",0);
                // season_id == 3 means the rating page has to be shown first
                if (season_id == 3) {
                    //go to rating page!
                    newintent = new Intent(context, rateAppActivity.class);
                    // page_id is the zero-based position; single adds one before it builds asset
                    // file names, so row 0 loads page_1_1.html.
                    newintent.putExtra("page_id",i);
                    newintent.putExtra("page_title", text_id[i]);
                    newintent.putExtra("title", title);
                    newintent.putExtra("cate_id", cate_id);
                    newintent.putExtra("tabs_id",tabs_id);

                    context.startActivity(newintent);
                } else {
                    newintent = new Intent(context, single.class);
                    newintent.putExtra("page_id",i);
                    newintent.putExtra("page_title", text_id[i]);
                    newintent.putExtra("title", title);
                    newintent.putExtra("cate_id",cate_id);
                    newintent.putExtra("tabs_id",tabs_id);
                    context.startActivity(newintent);
                }

            }
        });

        //change item color
        if (i%2==1){
            myHolder.itemView.setBackgroundColor(Color.parseColor("#e2e6ea"));
        }else {
            myHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    @Override
    public int getItemCount() {
        return text_id.length;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView vname;
        ImageView vimage;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            vname = itemView.findViewById(R.id.row_textview);
            vimage = itemView.findViewById(R.id.row_imageview);
        }
    }
}
