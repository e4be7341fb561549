/*
 * Role that is given the intro permission and the loggedIn role type when it is constructed.
 */
package com.brinevia.geekacademy.model.core;

import com.brinevia.geekacademy.model.entity.Permission;
import com.brinevia.geekacademy.model.entity.Role;

/**
 * Role for users with a uid.
 */
class LoggedInRole extends Role {
    LoggedInRole(){
        addPermission(new Permission(Permission.OptType.intro));
        setRoleType(RoleType.loggedIn);
    }
}
