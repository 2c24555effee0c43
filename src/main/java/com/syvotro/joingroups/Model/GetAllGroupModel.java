/*
 * Maps one stored group to its name, link and id. Both list screens call getValue() with this
 * class, so its field names must match the stored keys.
 */
package com.syvotro.joingroups.Model;

import androidx.annotation.Keep;

/**
 * One group row.
 */
@Keep
public class GetAllGroupModel {
    @Keep
    public String group_name, group_links, id;
    public GetAllGroupModel() {
    }
    public GetAllGroupModel(String group_name, String group_links, String id) {
        this.group_name = group_name;
        this.group_links = group_links;
        this.id = id;
    }

    public String getGroup_links() {
        return group_links;
    }

    public String getGroup_name() {
        return this.group_name;
    }
    public String getId() {
        return this.id;
    }
}
