/*
 * Group record that carries a category beside its name, link and id, mapped by its public field
 * names. Unlike GetAllGroupModel it has no getter for id, though the field stays public.
 */
package com.syvotro.joingroups.Model;

import androidx.annotation.Keep;

@Keep
public class Upload_Groups {
    @Keep
    public String group_name, group_links, group_categories, id;
    public Upload_Groups() {
    }
    public Upload_Groups(String group_name, String group_links, String group_categories, String id) {
        this.group_name = group_name;
        this.group_links = group_links;
        this.group_categories = group_categories;
        this.id = id;

    }
    public String getGroup_categories() {
        return this.group_categories;
    }

    public String getGroup_links() {
        return this.group_links;
    }

    public String getGroup_name() {
        return this.group_name;
    }
}
