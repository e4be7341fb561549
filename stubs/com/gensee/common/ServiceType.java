/* Stand-in for the Gensee SDK: the kind of site a room is on. */
package com.gensee.common;

public enum ServiceType {
    ST_TRAINING
}
