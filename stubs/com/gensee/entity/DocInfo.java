/* Stand-in for the Gensee SDK: a document shown in a recording. */
package com.gensee.entity;

public class DocInfo {
}
