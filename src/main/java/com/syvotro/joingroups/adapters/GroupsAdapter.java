/*
 * Binds a list of GetAllGroupModel to rows of show_groups_item, showing each group's name and
 * opening its invite link in the com.whatsapp app when the join button is pressed. The list is
 * held by reference, so changes the caller makes show only after the adapter is notified.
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

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {

    private Context context;
    private ArrayList<GetAllGroupModel> groups;

    public GroupsAdapter(Context context, ArrayList<GetAllGroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size exactly; an empty list gives an empty view.
        return groups.size();
    }


    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // Only the name is bound; the link is read from the list at click time.
        holder.groupName.setText(groups.get(position).getGroup_name());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.show_groups_item, parent, false);
        return new GroupViewHolder(v);
    }
    class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView groupName;
        Button joinButton;

        public GroupViewHolder(final View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.textview);
            joinButton = itemView.findViewById(R.id.join);

            // Set once in the holder constructor, so the handler reads the adapter position when
            // clicked rather than when bound.
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groups.get(getAdapterPosition()).getGroup_links()));
                    // The package restriction makes Android offer only com.whatsapp; with no
                    // matching activity, startActivity throws instead of opening another app.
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
