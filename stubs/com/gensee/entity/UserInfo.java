/* Stand-in for the Gensee SDK: a user in a live room (no one else joins the stand-in's rooms). */
package com.gensee.entity;

public class UserInfo {
}
