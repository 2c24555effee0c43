/*
 * Lists groups from a list of GetAllGroupModel, showing each group name with a join button that
 * opens the stored invite link in the com.whatsapp app. The adapter keeps the caller's list
 * reference rather than a copy, so after the caller edits the list it must notify the adapter.
 */
package com.syvotro.joingroups.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.joingroups.Model.GetAllGroupModel;

import java.util.ArrayList;

import siga.videostatus.joinactivegroups.R;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupListViewHolder> {
    private Context context;
    private ArrayList<GetAllGroupModel> groups;

    public GroupListAdapter(Context context, ArrayList<GetAllGroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // Every element of groups is one row, so an empty list shows nothing.
        return groups.size();
    }


    @Override
    public void onBindViewHolder(GroupListViewHolder holder, int position) {
        // Only the name is bound here; the link is read from the list when the join button is
        // clicked.
        holder.groupName.setText(groups.get(position).getGroup_name());
    }

    @Override
    public GroupListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.show_groups_item, parent, false);
        return new GroupListViewHolder(v);
    }

    class GroupListViewHolder extends RecyclerView.ViewHolder {

        TextView groupName;
        Button joinButton;

        public GroupListViewHolder(View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.textview);
            joinButton = itemView.findViewById(R.id.join);

            // The listener is attached once per holder and looks up the position at each click, so
            // recycling does not tie it to a stale row.
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groups.get(getAdapterPosition()).getGroup_links()));
                    // Restricting the intent to com.whatsapp keeps it from opening in a browser;
                    // if that app is missing or cannot handle the link, startActivity throws.
                    intent.setPackage("com.whatsapp");
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "Group is Empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
