/*
 * Bean with one String field, privilege_desc, which is read and written through plain accessors.
 */
package com.brinevia.geekacademy.model.entity;

public class PrivilegeItemData {
    private String privilege_desc;

    public String getPrivilege_desc() {
        return privilege_desc;
    }

    public void setPrivilege_desc(String privilege_desc) {
        this.privilege_desc = privilege_desc;
    }
}
