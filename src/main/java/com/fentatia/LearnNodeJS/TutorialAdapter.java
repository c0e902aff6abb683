/*
 * Fills a RecyclerView with Tutorial rows, each showing a count label and a topic. Tapping a row
 * increments the shared dataclass.counter, which InterviewWebview's back press reads. It then
 * opens TutorialWebView with the current TutorialContainer.id, the tapped row's link and the links
 * of every row in list order. updateList swaps in a copy of a new list and redraws all rows.
 */
package com.fentatia.LearnNodeJS;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter {

    private Context ctx;
    private ArrayList<Tutorial> tutoriallist;
    int count=1;
    dataclass storage;

    public TutorialAdapter(Context ctx, ArrayList<Tutorial> tutoriallist) {
        this.ctx = ctx;
        this.tutoriallist=tutoriallist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li=LayoutInflater.from(ctx);
        // Inflated with a null parent, so the layout attributes on the row's root that refer to
        // its parent are not applied.
        View lt= li.inflate(R.layout.row,null);
        return new Mywidgetcontainer(lt);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Mywidgetcontainer holder1=(Mywidgetcontainer)holder;
        // Read from the static field at bind time, so rows bound later pick up whatever id
        // TutorialContainer holds then.
        final String id = TutorialContainer.id;
        final ArrayList<String> links = new ArrayList<>();
        // Rebuilt on every bind, so the next screen receives the links of the whole list and not
        // just the tapped one.
        for(int i=0;i<tutoriallist.size();i++)
            links.add(tutoriallist.get(i).getLink());
        holder1.lblcount.setText(tutoriallist.get(position).getCount());
        holder1.lbltutorialtitle.setText(tutoriallist.get(position).getTopic());

        holder1.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataclass.counter++;
                Intent ti=new Intent(ctx,TutorialWebView.class);
                ti.putExtra("id",id);
                // position is the value captured when this row was bound.
                ti.putExtra("url",tutoriallist.get(position).getLink());
                ti.putExtra("strArray",links);
                ctx.startActivity(ti);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutoriallist.size();
    }

    public void updateList(ArrayList<Tutorial> list){
        // A new list is made so later changes to the caller's list do not alter the adapter's
        // data, and notifyDataSetChanged rebinds every row.
        tutoriallist=new ArrayList<>();
        tutoriallist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class Mywidgetcontainer extends RecyclerView.ViewHolder{
        public TextView lbltutorialtitle,lblcount;
        ImageView imgmark;
        CardView crdtutorial;

        public Mywidgetcontainer(@NonNull View itemView) {
            super(itemView);
            storage=new dataclass(ctx);
            lbltutorialtitle=itemView.findViewById(R.id.lbltutorialtitle);
            crdtutorial=itemView.findViewById(R.id.crdtutorialrow);
            lblcount=itemView.findViewById(R.id.lblcount1);
            imgmark=itemView.findViewById(R.id.imgmark);
        }
    }
}
