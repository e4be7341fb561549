/*
 * Pairs a RoleType with a growing list of Permission objects; both are set only through protected
 * methods.
 */
package com.brinevia.geekacademy.model.entity;

import com.brinevia.geekacademy.model.core.RoleType;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of user (visitor, logged in) and the permissions it holds.
 */
public class Role {
    private RoleType roleType;
    private final List<Permission> permissions = new ArrayList<>();

    protected void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }

    /**
     * The list is final and starts empty; adding the same permission twice keeps both.
     */
    protected void addPermission(Permission permission) {
        permissions.add(permission);
    }
}
