/*
 * Lists one text row per string; a tap opens categories for that row and then asks the hosting
 * MainActivity to show an interstitial.
 */
package com.seltaria.math_TCSC;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class recycler_btn extends RecyclerView.Adapter<recycler_btn.MyHolder> {
    Context context;
    String[] text_id;
    Integer[] image_id;
    Intent  newintent;

    public recycler_btn(Context context, String[] text_id) {

        this.context = context;
        this.text_id = text_id;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_btn, viewGroup, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        myHolder.vname.setText(text_id[i]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cate_id is the position plus one, so the first row (i = 0) opens category 1 on
                // its first tab (tabs_id 0). The cast after startActivity requires the adapter to
                // be built with a MainActivity context; any other context throws
                // ClassCastException on tap.
                newintent = new Intent(context, categories.class);
                newintent.putExtra("cate_id",i+1);
                newintent.putExtra("tabs_id",0);
                newintent.putExtra("title", text_id[i]);
                context.startActivity(newintent);

                ((MainActivity) context).showInterstitial();

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the length of the string array given to the constructor.
        return text_id.length;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView vname;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            vname = itemView.findViewById(R.id.row_textview);

        }
    }
}
