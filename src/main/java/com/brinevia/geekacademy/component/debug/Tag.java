/*
 * Source of the tag string that JkLogger sets on its logger.
 */
package com.brinevia.geekacademy.component.debug;

public interface Tag {

    public String getTag();
}
