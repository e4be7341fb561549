/*
 * Role given to users without a uid: it grants only the intro permission and marks the role type
 * as visitor.
 */
package com.brinevia.geekacademy.model.core;

import com.brinevia.geekacademy.model.entity.Permission;
import com.brinevia.geekacademy.model.entity.Role;

class VisitorRole extends Role {
    VisitorRole(){
        addPermission(new Permission(Permission.OptType.intro));
        setRoleType(RoleType.visitor);
    }
}
